package prayer;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PrayerTimeCalculatorTest {
    static int minutes(String hhmm) {
        String[] p = hhmm.split(":");
        return Integer.parseInt(p[0]) * 60 + Integer.parseInt(p[1]);
    }

    /** Methods 4 and 9 put Isha 90 minutes after Maghrib. */
    @Test
    public void ninetyMinuteIshaMethods() {
        PrayerTimeCalculator calc = new PrayerTimeCalculator(RuntimeEnvironment.getApplication());
        for (int method : new int[]{calc.methodFajr18_5Isha90Min, calc.methodFajr19_5Isha90Min}) {
            calc.midnightMode = method;
            List<String> times = calc.computePrayerTimes(2024, 6, 15, 24.86, 67.01, 5.0);
            assertEquals(minutes(times.get(5)) + 90, minutes(times.get(6)));
        }
    }
}
