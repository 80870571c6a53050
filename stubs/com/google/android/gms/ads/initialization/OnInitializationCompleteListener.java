// Stand-in for the Google Mobile Ads SDK's OnInitializationCompleteListener: same callback,
// called by the stand-in MobileAds.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}
