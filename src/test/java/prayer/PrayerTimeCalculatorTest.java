/*
 * Robolectric tests of PrayerTimeCalculator's computePrayerTimes under two calculation methods and
 * a Dhuhr offset, and of PrayerTimeCalculator2 reading a stored correction when constructed. Times
 * come back as hour:minute strings, which minutes turns into minutes of the day so that
 * differences can be compared.
 */
package prayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PrayerTimeCalculatorTest {
    /**
     * "19:45" gives 19*60+45 = 1185; there is no midnight wrap, so comparisons assume both times
     * fall on the same day.
     */
    static int minutes(String hhmm) {
        String[] p = hhmm.split(":");
        return Integer.parseInt(p[0]) * 60 + Integer.parseInt(p[1]);
    }

    /** Methods 4 and 9 put Isha 90 minutes after Maghrib. */
    @Test
    public void ninetyMinuteIshaMethods() {
        PrayerTimeCalculator calc = new PrayerTimeCalculator(RuntimeEnvironment.getApplication());
        for (int method : new int[]{calc.methodFajr18_5Isha90Min, calc.methodFajr19_5Isha90Min}) {
            calc.calculationMethod = method;
            // Inputs are 15 June 2024 at latitude 24.86, longitude 67.01 and time zone 5.0; index
            // 5 is Maghrib and index 6 Isha.
            List<String> times = calc.computePrayerTimes(2024, 6, 15, 24.86, 67.01, 5.0);
            assertEquals(minutes(times.get(5)) + 90, minutes(times.get(6)));
        }
    }

    /** A Dhuhr offset in minutes moves Dhuhr by those minutes, also under an hour. */
    @Test
    public void dhuhrOffsetInMinutes() {
        PrayerTimeCalculator calc = new PrayerTimeCalculator(RuntimeEnvironment.getApplication());
        // Index 2 is Dhuhr; the baseline is computed with the default offset before the offset is
        // set.
        int dhuhr = minutes(calc.computePrayerTimes(2024, 6, 15, 24.86, 67.01, 5.0).get(2));
        calc.dhuhrOffset = 30;
        assertEquals(dhuhr + 30, minutes(calc.computePrayerTimes(2024, 6, 15, 24.86, 67.01, 5.0).get(2)));
    }

    /** A stored correction that is not a number fails the Ramadan calculator's construction, not a later call. */
    @Test
    public void badStoredCorrectionFailsConstruction() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        // commit writes synchronously, so the value is stored before the constructor reads it; the
        // activity is only built, not created, yet still serves as the context.
        activity.getSharedPreferences("Location", 0).edit().putString("ManualCorrFajr", "five").commit();
        assertThrows(NumberFormatException.class, () -> new PrayerTimeCalculator2(activity, new Date()));
    }
}
