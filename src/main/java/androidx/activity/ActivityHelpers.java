/*
 * Static helpers used across unrelated code: int-to-label tables, fragment view-state conversion,
 * prayer calculation settings, string building, and wrappers that pass their arguments into of1.b.
 * Most tables start at 1; A, B, C, D and z answer the text "null" for unknown values, while e, f,
 * g, h, i, madhabName and prayerName throw. For views, b and c read a view as a state from 2 to 4
 * and a writes a state back, so a(c(view), view) leaves a view unchanged unless it was visible
 * with alpha 0, which it then makes INVISIBLE.
 */
package androidx.activity;

import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import calculation.CalculationMethod;
import calculation.PrayerAdjustments;

import com.google.android.gms.internal.ads.dx;
import com.google.android.gms.internal.ads.e70;
import com.google.android.gms.internal.ads.fr;
import com.google.android.gms.internal.ads.g40;
import com.google.android.gms.internal.ads.of1;
import com.google.android.gms.internal.ads.qq;
import com.google.android.gms.internal.ads.ra0;
import com.google.android.gms.internal.ads.tf1;
import com.google.android.gms.internal.ads.vf1;
import com.google.android.gms.internal.ads.zb1;
import com.google.android.gms.internal.measurement.e1_2;
import com.google.android.gms.internal.measurement.l1_2;
import com.google.android.gms.internal.measurement.r0_2;

import util.ErrorLogger;

public abstract class ActivityHelpers {
    /**
     * Labels for states 1 to 4; any other value yields the text "null" rather than throwing.
     */
    public static String A(int i) {
        // Each false test moves one label inward: A(1) gives "REMOVED" and A(3) gives "GONE", the
        // same numbering that a applies to views.
        return i != 1 ? i != 2 ? i != 3 ? i != 4 ? "null" : "INVISIBLE" : "GONE" : "VISIBLE" : "REMOVED";
    }

    /**
     * B(2) gives "TRANSIENT_ERROR"; B(0) and B(5) give "null".
     */
    public static String B(int i) {
        // Labels for 1 to 4; other values give the text "null".
        return i != 1 ? i != 2 ? i != 3 ? i != 4 ? "null" : "INVALID_PAYLOAD" : "FATAL_ERROR" : "TRANSIENT_ERROR" : "OK";
    }

    /**
     * C(3) gives "QUEUED"; C(-1) fails every test and gives "null".
     */
    public static String C(int i) {
        // Labels for 1 to 4; other values give the text "null".
        return i != 1 ? i != 2 ? i != 3 ? i != 4 ? "null" : "RUNNING" : "QUEUED" : "QUEUING" : "IDLE";
    }

    /**
     * D(2) gives "NATIVE_DISPLAY", the uppercase form of f(2)'s "nativeDisplay".
     */
    public static String D(int i) {
        // Labels for 1 to 3; other values give the text "null".
        return i != 1 ? i != 2 ? i != 3 ? "null" : "VIDEO" : "NATIVE_DISPLAY" : "HTML_DISPLAY";
    }

    // Applies a final fragment view state (1 = removed, 2 = visible, 3 = gone, 4 = invisible) to the view.
    public static final void a(int i, View view) {
        // 0 is not a valid state and raises NullPointerException; values above 4 fall through and
        // leave the view untouched.
        if (i == 0) {
            throw null;
        } else if (i - 1 == 0) {
            // A view with no parent is left as is, so a second removal does nothing.
            ViewGroup viewGroup = (ViewGroup) view.getParent();
            if (viewGroup != null) {
                // The message is built only when FragmentManager verbose logging is on, so the
                // usual path does no string work.
                if (FragmentManager.isLoggingEnabled(Log.VERBOSE)) {
                    Log.v("FragmentManager", "SpecialEffectsController: Removing view " + view + " from container " + viewGroup);
                }
                // Only the parent link changes; the view's own visibility value stays as it was.
                viewGroup.removeView(view);
            }
        } else if (i - 1 == 1) {
            if (FragmentManager.isLoggingEnabled(Log.VERBOSE)) {
                Log.v("FragmentManager", "SpecialEffectsController: Setting view " + view + " to VISIBLE");
            }
            // 0, 8 and 4 are View.VISIBLE, View.GONE and View.INVISIBLE, which b maps back to 2, 3
            // and 4.
            view.setVisibility(0);
        } else if (i - 1 == 2) {
            if (FragmentManager.isLoggingEnabled(Log.VERBOSE)) {
                Log.v("FragmentManager", "SpecialEffectsController: Setting view " + view + " to GONE");
            }
            view.setVisibility(8);
        } else if (i - 1 != 3) {
        } else {
            // Reached only for 4; negative states, like those above 4, take the empty branch and
            // change nothing.
            if (FragmentManager.isLoggingEnabled(Log.VERBOSE)) {
                Log.v("FragmentManager", "SpecialEffectsController: Setting view " + view + " to INVISIBLE");
            }
            view.setVisibility(4);
        }
    }

    // Maps an Android view visibility to the fragment view state constant.
    public static int b(int i) {
        // Only VISIBLE 0, INVISIBLE 4 and GONE 8 are accepted, giving 2, 4 and 3; any other value
        // throws.
        if (i != 0) {
            // b(4) gives 4 and b(8) gives 3, so a(b(v), view) sets the visibility v back.
            if (i == 4) {
                return 4;
            }
            if (i == 8) {
                return 3;
            }
            // Any other value, such as 1, throws instead of guessing a state.
            throw new IllegalArgumentException(zb1.i("Unknown visibility ", i));
        }
        return 2;
    }

    // A fully transparent visible view counts as invisible.
    public static int c(View view) {
        // Alpha 0 with visibility 0 gives 4; otherwise the visibility decides, so alpha 0 on a
        // GONE view still gives 3.
        return (view.getAlpha() != 0.0F || view.getVisibility() != 0) ? b(view.getVisibility()) : 4;
    }

    // Builds the angles and adjustments for the given calculation method constant.
    public static final CalculationMethod calculationMethodFor(int i) {
        // Accepts 1 to 11, each passed on as the last constructor argument; 0 throws
        // NullPointerException and anything else, negatives included, throws
        // IllegalArgumentException.
        if (i != 0) {
            // Shifting by one maps methods 1 to 11 onto cases 0 to 10; for example 5 reaches case
            // 4, giving 18.2 and 18.2 with adjustments (-3, 3, 3, 3).
            switch (i - 1) {
                case 0: {
                    // Every case builds a new object, so a caller changing its adjustments alters
                    // no later result.
                    CalculationMethod calculationMethod = new CalculationMethod(18.0d, 17.0d, 1);
                    calculationMethod.adjustments = new PrayerAdjustments(0, 1, 0, 0);
                    return calculationMethod;
                }
                case 1: {
                    CalculationMethod calculationMethod = new CalculationMethod(19.5d, 17.5d, 2);
                    calculationMethod.adjustments = new PrayerAdjustments(0, 1, 0, 0);
                    return calculationMethod;
                }
                case 2: {
                    CalculationMethod calculationMethod = new CalculationMethod(18.0d, 18.0d, 3);
                    calculationMethod.adjustments = new PrayerAdjustments(0, 1, 0, 0);
                    return calculationMethod;
                }
                // Methods 4 and 9 use the two-argument constructor, and they and method 8 get no
                // adjustments set.
                case 3:
                    return new CalculationMethod(18.5d, 4);
                case 4: {
                    CalculationMethod calculationMethod = new CalculationMethod(18.2d, 18.2d, 5);
                    calculationMethod.adjustments = new PrayerAdjustments(-3, 3, 3, 3);
                    return calculationMethod;
                }
                case 5: {
                    CalculationMethod calculationMethod = new CalculationMethod(18.0d, 18.0d, 6);
                    // Method 6 alone has 5 as its second adjustment.
                    calculationMethod.adjustments = new PrayerAdjustments(0, 5, 0, 3);
                    return calculationMethod;
                }
                case 6: {
                    CalculationMethod calculationMethod = new CalculationMethod(15.0d, 15.0d, 7);
                    calculationMethod.adjustments = new PrayerAdjustments(0, 1, 0, 0);
                    return calculationMethod;
                }
                case 7:
                    return new CalculationMethod(18.0d, 17.5d, 8);
                case 8:
                    return new CalculationMethod(18.0d, 9);
                case 9: {
                    CalculationMethod calculationMethod = new CalculationMethod(20.0d, 18.0d, 10);
                    calculationMethod.adjustments = new PrayerAdjustments(0, 1, 0, 0);
                    return calculationMethod;
                }
                case 10:
                    // Method 11 carries zero for both values.
                    return new CalculationMethod(0.0d, 0.0d, 11);
                default:
                    // Values above 11 and negatives land here; Integer.MIN_VALUE does too, as i -
                    // 1 wraps to Integer.MAX_VALUE.
                    throw new IllegalArgumentException("Invalid CalculationMethod");
            }
        }
        // Only i == 0 reaches this line, since every other value returns or throws inside the
        // switch.
        throw null;
    }

    /**
     * Indexes 1 to 28 map to standard Java system property keys; any other index throws
     * NullPointerException.
     */
    public static String e(int i) {
        // The key is returned, not the property's value: e(17) gives "java.io.tmpdir" and e(0)
        // throws.
        switch (i) {
            case 1:
                return "java.version";
            case 2:
                return "java.vendor";
            case 3:
                return "java.vendor.url";
            case 4:
                return "java.home";
            case 5:
                return "java.vm.specification.version";
            case 6:
                return "java.vm.specification.vendor";
            case 7:
                return "java.vm.specification.name";
            case 8:
                return "java.vm.version";
            case 9:
                return "java.vm.vendor";
            case 10:
                return "java.vm.name";
            case 11:
                return "java.specification.version";
            case 12:
                return "java.specification.vendor";
            case 13:
                return "java.specification.name";
            case 14:
                return "java.class.version";
            case 15:
                return "java.class.path";
            case 16:
                return "java.library.path";
            case 17:
                return "java.io.tmpdir";
            case 18:
                return "java.compiler";
            case 19:
                return "java.ext.dirs";
            case 20:
                return "os.name";
            case 21:
                return "os.arch";
            case 22:
                return "os.version";
            case 23:
                return "file.separator";
            case 24:
                return "path.separator";
            case 25:
                return "line.separator";
            case 26:
                return "user.name";
            case 27:
                return "user.home";
            case 28:
                return "user.dir";
            default:
                throw null;
        }
    }

    /**
     * As in g, h, madhabName and prayerName, values outside the listed range throw NullPointerException instead of
     * returning a label.
     */
    public static String f(int i) {
        // f(3) gives "video"; any value other than 1, 2 and 3 fails the last test and throws.
        if (i == 1) {
            return "htmlDisplay";
        }
        if (i == 2) {
            return "nativeDisplay";
        }
        if (i != 3) {
            throw null;
        }
        return "video";
    }

    /**
     * g(2) gives "mobile"; 0 and 4 throw.
     */
    public static String g(int i) {
        if (i == 1) {
            return "ctv";
        }
        if (i == 2) {
            return "mobile";
        }
        if (i != 3) {
            throw null;
        }
        return "other";
    }

    /**
     * h(4) gives "unspecified" and h(5) throws.
     */
    public static String h(int i) {
        if (i == 1) {
            return "beginToRender";
        }
        if (i == 2) {
            return "definedByJavascript";
        }
        if (i == 3) {
            return "onePixel";
        }
        if (i != 4) {
            throw null;
        }
        return "unspecified";
    }

    /**
     * Shifts 1 to 5 down to 0 to 4, maps 6 to -1, and throws NullPointerException otherwise; for
     * example 3 gives 2.
     */
    public static int i(int i) {
        if (i == 1) {
            return 0;
        }
        if (i != 2) {
            if (i == 3) {
                return 2;
            }
            if (i != 4) {
                if (i != 5) {
                    if (i != 6) {
                        throw null;
                    }
                    // -1 sets 6 apart from the shifted indexes, which are all 0 or above.
                    return -1;
                }
                return 4;
            }
            return 3;
        }
        return 1;
    }

    /**
     * madhabName(1) gives "SHAFI" and madhabName(2) gives "HANAFI"; 0 and 3 throw.
     */
    public static String madhabName(int i) {
        if (i == 1) {
            return "SHAFI";
        }
        if (i != 2) {
            throw null;
        }
        return "HANAFI";
    }

    /**
     * Index 1 is NONE, so FAJR starts at 2.
     */
    public static String prayerName(int i) {
        // prayerName(7) gives "ISHA"; 0 and 8 throw.
        switch (i) {
            case 1:
                return "NONE";
            case 2:
                return "FAJR";
            case 3:
                return "SUNRISE";
            case 4:
                return "DHUHR";
            case 5:
                return "ASR";
            case 6:
                return "MAGHRIB";
            case 7:
                return "ISHA";
            default:
                throw null;
        }
    }

    /**
     * z(2) gives "ADDING"; unlike A, 1 means "NONE" here.
     */
    public static String z(int i) {
        // Labels for 1 to 3; other values give the text "null".
        return i != 1 ? i != 2 ? i != 3 ? "null" : "REMOVING" : "ADDING" : "NONE";
    }

    /**
     * The message and cause are only logged, not attached; the returned exception is empty and is
     * not thrown here.
     */
    public static RemoteException j(String message, Throwable cause) {
        // The error is logged at call time even if the caller never throws the result.
        ErrorLogger.logError(message, cause);
        return new RemoteException();
    }

    /**
     * Wraps source and i in a new dx and returns what of1.b gives for it; l does the same for a
     * vf1 source.
     */
    public static vf1 k(tf1 source, int i) {
        return of1.b(new dx(source, i));
    }

    public static vf1 l(vf1 source, int i) {
        return of1.b(new dx(source, i));
    }

    /**
     * m, n and o follow k's pattern with their own wrapper class, passing the arguments in the
     * order received.
     */
    public static vf1 m(vf1 source, ra0 input, int i) {
        return of1.b(new e70(source, input, i));
    }

    public static vf1 n(vf1 source, ra0 input, vf1 other, int i) {
        return of1.b(new qq(source, input, other, i));
    }

    public static vf1 o(vf1 source, vf1 other, int i) {
        return of1.b(new fr(source, other, i));
    }

    // Posts a task to the client and waits for the receiver's string result.
    public static String p(e1_2 client, r0_2 receiver, int i, long timeout) {
        // The receiver goes into the posted task before its result is read with the given timeout.
        client.f(new l1_2(client, receiver, i));
        return receiver.K1(timeout);
    }

    /**
     * A null prefix throws NullPointerException; a null fragment or suffix is appended as "null".
     */
    public static String q(String prefix, Fragment fragment, String suffix) {
        // For example q("a", null, "b") gives "anullb".
        return new StringBuilder(prefix).append(fragment).append(suffix).toString();
    }

    /**
     * Null arguments become "null" in the result.
     */
    public static String r(String first, String second) {
        // r(null, null) gives "nullnull", never null itself.
        return first + second;
    }

    /**
     * As in q, only a null first part throws; later nulls are appended as "null".
     */
    public static String s(String first, String second, String third) {
        // s("x", null, "y") gives "xnully".
        return new StringBuilder(first).append(second).append(third).toString();
    }

    /**
     * Same as s, but the builder is returned unfinished so the caller can keep appending.
     */
    public static StringBuilder t(String first, String second, String third) {
        return new StringBuilder(first).append(second).append(third);
    }

    /**
     * Throws ClassCastException for every argument, null included.
     */
    public static void u(Object obj) {
        throw new ClassCastException();
    }

    /**
     * Parts are appended in argument order; null parts append "null".
     */
    public static void v(StringBuilder builder, String first, String second, String third, String fourth) {
        // v(sb, "a", "b", "c", "d") leaves sb ending in "abcd"; nothing is returned, so the result
        // is seen only through sb.
        builder.append(first);
        builder.append(second);
        builder.append(third);
        builder.append(fourth);
    }

    /**
     * Same shape as k, with g40 in place of dx.
     */
    public static vf1 w(tf1 source, int i) {
        return of1.b(new g40(source, i));
    }
}
