// Stand-in for the Google Mobile Ads SDK's UnifiedNativeAd: holds the three texts it is built
// with (the stand-in AdLoader builds a placeholder from the ad unit id); no images, no clicks.
package com.google.android.gms.ads.formats;

public class UnifiedNativeAd {
    private final String headline;
    private final String body;
    private final String callToAction;

    /**
     * The real class is abstract and only the SDK makes one; here anyone can.
     */
    public UnifiedNativeAd(String headline, String body, String callToAction) {
        this.headline = headline;
        this.body = body;
        this.callToAction = callToAction;
    }

    public String getHeadline() {
        return headline;
    }

    public String getBody() {
        return body;
    }

    public String getCallToAction() {
        return callToAction;
    }

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }
}
