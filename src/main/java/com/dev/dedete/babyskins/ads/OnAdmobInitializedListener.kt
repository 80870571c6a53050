/*
 * Callback that AdmobManager invokes each time its ads have been initialized.
 */
package com.dev.dedete.babyskins.ads

interface OnAdmobInitializedListener {
    fun onAdmobInitialized()
}
