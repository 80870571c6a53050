// Stand-in for the Google Mobile Ads SDK's AdLoader: fetches nothing; for a request it delivers
// a placeholder native ad built from the ad unit id, and fails without a request or unit id.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

/**
 * The real SDK's AdLoader requests native ads over the network; this stub fetches nothing,
 * delivers a placeholder ad built from the unit id, and reports a missing request, unit id or
 * format as an invalid-request failure.
 */
public class AdLoader {
    private final String adUnitId;
    private final UnifiedNativeAd.OnUnifiedNativeAdLoadedListener nativeListener;
    private final AdListener adListener;

    private AdLoader(Builder builder) {
        adUnitId = builder.adUnitId;
        nativeListener = builder.nativeListener;
        adListener = builder.adListener;
    }

    public void loadAd(AdRequest request) {
        if (request == null) {
            StandInCallbacks.postFailure(adListener, "No ad request given: ads are not initialized");
        } else if (adUnitId == null || adUnitId.isEmpty()) {
            StandInCallbacks.postFailure(adListener, "No ad unit id given");
        } else if (nativeListener == null) {
            StandInCallbacks.postFailure(adListener, "No ad format requested");
        } else {
            final UnifiedNativeAd ad = new UnifiedNativeAd(
                    "Ad " + adUnitId, "Placeholder native ad for unit " + adUnitId, "Open");
            StandInCallbacks.post(() -> {
                nativeListener.onUnifiedNativeAdLoaded(ad);
                if (adListener != null) adListener.onAdLoaded();
            });
        }
    }

    public static class Builder {
        private final String adUnitId;
        private UnifiedNativeAd.OnUnifiedNativeAdLoadedListener nativeListener;
        private AdListener adListener;

        public Builder(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
            nativeListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
