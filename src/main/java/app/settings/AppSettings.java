/*
 * A plain holder with no logic: typeface starts null and count starts at 0.
 */
package app.settings;

import android.graphics.Typeface;

/** Display state shared by the prayer and Qibla screens: the text typeface (default when null) and a tap counter. */
public class AppSettings {
    public Typeface typeface;
    public int count;
}
