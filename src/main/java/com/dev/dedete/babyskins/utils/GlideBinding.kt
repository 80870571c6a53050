/*
 * Two data-binding adapters hand an image view to Glide. loadPreview passes a SkinEntity model,
 * which Glide turns into a rendered 2D preview through the skin preview loader. loadIcon passes a
 * URL string.
 */
package com.dev.dedete.babyskins.utils

import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.BindingAdapter
import com.bumptech.glide.Glide
import com.dev.dedete.babyskins.data.SkinEntity

class GlideBinding {
    companion object {

        @JvmStatic
        @BindingAdapter("loadPreview")
        fun loadPreviewFromAssets(view: AppCompatImageView, entity: SkinEntity) {
            Glide.with(view.context)
                .load(entity)
                .into(view)
        }

        @JvmStatic
        @BindingAdapter("loadIcon")
        fun loadIconFromUrl(view: AppCompatImageView, url: String) {
            Glide.with(view.context)
                .load(url)
                .into(view)
        }
    }
}
