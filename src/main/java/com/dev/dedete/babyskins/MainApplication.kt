/*
 * Sets up app-wide services once per process. It registers the skin preview loader with Glide and
 * starts OneSignal push handling. It then starts the AdMob manager and creates the app-open ad
 * manager only after ads have been initialized.
 */
package com.dev.dedete.babyskins

import android.app.Application
import android.graphics.Bitmap
import com.bumptech.glide.Glide
import com.dev.dedete.babyskins.ads.AdmobManager
import com.dev.dedete.babyskins.ads.OnAdmobInitializedListener
import com.dev.dedete.babyskins.ads.java.AppOpenManager
import com.dev.dedete.babyskins.data.SkinEntity
import com.dev.dedete.babyskins.utils.GlideSkinPreviewLoader
import com.onesignal.OneSignal

class MainApplication: Application() {
    companion object {
        /**
         * This stays unset until AdMob initialization completes, so reading it earlier throws
         * UninitializedPropertyAccessException.
         */
        lateinit var appOpenManager: AppOpenManager
    }

    override fun onCreate() {
        super.onCreate()
        // The loader is prepended so Glide tries it before its default loaders for SkinEntity
        // models.
        Glide.get(this).registry.prepend(SkinEntity::class.java, Bitmap::class.java, GlideSkinPreviewLoader.Factory(this))
        OneSignal.setLogLevel(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.LOG_LEVEL.NONE)
        OneSignal.startInit(this)
            .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
            .unsubscribeWhenNotificationsAreDisabled(true)
            .init()

        AdmobManager.init(this, object: OnAdmobInitializedListener {
            override fun onAdmobInitialized() {
                appOpenManager =
                    AppOpenManager(this@MainApplication)
            }
        })
    }
}
