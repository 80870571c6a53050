/*
 * Click callbacks for a preview screen: going back, and favoriting or exporting a given skin.
 */
package com.dev.dedete.babyskins.ui.activities.handlers

import com.dev.dedete.babyskins.data.SkinEntity

interface PreviewActivityActionHandler {
    fun onBackArrowClick()
    fun onFavoritesClick(skinEntity: SkinEntity)
    fun onExportToGalleryClick(skinEntity: SkinEntity)
    fun onExportToGameClick(skinEntity: SkinEntity)
}
