/*
 * Callbacks for a skin item's open and favorite actions, implemented by both skin list fragments.
 */
package com.dev.dedete.babyskins.ui.fragments.handlers

import com.dev.dedete.babyskins.data.SkinEntity

interface SkinItemActionHandler {
    fun onOpenSkinClick(skinEntity: SkinEntity)
    fun onFavoritesClick(skinEntity: SkinEntity)
}
