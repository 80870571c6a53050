// Stand-in for the Google Mobile Ads SDK's FullScreenContentCallback: the shown and dismissed
// callbacks only, both empty; the stand-in AppOpenAd calls them.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdShowedFullScreenContent() {
    }

    public void onAdDismissedFullScreenContent() {
    }
}
