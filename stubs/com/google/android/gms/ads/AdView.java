// Stand-in for the Google Mobile Ads SDK's banner AdView: an empty FrameLayout that fetches
// nothing; loadAd reports loaded for a request and fails without one.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        final AdListener listener = adListener;
        if (request == null) {
            StandInCallbacks.postFailure(listener, "No ad request given: ads are not initialized");
            return;
        }
        // No size or unit id is needed here; the real AdView throws without either.
        if (listener != null) StandInCallbacks.post(listener::onAdLoaded);
    }
}
