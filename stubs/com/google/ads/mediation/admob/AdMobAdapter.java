// Stand-in for the Google Mobile Ads SDK's AdMobAdapter: an empty class whose only use is as
// the key for AdMob's network extras in an AdRequest.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
