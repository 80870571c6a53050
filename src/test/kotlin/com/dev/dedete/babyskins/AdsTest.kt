/*
 * Robolectric tests that drive AdmobManager through its static API. Each case swaps in a fresh
 * manager by clearing the private singleton field and presets the stored consent, debug geography
 * and form answer. It then runs the main looper so the asynchronous consent, load and show
 * callbacks complete. Private state such as the ad request, the interstitial and the app-open ad
 * is read by reflection through the field helper. resetApp runs after every test.
 */
package com.dev.dedete.babyskins

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.dev.dedete.babyskins.ads.AdmobManager
import com.dev.dedete.babyskins.ads.OnAdmobInitializedListener
import com.dev.dedete.babyskins.ads.views.NativeAdView
import com.dev.dedete.babyskins.ui.activities.MainActivity
import com.google.ads.consent.ConsentForm
import com.google.ads.consent.ConsentInformation
import com.google.ads.consent.ConsentStatus
import com.google.ads.consent.ConsentStatus.NON_PERSONALIZED
import com.google.ads.consent.ConsentStatus.PERSONALIZED
import com.google.ads.consent.ConsentStatus.UNKNOWN
import com.google.ads.consent.DebugGeography
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The ads job: consent, interstitials, native ads and the app-open ad, as the app runs them. */
@RunWith(RobolectricTestRunner::class)
class AdsTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Set by the listener that newManager hands to AdmobManager.init. It shows whether
     * initialisation reached its end.
     */
    private var listenerRan = false

    @After
    fun tearDown() = resetApp()

    @Test
    fun consentFormAnswerDecidesPersonalization() {
        // The app's own start: EEA or unknown, status UNKNOWN, the form answered non-personalised.
        MainApplication::class.java.getDeclaredField("appOpenManager").apply { isAccessible = true }.set(null, null)
        // Clearing appOpenManager first lets the check after idle show that the start-up work set
        // it again. Until that work runs, ads are not initialised.
        assertFalse(AdmobManager.isInitialized)
        idle()
        assertNotNull(MainApplication.appOpenManager)
        assertAds(personalized = false)

        // Same unknown status, but now the form answers personalised, so the form's answer alone
        // flips the outcome.
        restartAds(UNKNOWN, choice = PERSONALIZED)
        assertAds(personalized = true)
    }

    @Test
    fun storedConsentOrNonEeaStartsAdsWithoutTheForm() {
        // The form would answer the other way, so showing it by mistake fails the check.
        restartAds(PERSONALIZED, choice = NON_PERSONALIZED)
        assertAds(personalized = true)
        restartAds(NON_PERSONALIZED, choice = PERSONALIZED)
        assertAds(personalized = false)
        // An unknown status outside the EEA needs no form and gives personalised ads. No form
        // answer is set here.
        restartAds(UNKNOWN, DebugGeography.DEBUG_GEOGRAPHY_NOT_EEA)
        assertAds(personalized = true)
    }

    @Test
    fun failedConsentUpdateStartsNonPersonalizedAds() {
        // Calls the failure callback directly, the way a failed consent update delivers it. Ads
        // must still start, and non-personalised.
        AdmobManager.ConsentInfoUpdateHandler(newManager()).onFailedToUpdateConsentInfo("offline")
        assertTrue(listenerRan)
        assertAds(personalized = false)
    }

    @Test
    fun interstitialShowsOnFourthCallAndReloadsAfterClosing() {
        idle()
        // With interval 3, the first three calls only count and the fourth shows the ad.
        AdmobManager.setInterstitialInterval(3)
        val first = manager().field<InterstitialAd>("interstitialAd")
        repeat(3) { AdmobManager.showInterstitialByInterval() }
        assertTrue(first.isLoaded)
        AdmobManager.showInterstitialByInterval()
        assertFalse(first.isLoaded) // shown, which uses it up
        // Closing the shown ad starts a new load. The looper run lets that load finish as a new
        // instance.
        idle()
        val next = manager().field<InterstitialAd>("interstitialAd")
        assertNotSame(first, next)
        assertTrue(next.isLoaded)
    }

    @Test
    fun nativeAdShowsItsHeadlineOrHidesWithToast() {
        val failing = NativeAdView(app)
        AdmobManager.loadNativeAdView(failing) // ads not initialised yet: no request
        idle()
        assertEquals(View.GONE, failing.visibility)
        assertEquals("No ad request given: ads are not initialized", ShadowToast.getTextOfLatestToast())

        // The view starts hidden, so VISIBLE proves the loaded ad revealed it. Its first child
        // carries the headline built from the native unit id.
        val view = NativeAdView(app).apply { visibility = View.GONE }
        AdmobManager.loadNativeAdView(view)
        idle()
        assertEquals(View.VISIBLE, view.visibility)
        assertEquals("Ad " + app.getString(R.string.admob_native_id), (view.getChildAt(0) as TextView).text.toString())
    }

    @Test
    fun appOpenAdShowsWhenAppReturnsToForeground() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
        val ad = MainApplication.appOpenManager.field<Any?>("appOpenAd")
        assertNotNull(ad)
        // Going to the background shows nothing, so the same ad object stays cached.
        controller.pause().stop()
        idle()
        assertSame(ad, MainApplication.appOpenManager.field<Any?>("appOpenAd"))
        // Returning to the foreground shows the cached ad.
        controller.restart().start().resume()
        idle()
        // Shown and dismissed: the ad is dropped and the next one loaded.
        val next = MainApplication.appOpenManager.field<Any?>("appOpenAd")
        assertNotNull(next)
        assertNotSame(ad, next)
    }

    /**
     * Runs every task queued on the main looper, so posted callbacks complete before the next
     * assertion.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun manager() = instanceField.get(null) as AdmobManager

    /** Replaces the manager, as MainApplication creates it, with one whose listener is watched. */
    private fun newManager(): AdmobManager {
        // Clearing the singleton makes init build a new manager instead of reusing the old one.
        instanceField.set(null, null)
        listenerRan = false
        AdmobManager.init(app, object : OnAdmobInitializedListener {
            override fun onAdmobInitialized() { listenerRan = true }
        })
        // init returns before consent is resolved. Initialisation finishes only once the looper
        // runs.
        assertFalse(AdmobManager.isInitialized)
        return manager()
    }

    /**
     * status is the stored consent and geography a debug override, null for none. choice is the
     * answer the form gives if it is shown. The idle then lets consent and initialisation complete
     * before listenerRan is checked.
     */
    private fun restartAds(status: ConsentStatus, geography: DebugGeography? = null, choice: ConsentStatus? = null) {
        ConsentInformation.getInstance(app).apply { setConsentStatus(status); setDebugGeography(geography) }
        ConsentForm.setUserChoice(choice)
        newManager()
        idle()
        assertTrue(listenerRan)
    }

    private fun assertAds(personalized: Boolean) {
        assertTrue(AdmobManager.isInitialized)
        assertEquals(personalized, AdmobManager.personalized)
        val extras = manager().field<AdRequest>("adRequest").getNetworkExtrasBundle(AdMobAdapter::class.java)
        // Non-personalised requests carry the AdMob extra npa set to "1". Personalised ones have
        // no such extra, and a missing bundle also reads as null.
        assertEquals(if (personalized) null else "1", extras?.getString("npa"))
    }

    /**
     * Reads a field declared on the receiver's own class, private or not. Fields inherited from
     * superclasses are not found.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> Any.field(name: String): T =
        javaClass.getDeclaredField(name).apply { isAccessible = true }.get(this) as T

    private companion object {
        /**
         * The field is static, so it is read and written with a null receiver.
         */
        val instanceField = AdmobManager::class.java.getDeclaredField("instance").apply { isAccessible = true }
    }
}
