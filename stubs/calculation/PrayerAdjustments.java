// Stand-in for adhan's PrayerAdjustments as the app builds them (sunrise, dhuhr, asr, maghrib; fajr and isha 0).
package calculation;

public class PrayerAdjustments extends com.batoulapps.adhan.PrayerAdjustments {
    public PrayerAdjustments(int sunrise, int dhuhr, int asr, int maghrib) {
        super(0, sunrise, dhuhr, asr, maghrib, 0);
    }
}
