/*
 * Wraps the private SharedPreferences file "muslimedia_pref", opened once in the constructor and
 * shared by every getter and setter. Each put applies one value, and each get returns the stored
 * value or the given default.
 */
package id.rensalia.muslimedia.data.local;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;

public final class AppPreferences {
    private final String preferencesName;
    private SharedPreferences preferences;

    public AppPreferences(Context context) {
        preferencesName = "muslimedia_pref";
        SharedPreferences sharedPreferences = context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE);
        // Fails at once if getSharedPreferences returned null, so later calls never see a null
        // preferences.
        Intrinsics.checkExpressionValueIsNotNull(sharedPreferences, "context.getSharedPrefere\u2026ME, Context.MODE_PRIVATE)");
        preferences = sharedPreferences;
    }

    // Default-argument bridges: bit 2 of the mask means the caller left the default value out
    public static float getFloat$default(AppPreferences appPreferences, String key, float defaultValue, int mask, Object marker) {
        // With mask 2 the call becomes getFloat(key, 0.0F); with mask 0 the caller's defaultValue
        // passes through.
        return appPreferences.getFloat(key, (mask & 2) != 0 ? 0.0F : defaultValue);
    }

    public static int getInt$default(AppPreferences appPreferences, String key, int defaultValue, int mask, Object marker) {
        // Here the left-out default is 1, not 0: getInt$default(p, "k", 7, 2, null) returns the
        // stored int or 1, never 7.
        return appPreferences.getInt(key, (mask & 2) != 0 ? 1 : defaultValue);
    }

    public final void putFloat(String key, float value) {
        // apply() updates memory at once and writes to disk in the background, so a following get
        // sees the value but no write error comes back.
        preferences.edit().putFloat(key, value).apply();
    }

    public final void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public final void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public final float getFloat(String key, float defaultValue) {
        return preferences.getFloat(key, defaultValue);
    }

    public final int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public final boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }
}
