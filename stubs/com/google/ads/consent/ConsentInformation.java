// Stand-in for the ads consent library's ConsentInformation: asks no server; it keeps the
// consent status in the app's own SharedPreferences and takes the location from the debug
// geography (unknown by default), and an update answers with the stored status.
package com.google.ads.consent;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.regex.Pattern;

public class ConsentInformation {
    private static final String PREFERENCES_NAME = "ads_consent_stand_in";
    private static final String KEY_CONSENT_STATUS = "consent_status";
    private static final Pattern PUBLISHER_ID = Pattern.compile("pub-\\d+");

    private static ConsentInformation instance;

    private final Context context;
    private DebugGeography debugGeography = DebugGeography.DEBUG_GEOGRAPHY_DISABLED;

    private ConsentInformation(Context context) {
        this.context = context;
    }

    /** One instance per application; a new application (as in each test) gets a new one. */
    public static synchronized ConsentInformation getInstance(Context context) {
        Context application = context.getApplicationContext();
        if (application == null) application = context;
        if (instance == null || instance.context != application) {
            instance = new ConsentInformation(application);
        }
        return instance;
    }

    public void requestConsentInfoUpdate(String[] publisherIds, final ConsentInfoUpdateListener listener) {
        String failure = null;
        if (publisherIds == null || publisherIds.length == 0) {
            failure = "No publisher id given";
        } else {
            for (String id : publisherIds) {
                if (id == null || !PUBLISHER_ID.matcher(id).matches()) {
                    failure = "Invalid publisher id: " + id;
                    break;
                }
            }
        }
        final String reason = failure;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (reason != null) {
                listener.onFailedToUpdateConsentInfo(reason);
            } else {
                listener.onConsentInfoUpdated(getConsentStatus());
            }
        });
    }

    /** True unless the location is known to be outside the EEA. */
    public boolean isRequestLocationInEeaOrUnknown() {
        // The debug geography decides this on every device here; in the real library it applies
        // only on test devices, and otherwise the server's answer decides.
        return debugGeography != DebugGeography.DEBUG_GEOGRAPHY_NOT_EEA;
    }

    public void setDebugGeography(DebugGeography debugGeography) {
        this.debugGeography = debugGeography == null
                ? DebugGeography.DEBUG_GEOGRAPHY_DISABLED : debugGeography;
    }

    public void setConsentStatus(ConsentStatus consentStatus) {
        ConsentStatus status = consentStatus == null ? ConsentStatus.UNKNOWN : consentStatus;
        preferences().edit().putString(KEY_CONSENT_STATUS, status.name()).apply();
    }

    public ConsentStatus getConsentStatus() {
        String stored = preferences().getString(KEY_CONSENT_STATUS, null);
        if (stored == null) return ConsentStatus.UNKNOWN;
        try {
            return ConsentStatus.valueOf(stored);
        } catch (IllegalArgumentException e) {
            return ConsentStatus.UNKNOWN;
        }
    }

    private SharedPreferences preferences() {
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }
}
