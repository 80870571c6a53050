/*
 * Runs the app's AdMob setup through a single process-wide instance. Construction starts the SDK,
 * and its completion triggers a consent-status request. ConsentInfoUpdateHandler, or the consent
 * form's close callback, then calls initializeAds, which builds the shared AdRequest, stores the
 * personalization choice, notifies the listener and preloads an interstitial. The companion's
 * helpers that load or show ads go through that instance, so they do nothing before init has run.
 */
package com.dev.dedete.babyskins.ads

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import com.dev.dedete.babyskins.R
import com.dev.dedete.babyskins.ads.views.NativeAdView
import com.google.ads.consent.ConsentForm
import com.google.ads.consent.ConsentFormListener
import com.google.ads.consent.ConsentInfoUpdateListener
import com.google.ads.consent.ConsentInformation
import com.google.ads.consent.ConsentStatus
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.InterstitialAd
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener
import java.net.URL

class AdmobManager(private val context: Context,
                   private val listener: OnAdmobInitializedListener) {

    /**
     * Routes the consent-status answer. A failed lookup falls back to non-personalized ads, and
     * users outside the EEA get personalized ads without being asked. Inside the EEA, the stored
     * status decides, or the consent form is shown.
     */
    class ConsentInfoUpdateHandler(private val manager: AdmobManager)
        : ConsentInfoUpdateListener {
        override fun onFailedToUpdateConsentInfo(reason: String?) {
            Log.e(TAG_CONSENT_INFO_UPDATE_HANDLER, "[ onFailedToUpdateConsentInfo ]: $reason")
            manager.initializeAds(false)
        }

        override fun onConsentInfoUpdated(consentStatus: ConsentStatus?) {
            Log.d(TAG_CONSENT_INFO_UPDATE_HANDLER, "[ onConsentInfoUpdated ] Status: $consentStatus")
            val consentInformation = ConsentInformation.getInstance(manager.context)

            if (consentInformation.isRequestLocationInEeaOrUnknown) {
                // A null status matches nothing and ads are not initialized from this callback.
                when (consentStatus) {
                    ConsentStatus.PERSONALIZED -> {
                        // Пользователь дал разрешение на показ персонализированной рекламы.
                        manager.initializeAds(true)
                    }
                    ConsentStatus.NON_PERSONALIZED -> {
                        // Пользователь дал разрешение на показ неперсонализированной рекламы.
                        manager.initializeAds(false)
                    }
                    ConsentStatus.UNKNOWN -> {
                        // Согласие пользователя на показ рекламы не получено. Нужно обеспечить возможность его получения.
                        manager.showConsentForm()
                    }
                    null -> {}
                }
            } else {
                // Пользователь не в ЕС/ЕЭЗ или в месте, расположение которого неизвестно. Согласие пользователя не требуется.
                manager.initializeAds(true)
            }
        }

    }

    companion object {
        /**
         * Set only by init and never cleared. Every helper that touches ads or preferences goes
         * through it.
         */
        private var instance: AdmobManager? = null

        private val TAG_ADMOB_MANAGER =
            AdmobManager::class.java.canonicalName
        private val TAG_CONSENT_INFO_UPDATE_HANDLER =
            ConsentInfoUpdateHandler::class.java.canonicalName

        /**
         * Kept in the "ads_helper" preferences so the choice survives restarts. It reads false,
         * and writes are dropped, while no instance exists.
         */
        var personalized: Boolean
        get() {
            return instance?.context
                ?.getSharedPreferences("ads_helper", Context.MODE_PRIVATE)
                    ?.getBoolean("personalized", false) ?: false
        }
        set(value) {
            instance?.context
                ?.getSharedPreferences("ads_helper", Context.MODE_PRIVATE)
                ?.edit()?.putBoolean("personalized", value)?.apply()
        }

        /**
         * True only after initializeAds has run, not merely after init. Construction alone only
         * starts the asynchronous SDK and consent steps.
         */
        val isInitialized: Boolean
            get() = instance != null && (instance?.isAdsInitialized ?: false)

        /**
         * A second call keeps the first instance and ignores its listener, so only the first
         * caller is notified.
         */
        fun init(context: Context, listener: OnAdmobInitializedListener) {
            Log.d(TAG_ADMOB_MANAGER, "Инициализация менеджера рекламы.")
            if (instance != null) {
                Log.d(TAG_ADMOB_MANAGER, "Менеджер рекламы уже был инициализирован!")
            } else instance = AdmobManager(context, listener)
        }

        /**
         * Requests a unified native ad with the shared request. The view is made visible only once
         * an ad arrives. On failure it is hidden and the error message is shown to the user as a
         * toast.
         */
        fun loadNativeAdView(view: NativeAdView) {
            instance?.apply {
                AdLoader.Builder(view.context, view.context.getString(R.string.admob_native_id))
                    .forUnifiedNativeAd { ad -> view.setNativeAd(ad) }
                    .withAdListener(object : AdListener() {
                        override fun onAdLoaded() {
                            view.visibility = View.VISIBLE
                        }
                        override fun onAdFailedToLoad(error: LoadAdError) {
                            view.visibility = View.GONE
                            Toast.makeText(view.context, error.message, Toast.LENGTH_LONG).show()
                        }
                    }).build().loadAd(adRequest)
            }
        }

        fun loadBanner(adView: AdView) {
            instance?.apply { adView.loadAd(adRequest) }
        }

        private var interval = 3
        private var counter = 0

        fun setInterstitialInterval(value: Int) {
            interval = value
        }

        /**
         * interval counts skipped calls, not shows. With the default of 3, calls one to three
         * raise counter to 3, and the fourth call resets it and shows an ad, so an ad appears on
         * every fourth call.
         */
        fun showInterstitialByInterval() {
            if (counter >= interval) {
                counter = 0
                showInterstitial()
            } else {
                counter++
            }
        }

        /**
         * Shows nothing while the interstitial is still loading or has failed to load, even though
         * showInterstitialByInterval has already reset its counter.
         */
        fun showInterstitial() {
            instance?.apply {
                interstitialAd?.apply {
                    if (isLoaded) show()
                }
            }
        }

        fun showConsentFormForUser() {
            instance?.showConsentForm()
        }
    }

    /**
     * Built by initializeAds and reused by every banner, native and interstitial load. It carries
     * the npa extra when consent was not personalized.
     */
    private var adRequest: AdRequest? = null
    private var interstitialAd: InterstitialAd? = null
    private var isAdsInitialized: Boolean = false
    private var consentForm: ConsentForm? = null

    init {
        // Запускаем инициализацию Admob SDK.
        MobileAds.initialize(context, object: OnInitializationCompleteListener {
            override fun onInitializationComplete(status: InitializationStatus?) {
                // Инициализация завершена.
                // Запускаем проверку соответствия GDPR.
                ConsentInformation.getInstance(context).requestConsentInfoUpdate(
                    arrayOf(context.getString(R.string.ads_admob_pub_id)),
                    ConsentInfoUpdateHandler(this@AdmobManager))
            }
        })
    }


    /**
     * An already loaded ad is kept rather than replaced. Otherwise a fresh InterstitialAd is
     * created, because a closed one is discarded in onAdClosed.
     */
    private fun loadInterstitial() {
        if (interstitialAd != null) {
            if (interstitialAd!!.isLoaded) return
        }

        val listener = object : AdListener() {
            // Dropping the ad and reloading on close keeps one ad ready for the next
            // showInterstitial call.
            override fun onAdClosed() {
                Log.d(TAG_ADMOB_MANAGER, "[ onAdClosed ]")
                interstitialAd = null
                loadInterstitial()
            }

            // Failures are only logged. Nothing retries until loadInterstitial is called again.
            override fun onAdFailedToLoad(errorCode: Int) {
                Log.e(TAG_ADMOB_MANAGER, "[ onAdFailedToLoad ] ErrorCode: $errorCode")
            }
        }

        interstitialAd = InterstitialAd(context).apply {
            adUnitId = context.getString(R.string.ads_admob_interstitial_id)
            adListener = listener
        }

        // initializeAds sets adRequest before calling this, so the check only skips loading if
        // that order changes.
        if (adRequest != null && interstitialAd != null)
            interstitialAd!!.loadAd(adRequest!!)
    }


    /**
     * Reached from the consent handler, the form's close callback or the form's exception path.
     * Each run rebuilds the request, overwrites the stored preference and notifies the listener
     * again.
     */
    private fun initializeAds(personalized: Boolean) {
        Log.d(TAG_ADMOB_MANAGER, "Инициализация рекламы.")
        val adRequestBuilder = AdRequest.Builder()

        Companion.personalized = personalized
        // Для того, чтобы 100% соответствовать требованиям GDPR - нужно проверять согласие на показ рекламы
        // в зависимости от которого в объект запроса рекламы добавляются дополнительные параметры.
        if (!personalized) {
            // Setting the "npa" extra to "1" asks AdMob for non-personalized ads on the request
            // built here.
            val extras = Bundle()
            extras.putString("npa", "1")
            adRequestBuilder.addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
        }

        adRequest = adRequestBuilder.build()
        isAdsInitialized = true

        // Вызываем у конкретного обработчика.
        listener.onAdmobInitialized()

        // Preloading once the request exists lets the first showInterstitial succeed without
        // waiting.
        loadInterstitial()
    }

    /**
     * Loading is asynchronous: the form is shown from onConsentFormLoaded, and the user's choice
     * arrives in onConsentFormClosed.
     */
    private fun showConsentForm() {
        Log.d(TAG_ADMOB_MANAGER, "[ showConsentForm ]")

        try {
            consentForm = ConsentForm.Builder(context, URL(context.getString(R.string.ads_gdpr_privacy_url)))
                .withListener(object : ConsentFormListener() {
                    override fun onConsentFormLoaded() {
                        Log.d(TAG_ADMOB_MANAGER, "[ onConsentFormLoaded ]")
                        consentForm?.show()
                    }

                    override fun onConsentFormClosed(consentStatus: ConsentStatus, userPrefersAdFree: Boolean) {
                        Log.d(TAG_ADMOB_MANAGER, "[ onConsentFormClosed ] Status: $consentStatus" )
                        // Only an explicit PERSONALIZED choice enables personalized ads. Any other
                        // status, including UNKNOWN, maps to non-personalized.
                        initializeAds((consentStatus == ConsentStatus.PERSONALIZED))
                    }

                    // This only logs, so initializeAds is not called on this path.
                    override fun onConsentFormError(reason: String) {
                        Log.e(TAG_ADMOB_MANAGER, "[ onConsentFormError ]: $reason")
                    }

                }).withPersonalizedAdsOption().withNonPersonalizedAdsOption().build()

            consentForm?.load()
        } catch (ex: Exception) {
            Log.d(TAG_ADMOB_MANAGER, "Ошибка!", ex)
            initializeAds(false)
        }
    }
}
