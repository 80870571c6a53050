// Stand-in for the Google Mobile Ads SDK's AdRequest: holds only the network extras bundles,
// keyed by adapter class, so code and tests can read them back.
package com.google.android.gms.ads;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class AdRequest {
    private final Map<Class<?>, Bundle> networkExtras;

    private AdRequest(Map<Class<?>, Bundle> networkExtras) {
        this.networkExtras = networkExtras;
    }

    /** The extras added for that adapter class, or null if none were. */
    public Bundle getNetworkExtrasBundle(Class<?> adapterClass) {
        return networkExtras.get(adapterClass);
    }

    public static class Builder {
        private final Map<Class<?>, Bundle> networkExtras = new HashMap<>();

        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle extras) {
            networkExtras.put(adapterClass, extras);
            return this;
        }

        public AdRequest build() {
            Map<Class<?>, Bundle> copy = new HashMap<>();
            for (Map.Entry<Class<?>, Bundle> e : networkExtras.entrySet()) {
                copy.put(e.getKey(), e.getValue() == null ? null : new Bundle(e.getValue()));
            }
            return new AdRequest(copy);
        }
    }
}
