// Stand-in for the Google Mobile Ads SDK's AppOpenAd: fetches and displays nothing; load
// delivers an ad for a request (fails without one or without a unit id), and show reports it
// shown then dismissed, once per ad.
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

public class AppOpenAd {
    public static final int APP_OPEN_AD_ORIENTATION_PORTRAIT = 1;

    /** The real SDK's code for an invalid request. */
    private static final int ERROR_CODE_INVALID_REQUEST = 1;

    private boolean shown;

    private AppOpenAd() {
    }

    /**
     * orientation and context are ignored here; the real SDK uses them to load a fitting ad.
     */
    public static void load(Context context, String adUnitId, AdRequest request, int orientation,
                            final AppOpenAdLoadCallback callback) {
        final String failure;
        if (request == null) {
            failure = "No ad request given: ads are not initialized";
        } else if (adUnitId == null || adUnitId.isEmpty()) {
            failure = "No ad unit id given";
        } else {
            failure = null;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (failure != null) {
                callback.onAppOpenAdFailedToLoad(new LoadAdError(ERROR_CODE_INVALID_REQUEST, failure));
            } else {
                callback.onAppOpenAdLoaded(new AppOpenAd());
            }
        });
    }

    /** Does nothing if this ad has already been shown. */
    public void show(Activity activity, final FullScreenContentCallback callback) {
        if (shown) return;
        shown = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback == null) return;
            callback.onAdShowedFullScreenContent();
            callback.onAdDismissedFullScreenContent();
        });
    }

    public abstract static class AppOpenAdLoadCallback {
        public void onAppOpenAdLoaded(AppOpenAd ad) {
        }

        public void onAppOpenAdFailedToLoad(LoadAdError error) {
        }
    }
}
