// Stand-in for the Google Mobile Ads SDK's InterstitialAd: fetches and displays nothing; a
// load with a request marks it loaded, and show consumes it, reporting opened then closed.
package com.google.android.gms.ads;

import android.content.Context;

/**
 * The real SDK's InterstitialAd downloads and shows a full-screen ad; this stub only sets a loaded
 * flag, and show reports opened then closed while displaying nothing.
 */
public class InterstitialAd {
    private String adUnitId;
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void loadAd(AdRequest request) {
        if (request == null) {
            StandInCallbacks.postFailure(adListener, "No ad request given: ads are not initialized");
        } else if (adUnitId == null || adUnitId.isEmpty()) {
            StandInCallbacks.postFailure(adListener, "No ad unit id given");
        } else {
            StandInCallbacks.post(() -> {
                loaded = true;
                if (adListener != null) adListener.onAdLoaded();
            });
        }
    }

    public void show() {
        if (!loaded) return;
        loaded = false;
        StandInCallbacks.post(() -> {
            if (adListener == null) return;
            adListener.onAdOpened();
            adListener.onAdClosed();
        });
    }
}
