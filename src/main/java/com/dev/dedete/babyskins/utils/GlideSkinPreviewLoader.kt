/*
 * A Glide model loader that maps a SkinEntity to a Bitmap. buildLoadData pairs a cache key with a
 * GlideSkinPreviewFetcher for the entity's file name. The nested Factory builds loaders that keep
 * the Context needed for asset access.
 */
package com.dev.dedete.babyskins.utils

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.signature.ObjectKey
import com.dev.dedete.babyskins.data.SkinEntity

class GlideSkinPreviewLoader(private val context: Context) : ModelLoader<SkinEntity, Bitmap> {
    /**
     * Accepts every SkinEntity, so no entity is passed on to another loader.
     */
    override fun handles(model: SkinEntity): Boolean {
        return true
    }

    override fun buildLoadData(
        model: SkinEntity, width: Int, height: Int, options: Options,
    ): ModelLoader.LoadData<Bitmap> {
        // The key is the file name alone, so entities sharing a fileName share cached previews.
        // Width, height and options affect neither the key nor the fetcher, so the preview is
        // always drawn at Preview2D.create's default size.
        return ModelLoader.LoadData<Bitmap>(
            ObjectKey(model.fileName), GlideSkinPreviewFetcher(
                context.assets,
                model.fileName
            )
        )
    }

    class Factory(private val context: Context) : ModelLoaderFactory<SkinEntity, Bitmap> {
        override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<SkinEntity, Bitmap> {
            return GlideSkinPreviewLoader(context)
        }

        override fun teardown() {
            // Nothing
        }
    }
}
