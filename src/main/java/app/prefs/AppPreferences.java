/*
 * Wraps the private "AppPreferences" file for the saved location and the prayer alarms. readValues
 * reads the five location strings in one call, and saveAlarmState writes a prayer's switch and
 * time together.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

/**
 * The app's settings file: the saved location (IsValueSet, CityName, Latitude, Longitude,
 * Country_Name, TimeZoneValue), the prayer alarms (chk_*, time*) and the alarm tone settings.
 */
public class AppPreferences {
    public final SharedPreferences preferences;

    public AppPreferences(Context context) {
        preferences = context.getSharedPreferences("AppPreferences", 0);
    }

    public HashMap<String, String> readValues() {
        HashMap<String, String> values = new HashMap<>();
        for (String key : new String[]{"CityName", "Latitude", "Longitude", "Country_Name", "TimeZoneValue"}) {
            // Every key is always put, with a null value when it was never saved. With nothing
            // stored, the map has five keys that all map to null.
            values.put(key, preferences.getString(key, null));
        }
        return values;
    }

    public void saveAlarmState(String checkKey, String timeKey, String time, boolean on) {
        // Both values go into one apply, so the switch and its time are never stored half-updated.
        // The change is visible in memory at once and is written to disk in the background.
        preferences.edit().putBoolean(checkKey, on).putString(timeKey, time).apply();
    }
}
