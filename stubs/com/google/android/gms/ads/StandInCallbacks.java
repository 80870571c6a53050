// Part of the Google Mobile Ads SDK stand-ins (no such class in the real SDK): posts their
// callbacks on the main thread, as the real SDK calls listeners there.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

final class StandInCallbacks {
    /** The real SDK's code for an invalid request (here: no request, or no ad unit id). */
    static final int ERROR_CODE_INVALID_REQUEST = 1;

    private StandInCallbacks() {
    }

    static void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }

    /** Posts the failure to both onAdFailedToLoad forms: the LoadAdError one, then the code. */
    @SuppressWarnings("deprecation")
    static void postFailure(final AdListener listener, String message) {
        if (listener == null) return;
        final LoadAdError error = new LoadAdError(ERROR_CODE_INVALID_REQUEST, message);
        post(() -> {
            listener.onAdFailedToLoad(error);
            listener.onAdFailedToLoad(error.getCode());
        });
    }
}
