/*
 * Shows an app-open ad each time the app returns to the foreground, judged by activity lifecycle
 * callbacks registered on the application. A return is an activity starting while the set of
 * started activities is empty; the ad loaded in advance is then shown on that activity. The cached
 * ad and two flags keep at most one load and one shown ad at a time, and dismissal clears the
 * cache and loads the next ad.
 */
package com.dev.dedete.babyskins.ads.java

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.Log
import com.dev.dedete.babyskins.R
import com.dev.dedete.babyskins.ads.AdmobManager
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd

/**
 * Created once ads are initialized. Keeps one app-open ad loaded and shows it each time the app
 * comes to the foreground, that is when the number of started activities goes from 0 to 1.
 */
class AppOpenManager(private val application: Application)
    : Application.ActivityLifecycleCallbacks {

    companion object {
        private val TAG_APP_OPEN_MANAGER = AppOpenManager::class.java.canonicalName

        /**
         * Ads are initialized again when consent is collected again, and the new manager replaces
         * this one, so that only one of them shows ads.
         */
        private var current: AppOpenManager? = null
    }

    private var appOpenAd: AppOpenAd? = null
    private var isLoadingAd = false
    private var isShowingAd = false

    /**
     * The manager is created asynchronously, usually while an activity is already started. Such
     * an activity is added when its first callback (paused, resumed) shows it is started, so that
     * opening the next activity isn't taken for the app coming to the foreground.
     */
    private val startedActivities = HashSet<Activity>()

    init {
        // A previous manager of the same application stops getting callbacks and hands over its
        // started set, so an activity that is already open keeps counting. Its loaded ad is not
        // taken over; loadAd below starts a fresh load.
        current?.takeIf { it.application === application }?.let { previous ->
            application.unregisterActivityLifecycleCallbacks(previous)
            startedActivities.addAll(previous.startedActivities)
        }
        current = this
        application.registerActivityLifecycleCallbacks(this)
        loadAd()
    }

    /**
     * The request is built on each load, so it follows the latest consent.
     */
    private fun buildRequest(): AdRequest {
        val builder = AdRequest.Builder()
        // An extras bundle with npa set to 1 for the AdMob adapter requests non-personalized ads
        // whenever AdmobManager.personalized is false.
        if (!AdmobManager.personalized) {
            val extras = Bundle()
            extras.putString("npa", "1")
            builder.addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
        }
        return builder.build()
    }

    private fun loadAd() {
        // A load in flight or an ad already held makes this a no-op, so repeated returns never
        // stack requests.
        if (isLoadingAd || appOpenAd != null) return
        isLoadingAd = true

        AppOpenAd.load(
            application,
            application.getString(R.string.ads_admob_app_open_id),
            buildRequest(),
            AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
            object : AppOpenAd.AppOpenAdLoadCallback() {
                override fun onAppOpenAdLoaded(ad: AppOpenAd) {
                    Log.d(TAG_APP_OPEN_MANAGER, "[ onAppOpenAdLoaded ]")
                    isLoadingAd = false
                    appOpenAd = ad
                }

                // Only logged: the next time the app comes to the foreground tries again.
                override fun onAppOpenAdFailedToLoad(error: LoadAdError) {
                    Log.e(TAG_APP_OPEN_MANAGER, "[ onAppOpenAdFailedToLoad ]: ${error.message}")
                    isLoadingAd = false
                }
            })
    }

    private fun showAdIfAvailable(activity: Activity) {
        // A foreground event while an ad is on screen neither shows a second ad nor starts a load.
        if (isShowingAd) return
        val ad = appOpenAd
        if (ad == null) {
            // This return goes without an ad; the load prepares one for a later return.
            loadAd()
            return
        }

        isShowingAd = true
        ad.show(activity, object : FullScreenContentCallback() {
            override fun onAdShowedFullScreenContent() {
                Log.d(TAG_APP_OPEN_MANAGER, "[ onAdShowedFullScreenContent ]")
            }

            // A shown ad can't be shown again, so it is dropped and the next one is loaded.
            override fun onAdDismissedFullScreenContent() {
                Log.d(TAG_APP_OPEN_MANAGER, "[ onAdDismissedFullScreenContent ]")
                appOpenAd = null
                isShowingAd = false
                loadAd()
            }
        })
    }

    override fun onActivityStarted(activity: Activity) {
        // The set is checked before the activity is added. Example: pressing home stops the last
        // activity and empties the set; on return, that activity's start finds the set empty and
        // shows the ad. Switching activities starts the new one before the old one stops, so the
        // set isn't empty then.
        val cameToForeground = startedActivities.isEmpty()
        startedActivities.add(activity)
        if (cameToForeground) showAdIfAvailable(activity)
    }

    override fun onActivityResumed(activity: Activity) {
        startedActivities.add(activity)
    }

    override fun onActivityPaused(activity: Activity) {
        startedActivities.add(activity)
    }

    override fun onActivityStopped(activity: Activity) {
        // Removing on stop is what lets the set empty out when the app goes to the background.
        startedActivities.remove(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        startedActivities.remove(activity)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
