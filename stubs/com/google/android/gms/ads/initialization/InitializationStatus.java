// Stand-in for the Google Mobile Ads SDK's InitializationStatus: the real one reports each
// mediation adapter's state; this one only marks that MobileAds.initialize has finished.
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
