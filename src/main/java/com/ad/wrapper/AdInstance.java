/*
 * Keeps an ad-disabled flag in private SharedPreferences named "ad_instance". Each getInstance
 * wraps the same file, so a flag set through one instance is read by later ones.
 */
package com.ad.wrapper;

import android.app.Activity;
import android.content.SharedPreferences;

public final class AdInstance {
    private final SharedPreferences preferences;

    private AdInstance(Activity activity) {
        preferences = activity.getSharedPreferences("ad_instance", Activity.MODE_PRIVATE);
    }

    public static AdInstance getInstance(Activity activity) {
        return new AdInstance(activity);
    }

    public boolean isAdDisabled() {
        return preferences.getBoolean("ad_disabled", false);
    }

    public void disableAd() {
        // apply updates the in-memory value at once and writes to disk in the background.
        preferences.edit().putBoolean("ad_disabled", true).apply();
    }
}
