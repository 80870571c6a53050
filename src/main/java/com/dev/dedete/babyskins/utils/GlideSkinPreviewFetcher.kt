/*
 * A Glide data fetcher that reads a skin image from the app's assets under files/ and renders its
 * 2D preview with Preview2D. It then hands the bitmap, or any exception thrown along the way, to
 * Glide's callback.
 */
package com.dev.dedete.babyskins.utils

import android.content.res.AssetManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.data.DataFetcher

class GlideSkinPreviewFetcher(
    private val assetManager: AssetManager,
    private val filename: String,
) : DataFetcher<Bitmap> {
    override fun cleanup() {
        // No op.
    }

    override fun cancel() {
        // No op.
    }

    override fun getDataClass(): Class<Bitmap> {
        return Bitmap::class.java
    }

    override fun getDataSource(): DataSource {
        return DataSource.LOCAL
    }

    override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in Bitmap>) {
        try {
            val inputStream = assetManager.open("files/$filename")
            // A stream that cannot be decoded yields null, which fails the non-null parameter of
            // Preview2D.create and lands in the catch.
            val skinBitmap = inputStream.use { BitmapFactory.decodeStream(it) }
            val previewBitmap = Preview2D.create(skinBitmap)
            // The decoded skin is only the drawing source, so it is recycled once the preview
            // exists.
            skinBitmap.recycle()
            callback.onDataReady(previewBitmap)
        } catch (e: Exception) {
            callback.onLoadFailed(e)
        }
    }
}
