// Stand-in for the ads consent library's ConsentForm: loads no page and shows no dialog. The
// user's answer is set beforehand with setUserChoice (NON_PERSONALIZED if never set); show
// stores it as the consent status and reports it as the form's result.
package com.google.ads.consent;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.net.URL;

public class ConsentForm {
    private static ConsentStatus userChoice = ConsentStatus.NON_PERSONALIZED;

    private final Context context;
    private final URL privacyUrl;
    private final ConsentFormListener listener;
    private final boolean personalizedOption;
    private final boolean nonPersonalizedOption;
    private boolean loaded;

    private ConsentForm(Builder builder) {
        context = builder.context;
        privacyUrl = builder.privacyUrl;
        listener = builder.listener;
        personalizedOption = builder.personalizedOption;
        nonPersonalizedOption = builder.nonPersonalizedOption;
    }

    /**
     * Stand-in only: the answer the user gives in every form shown from now on, until set
     * again; null restores the default, NON_PERSONALIZED. It is static, so it outlives a test.
     */
    public static synchronized void setUserChoice(ConsentStatus choice) {
        userChoice = choice == null ? ConsentStatus.NON_PERSONALIZED : choice;
    }

    private static synchronized ConsentStatus userChoice() {
        return userChoice;
    }

    public void load() {
        final String failure = privacyUrl == null ? "No privacy policy URL given"
                : !personalizedOption && !nonPersonalizedOption ? "No consent option offered"
                : null;
        if (failure != null) {
            post(() -> {
                if (listener != null) listener.onConsentFormError(failure);
            });
            return;
        }
        post(() -> {
            loaded = true;
            if (listener != null) listener.onConsentFormLoaded();
        });
    }

    public void show() {
        if (!loaded) {
            post(() -> {
                if (listener != null) listener.onConsentFormError("Consent form is not loaded");
            });
            return;
        }
        final ConsentStatus choice = userChoice();
        boolean offered = (choice == ConsentStatus.PERSONALIZED && personalizedOption)
                || (choice == ConsentStatus.NON_PERSONALIZED && nonPersonalizedOption);
        if (!offered) {
            post(() -> {
                if (listener != null) listener.onConsentFormError("User choice not offered: " + choice);
            });
            return;
        }
        post(() -> {
            if (listener != null) listener.onConsentFormOpened();
        });
        post(() -> {
            ConsentInformation.getInstance(context).setConsentStatus(choice);
            // userPrefersAdFree is always false here; the real form can offer an ad-free option
            // and reports true when the user picks it.
            if (listener != null) listener.onConsentFormClosed(choice, false);
        });
    }

    private static void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }

    public static class Builder {
        private final Context context;
        private final URL privacyUrl;
        private ConsentFormListener listener;
        private boolean personalizedOption;
        private boolean nonPersonalizedOption;

        public Builder(Context context, URL privacyUrl) {
            this.context = context;
            this.privacyUrl = privacyUrl;
        }

        public Builder withListener(ConsentFormListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder withPersonalizedAdsOption() {
            personalizedOption = true;
            return this;
        }

        public Builder withNonPersonalizedAdsOption() {
            nonPersonalizedOption = true;
            return this;
        }

        public ConsentForm build() {
            return new ConsentForm(this);
        }
    }
}
