/*
 * Process-wide static slot for a SharedPreferences instance; it stays null until some code assigns
 * it.
 */
package app.data.prefs.store;

import android.content.SharedPreferences;

/**
 * Holds the app's "DeviceDetectorApp" preferences once some part of the process has opened them.
 */
public class PrefsHolder {
    public static SharedPreferences preferences;
}
