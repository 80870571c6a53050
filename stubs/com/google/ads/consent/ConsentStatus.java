// Stand-in for the ads consent library's ConsentStatus: the same three values.
package com.google.ads.consent;

public enum ConsentStatus {
    UNKNOWN,
    NON_PERSONALIZED,
    PERSONALIZED
}
