// Stand-in for the ads consent library's DebugGeography: here it is the only source of the
// user's location, which the stand-in never looks up (DISABLED means location unknown).
package com.google.ads.consent;

public enum DebugGeography {
    DEBUG_GEOGRAPHY_DISABLED,
    DEBUG_GEOGRAPHY_EEA,
    DEBUG_GEOGRAPHY_NOT_EEA
}
