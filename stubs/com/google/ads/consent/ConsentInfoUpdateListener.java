// Stand-in for the ads consent library's ConsentInfoUpdateListener: same callbacks, called by
// the stand-in ConsentInformation.
package com.google.ads.consent;

public interface ConsentInfoUpdateListener {
    void onConsentInfoUpdated(ConsentStatus consentStatus);

    void onFailedToUpdateConsentInfo(String reason);
}
