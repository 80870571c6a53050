/*
 * Builds a vertical stack of three text lines in code and fills them from a UnifiedNativeAd,
 * hiding any line whose text the ad lacks.
 */
package com.dev.dedete.babyskins.ads.views

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.gms.ads.formats.UnifiedNativeAd

/**
 * Holds a native ad's headline, body and call to action, one above the other. It stays hidden
 * (gone in the layout) until AdmobManager.loadNativeAdView has an ad for it.
 */
class NativeAdView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null)
    : LinearLayout(context, attrs) {

    /**
     * Bold is applied on top of the TextView's current typeface, so its family is kept.
     */
    private val headlineView = TextView(context).apply { setTypeface(typeface, Typeface.BOLD) }
    private val bodyView = TextView(context)
    private val callToActionView = TextView(context)

    init {
        orientation = VERTICAL
        addView(headlineView)
        addView(bodyView)
        addView(callToActionView)
    }

    /**
     * An empty text hides its line, so an ad without a body shows no blank gap.
     */
    fun setNativeAd(ad: UnifiedNativeAd) {
        show(headlineView, ad.headline)
        show(bodyView, ad.body)
        show(callToActionView, ad.callToAction)
    }

    private fun show(view: TextView, text: CharSequence?) {
        view.text = text
        // Null and empty text are treated alike and both give GONE, which frees the line's space;
        // INVISIBLE would keep it.
        view.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
