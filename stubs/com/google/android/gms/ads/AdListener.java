// Stand-in for the Google Mobile Ads SDK's AdListener: the same callbacks, all empty; the
// stand-in ads call them instead of the real SDK.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    /** @deprecated the stand-ins call it after onAdFailedToLoad(LoadAdError), with its code. */
    @Deprecated
    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }
}
