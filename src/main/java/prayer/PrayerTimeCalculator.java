/*
 * Works out a day's prayer times from a date, latitude, longitude and time-zone offset using
 * solar-position formulas, and returns seven strings. The constructor fills methodParams, a table
 * of twilight settings for each method, and builds the custom row from the "Convention"
 * preference. computePrayerTimes stores the location and Julian day in instance fields, which
 * computeHourAngleTime reads while it refines starting guesses. It then applies time-zone, minute
 * and high-latitude adjustments and formats the results. Public fields such as calculationMethod,
 * asrJuristic, latitudeMethod and formatMode must be set before computePrayerTimes is called.
 */
package prayer;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.text.StringsKt;

import names.PrayerNames;

import kotlin.collections.MapsKt;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;

public final class PrayerTimeCalculator {
    /**
     * latitude, longitude, timeZone and julianDay are written by computePrayerTimes and read by
     * computeHourAngleTime, so that method only gives meaningful results after a
     * computePrayerTimes call.
     */
    public double latitude;
    public double longitude;
    public double timeZone;
    public double julianDay;

    /**
     * This is the key used to look up a row in methodParams. It must equal one of the method ids,
     * or MapsKt.getValue throws NoSuchElementException.
     */
    public int calculationMethod = 0;
    public int asrJuristic = 0;
    public int dhuhrOffset = 0;
    public int latitudeMethod = 1;
    /**
     * The default 0 matches none of the format constants, so it selects the 24-hour branch in
     * computePrayerTimes.
     */
    public int formatMode = 0;

    public final String invalidTimeText = "-----";

    public int iterations = 1;
    /**
     * Minute offsets, in the order Fajr, Sunrise, Dhuhr, Asr, Sunset, Maghrib, Isha, matching the
     * seven computed times.
     */
    public final int[] offsetsMinutes = {0, 0, 0, 0, 0, 0, 0};

    public static ArrayList prayerNames;
    /**
     * Each row is {fajrAngle, maghribFlag, maghribValue, ishaFlag, ishaValue}. A flag of 1 makes
     * the value that follows a number of minutes; a flag of 0 makes it a depression angle.
     */
    public final HashMap methodParams = new HashMap();

    public int methodFajr20Maghrib4 = 0;
    public int methodFajr18Isha18 = 1;
    public int methodFajr15Isha15 = 2;
    public int methodFajr18Isha17 = 3;
    public int methodFajr18_5Isha90Min = 4;
    public int methodFajr19_5Isha17_5 = 5;
    public int methodFajr17_7Isha14 = 6;
    public int methodCustom = 7;
    public int methodFajr12Isha12 = 8;
    public int methodFajr19_5Isha90Min = 9;
    public int methodZeroAngles = 10;

    public int juristicShafi = 0;
    public int juristicHanafi = 1;
    public int modeMidnightStd = 0;
    public int modeMidnightHalf = 1;
    public int modeOneSeventh = 2;
    public int modeAngleBased = 3;

    public int formatTwelveHour = 1;
    public int formatTwelveHourNoSuffix = 2;
    public int formatRaw = 3;

    public PrayerTimeCalculator(Context context) {
        Intrinsics.checkNotNull(context);
        SharedPreferences sharedPreferences = context.getSharedPreferences("Location", 0);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getSharedPreferences(...)");
        Intrinsics.checkNotNullExpressionValue(sharedPreferences.edit(), "edit(...)");
        // Every construction replaces the shared static list with an empty one. The six names are
        // appended to the list that PrayerNames.getNames() returns.
        prayerNames = new ArrayList();
        PrayerNames.getNames().add("Fajr");
        PrayerNames.getNames().add("Sunrise");
        PrayerNames.getNames().add("Dhuhr");
        PrayerNames.getNames().add("Asr");
        PrayerNames.getNames().add("Maghrib");
        PrayerNames.getNames().add("Isha");

        String convention = sharedPreferences.getString("Convention", "3,16.0,14.0");
        Intrinsics.checkNotNull(convention);
        StringsKt.replace(convention, "-", "", false);

        // Custom convention is stored as "id,fajrAngle,ishaAngle", possibly with degree signs
        String string = sharedPreferences.getString("Convention", "3,16.0,14.0");
        Intrinsics.checkNotNull(string);
        // Degree signs become '-' and every '-' is then removed, so any minus sign in the stored
        // value is dropped as well.
        String s = string.replace('°', '-');
        Intrinsics.checkNotNullExpressionValue(s, "this as java.lang.String…replace(oldChar, newChar)");
        String s2 = StringsKt.replace(s, "-", "", false);
        // Parts 1 and 2 of the split give the custom Fajr and Isha angles, 16.0 and 14.0 for the
        // default. Fewer than three parts throws IndexOutOfBoundsException, and a non-numeric part
        // throws NumberFormatException.
        double parseDouble = Double.parseDouble(StringsKt.split(s2, new String[]{","}, false, 0).get(1));
        String string2 = sharedPreferences.getString("Convention", "3,16.0,14.0");
        Intrinsics.checkNotNull(string2);
        String s4 = string2.replace('°', '-');
        Intrinsics.checkNotNullExpressionValue(s4, "this as java.lang.String…replace(oldChar, newChar)");
        String s5 = StringsKt.replace(s4, "-", "", false);
        double parseDouble1 = Double.parseDouble(StringsKt.split(s5, new String[]{","}, false, 0).get(2));

        // For example, in the rows for ids 4 and 9, ishaFlag 1 with 90 puts Isha 90 minutes after
        // Maghrib.
        methodParams.put(Integer.valueOf(methodFajr20Maghrib4), new double[]{20.0, 0.0, 4.0, 0.0, 18.0});
        methodParams.put(Integer.valueOf(methodFajr18Isha18), new double[]{18.0, 1.0, 0.0, 0.0, 18.0});
        methodParams.put(Integer.valueOf(methodFajr15Isha15), new double[]{15.0, 1.0, 0.0, 0.0, 15.0});
        methodParams.put(Integer.valueOf(methodFajr18Isha17), new double[]{18.0, 1.0, 0.0, 0.0, 17.0});
        methodParams.put(Integer.valueOf(methodFajr18_5Isha90Min), new double[]{18.5, 1.0, 0.0, 1.0, 90.0});
        methodParams.put(Integer.valueOf(methodFajr19_5Isha17_5), new double[]{19.5, 1.0, 0.0, 0.0, 17.5});
        methodParams.put(Integer.valueOf(methodFajr17_7Isha14), new double[]{17.7, 0.0, 4.5, 0.0, 14.0});
        methodParams.put(Integer.valueOf(methodFajr12Isha12), new double[]{12.0, 1.0, 0.0, 0.0, 12.0});
        methodParams.put(Integer.valueOf(methodZeroAngles), new double[]{0.0, 1.0, 0.0, 0.0, 0.0});
        methodParams.put(Integer.valueOf(methodFajr19_5Isha90Min), new double[]{19.5, 1.0, 0.0, 1.0, 90.0});

        // The custom row places Maghrib 0 minutes after sunset and uses angles from the preference
        // for Fajr and Isha.
        double[] dArr = {parseDouble, 1.0, 0.0, 0.0, parseDouble1};
        methodParams.put(Integer.valueOf(methodCustom), dArr);
    }

    public static double sinDegrees(double d) {
        return Math.sin((d * 3.141592653589793d) / 180.0d);
    }

    public static double normalizeDegrees(double d) {
        // This brings any finite angle into [0, 360): -30 becomes 330 and 725 becomes 5.
        double d2 = d - (360 * Math.floor(d / 360.0d));
        if (d2 < 0) {
            d2 += 360;
        }
        return d2;
    }

    public static double normalizeHours(double d) {
        // Hours are wrapped into [0, 24) the same way, so -2.5 becomes 21.5.
        double d2 = d - (24 * Math.floor(d / 24.0d));
        if (d2 < 0) {
            d2 += 24;
        }
        return d2;
    }

    public static double toDegrees(double d) {
        return (d * 180.0d) / 3.141592653589793d;
    }

    // Returns the sun's declination and the equation of time for the given Julian day
    public static double[] sunPosition(double d) {
        // Here D = d - 2451545 days. The first value is the mean anomaly g and the second the mean
        // longitude q, both in degrees.
        double normalizeDegrees = normalizeDegrees((0.98560028d * (d - 2451545)) + 357.529);
        double normalizeDegrees2 = normalizeDegrees((0.98564736d * (d - 2451545)) + 280.459);
        // The ecliptic longitude is L = q + 1.915·sin g + 0.02·sin 2g, and the next line makes the
        // obliquity shrink slowly as D grows.
        double normalizeDegrees3 = normalizeDegrees((sinDegrees(2 * normalizeDegrees) * 0.02) + ((sinDegrees(normalizeDegrees) * 1.915) + normalizeDegrees2));
        double d2 = 23.439 - ((d - 2451545) * 3.6E-7d);
        double sinDegrees = sinDegrees(d2);
        double sinDegrees2 = sinDegrees(normalizeDegrees3);
        double asin = Math.asin(sinDegrees2 * sinDegrees);
        double cos = Math.cos((d2 * 3.141592653589793d) / 180.0d);
        // The declination is asin(sin ε · sin L) in degrees. The equation of time is q/15 minus
        // the right ascension in hours, the latter wrapped into 0–24.
        return new double[]{toDegrees(asin), (normalizeDegrees2 / 15.0d) - normalizeHours(toDegrees(Math.atan2(sinDegrees2 * cos, Math.cos((normalizeDegrees3 * 3.141592653589793d) / 180.0d))) / 15.0d)};
    }

    // Time at which the sun reaches the given angle below the horizon
    public final double computeHourAngleTime(double d, double d2) {
        // d2 is a guess given as a fraction of a day, so the sun is sampled near the event it is
        // refining.
        double[] position = sunPosition(this.julianDay + d2);
        double d3 = position[0];
        double normalizeHours = normalizeHours(12 - sunPosition(this.julianDay + d2)[1]);
        double d5 = (-sinDegrees(d)) - (sinDegrees(this.latitude) * sinDegrees(d3));
        // cos H = (-sin a - sin φ·sin δ)/(cos φ·cos δ). When the sun never reaches the angle, the
        // ratio leaves [-1, 1], acos gives NaN, and the result is NaN.
        double hourAngle = toDegrees(Math.acos(d5 / (Math.cos((this.latitude * 3.141592653589793d) / 180.0d) * Math.cos((d3 * 3.141592653589793d) / 180.0d)))) / 15.0d;
        // Angles above 90 give morning times. Fajr passes 180 minus its angle, and because sin(180
        // - x) = sin x, the same depression lands before noon.
        return normalizeHours + (d > 90.0d ? -hourAngle : hourAngle);
    }

    public final String formatTime(double d, boolean z) {
        if (Double.isNaN(d)) {
            return this.invalidTimeText;
        }
        // Adding half a minute (1/120 hour) makes the minute floor round to the nearest minute.
        double normalizeHours = normalizeHours(d + 0.008333333333333333d);
        int floor = (int) Math.floor(normalizeHours);
        double floor2 = Math.floor((normalizeHours - floor) * 60);
        String str = floor >= 12 ? "pm" : "am";
        // This maps 24-hour values to 12-hour ones: 0 becomes 12 and 13 becomes 1. For example,
        // 13.75 becomes 13.7583, giving hour 13, minute floor(45.5) = 45, and "01:45 pm"; passing
        // z = true drops the suffix.
        int i2 = (((floor + 12) - 1) % 12) + 1;
        String str2 = ":0";
        if (z) {
            return (i2 < 0 || i2 > 9 || floor2 < 0.0d || floor2 > 9.0d) ? (i2 < 0 || i2 > 9) ? (floor2 < 0.0d || floor2 > 9.0d) ? i2 + ":" + Math.round(floor2) : i2 + str2 + Math.round(floor2) : "0" + i2 + ":" + Math.round(floor2) : "0" + i2 + str2 + Math.round(floor2);
        }
        if (i2 < 0 || i2 > 9 || floor2 < 0.0d || floor2 > 9.0d) {
            return (i2 < 0 || i2 > 9) ? (floor2 < 0.0d || floor2 > 9.0d) ? i2 + ":" + Math.round(floor2) + ' ' + str : i2 + str2 + Math.round(floor2) + ' ' + str : "0" + i2 + ":" + Math.round(floor2) + ' ' + str;
        }
        return "0" + i2 + str2 + Math.round(floor2) + ' ' + str;
    }

    /**
     * The arguments are year, month, day, latitude, longitude and time-zone offset in hours.
     */
    public final ArrayList<String> computePrayerTimes(int i, int i2, int i3, double d, double d2, double d3) {
        this.latitude = d;
        this.longitude = d2;
        this.timeZone = d3;
        // January and February count as months 13 and 14 of the year before, as the Julian-day
        // formula requires.
        if (i2 <= 2) {
            i--;
            i2 += 12;
        }
        double floor = Math.floor(i / 100.0d);
        // This is the Gregorian correction B = 2 - A + floor(A/4), with A = floor(year/100); A =
        // 20 gives B = -13.
        double floor2 = Math.floor(floor / 4.0d) + (2 - floor);
        i += 4716;
        double floor3 = Math.floor(i * 365.25d);
        // Subtracting longitude/360 moves the day's start to local solar time at this longitude.
        this.julianDay = Math.floor((i2 + 1) * 30.6001d) + floor3 + i3 + floor2 - 1524.5d - (d2 / 360.0d);

        // Starting guesses, in hours, for Fajr, Sunrise, Dhuhr, Asr, Sunset, Maghrib and Isha.
        double[] dArr = {5.0d, 6.0d, 12.0d, 13.0d, 18.0d, 18.0d, 18.0d};

        // Refine the approximate times, given in hours, as fractions of a day
        int i5 = 1;
        // The loop makes as many passes as iterations, which defaults to 1. With 0 or fewer it
        // stops at once and leaves the raw hour guesses in place.
        while (true) {
            int i6 = this.iterations;
            if (i5 > i6) {
                break;
            }
            int length = dArr.length;
            for (int i8 = 0; i8 < length; i8++) {
                dArr[i8] = dArr[i8] / 24.0d;
            }
            // The method row is looked up with calculationMethod as its key. Asr uses a shadow factor
            // of asrJuristic + 1, so 0 gives 1 and 1 gives 2. Asr's negative angle and Maghrib's
            // 0.833 both fall after noon.
            dArr = new double[]{
                computeHourAngleTime(180 - ((double[]) MapsKt.getValue(this.methodParams, this.calculationMethod))[0], dArr[0]),
                computeHourAngleTime(179.167d, dArr[1]),
                normalizeHours(12 - sunPosition(this.julianDay + dArr[2])[1]),
                computeHourAngleTime(-toDegrees(Math.atan2(1.0d, Math.tan((Math.abs(this.latitude - sunPosition(this.julianDay + dArr[3])[0]) * 3.141592653589793d) / 180.0d) + (this.asrJuristic + 1))), dArr[3]),
                computeHourAngleTime(0.833d, dArr[4]),
                computeHourAngleTime(((double[]) MapsKt.getValue(this.methodParams, this.calculationMethod))[2], dArr[5]),
                computeHourAngleTime(((double[]) MapsKt.getValue(this.methodParams, this.calculationMethod))[4], dArr[6])
            };
            if (i5 == i6) {
                break;
            }
            i5++;
        }
        int length1 = dArr.length;
        for (int i7 = 0; i7 < length1; i7++) {
            // The time-zone shift is timeZone - longitude/15; at longitude 67.5 with zone 5 it
            // adds 0.5 hours.
            dArr[i7] = (this.timeZone - (this.longitude / 15)) + dArr[i7];
        }
        dArr[2] = dArr[2] + (this.dhuhrOffset / 60.0d);

        // With maghribFlag 1, Maghrib is sunset plus maghribValue minutes, so a value of 0 makes
        // it equal to sunset.
        if (((double[]) MapsKt.getValue(this.methodParams, this.calculationMethod))[1] == 1.0d) {
            dArr[5] = dArr[4] + (((double[]) MapsKt.getValue(this.methodParams, this.calculationMethod))[2] / 60);
        }
        if (((double[]) MapsKt.getValue(this.methodParams, this.calculationMethod))[3] == 1.0d) {
            dArr[6] = dArr[5] + (((double[]) MapsKt.getValue(this.methodParams, this.calculationMethod))[4] / 60);
        }

        // Adjust Fajr, Isha and Maghrib for high latitudes by a portion of the night
        if (this.latitudeMethod != this.modeMidnightStd) {
            double night = normalizeHours(dArr[1] - dArr[4]);
            // With the half-night mode the Fajr limit is 0.5 × 8 = 4 hours, so a Fajr that is NaN
            // or more than 4 hours before sunrise becomes sunrise minus 4.
            double angle = getCorrectionFactor(((double[]) MapsKt.getValue(this.methodParams, this.calculationMethod))[0]) * night;
            if (!Double.isNaN(dArr[0])) {
                double normalizeHours = normalizeHours(dArr[1] - dArr[0]);
                if (normalizeHours > angle) {
                    dArr[0] = dArr[1] - angle;
                }
            } else {
                dArr[0] = dArr[1] - angle;
            }
            // The Isha limit uses ishaValue as an angle when ishaFlag is 0, and 18 otherwise. In
            // angle mode, 18 gives 0.3 of the night.
            double angle2 = getCorrectionFactor(((double[]) MapsKt.getValue(this.methodParams, this.calculationMethod))[3] == 0.0d ? ((double[]) MapsKt.getValue(this.methodParams, this.calculationMethod))[4] : 18.0d) * night;
            if (!Double.isNaN(dArr[6])) {
                double normalizeHours2 = normalizeHours(dArr[6] - dArr[4]);
                if (normalizeHours2 > angle2) {
                    dArr[6] = dArr[4] + angle2;
                }
            } else {
                dArr[6] = dArr[4] + angle2;
            }
            // The Maghrib limit uses maghribValue when maghribFlag is 0, and 4 otherwise. Maghrib
            // is then capped to sunset plus that part of the night.
            double angle3 = getCorrectionFactor(((double[]) MapsKt.getValue(this.methodParams, this.calculationMethod))[1] == 0.0d ? ((double[]) MapsKt.getValue(this.methodParams, this.calculationMethod))[2] : 4.0d) * night;
            if (!Double.isNaN(dArr[5])) {
                double normalizeHours3 = normalizeHours(dArr[5] - dArr[4]);
                if (normalizeHours3 > angle3) {
                    dArr[5] = dArr[4] + angle3;
                }
            } else {
                dArr[5] = dArr[4] + angle3;
            }
        }

        int length2 = dArr.length;
        for (int i9 = 0; i9 < length2; i9++) {
            // User minute offsets are added last, after all adjustments, so they are never capped
            // by them.
            dArr[i9] = dArr[i9] + (this.offsetsMinutes[i9] / 60.0d);
        }

        ArrayList<String> arrayList = new ArrayList<String>();

        // Raw mode gives decimal hours as strings, and a NaN time appears as "NaN" rather than the
        // invalid-time text.
        if (this.formatMode == this.formatRaw) {
            int length3 = dArr.length;
            for (int i10 = 0; i10 < length3; i10++) {
                arrayList.add(String.valueOf(dArr[i10]));
            }
        } else {
            for (int i12 = 0; i12 < this.offsetsMinutes.length; i12++) {
                String formatTime;
                if (this.formatMode == this.formatTwelveHour) {
                    formatTime = formatTime(dArr[i12], false);
                } else if (this.formatMode == this.formatTwelveHourNoSuffix) {
                    formatTime = formatTime(dArr[i12], true);
                } else {
                    // The 24-hour branch rounds and pads like formatTime without the 12-hour
                    // mapping, so 5.5 becomes "05:30".
                    double d5 = dArr[i12];
                    if (Double.isNaN(d5)) {
                        formatTime = this.invalidTimeText;
                    } else {
                        double normalizeHours = normalizeHours(d5 + 0.008333333333333333d);
                        int hour = (int) Math.floor(normalizeHours);
                        double minute = Math.floor((normalizeHours - hour) * 60.0d);
                        if (hour < 0 || hour > 9 || minute < 0.0d || minute > 9.0d) {
                            formatTime = (hour < 0 || hour > 9) ? (minute < 0.0d || minute > 9.0d) ? hour + ":" + Math.round(minute) : hour + ":0" + Math.round(minute) : "0" + hour + ":" + Math.round(minute);
                        } else {
                            formatTime = "0" + hour + ":0" + Math.round(minute);
                        }
                    }
                }
                arrayList.add(formatTime);
            }
        }
        return arrayList;
    }

    /**
     * Returns the part of the night used as a limit: angle/60 in angle mode (18 gives 0.3), 0.5
     * for half night, about 1/7 for one-seventh, and 0 for any other value.
     */
    public final double getCorrectionFactor(double d) {
        int i = this.latitudeMethod;
        if (i == this.modeAngleBased) {
            return d / 60;
        }
        if (i == this.modeMidnightHalf) {
            return 0.5d;
        }
        return i == this.modeOneSeventh ? 0.14286d : 0.0d;
    }
}
