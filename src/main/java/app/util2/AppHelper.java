/*
 * Gathers unrelated helpers behind one class that implements many callback interfaces. They cover
 * colon-separated time-string arithmetic, a text-direction scan, JavaScript calls into a WebView,
 * and building Tink keys, keysets and primitives. They also log profile-installer results, set up
 * the lifecycle report fragment, open HTTP GET connections and write counters to
 * SharedPreferences. The only shared state is the static appContext, which the Context constructor
 * and getInstance set and the save methods read, so one of those must run before any save. Many of
 * the interface methods are no-ops or return their argument unchanged.
 */
package app.util2;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Path;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.method.KeyListener;
import android.util.Log;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.webkit.WebView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ReportFragment;

import com.google.android.gms.internal.ads.a21;
import com.google.android.gms.internal.ads.b20;
import com.google.android.gms.internal.ads.b81;
import com.google.android.gms.internal.ads.ba1;
import com.google.android.gms.internal.ads.d20;
import com.google.android.gms.internal.ads.d81;
import com.google.android.gms.internal.ads.e31;
import com.google.android.gms.internal.ads.e51;
import com.google.android.gms.internal.ads.e81;
import com.google.android.gms.internal.ads.er0;
import com.google.android.gms.internal.ads.f21;
import com.google.android.gms.internal.ads.f31;
import com.google.android.gms.internal.ads.f51;
import com.google.android.gms.internal.ads.f71;
import com.google.android.gms.internal.ads.g21;
import com.google.android.gms.internal.ads.g3;
import com.google.android.gms.internal.ads.g61;
import com.google.android.gms.internal.ads.gb1;
import com.google.android.gms.internal.ads.h2_2;
import com.google.android.gms.internal.ads.h31;
import com.google.android.gms.internal.ads.h71;
import com.google.android.gms.internal.ads.l60;
import com.google.android.gms.internal.ads.m21;
import com.google.android.gms.internal.ads.o41;
import com.google.android.gms.internal.ads.ou;
import com.google.android.gms.internal.ads.p41;
import com.google.android.gms.internal.ads.q5_2;
import com.google.android.gms.internal.ads.q91;
import com.google.android.gms.internal.ads.r40;
import com.google.android.gms.internal.ads.r_2;
import com.google.android.gms.internal.ads.rs0;
import com.google.android.gms.internal.ads.tw0;
import com.google.android.gms.internal.ads.u_2;
import com.google.android.gms.internal.ads.ua1;
import com.google.android.gms.internal.ads.v81;
import com.google.android.gms.internal.ads.v_2;
import com.google.android.gms.internal.ads.vl1;
import com.google.android.gms.internal.ads.w41;
import com.google.android.gms.internal.ads.x41;
import com.google.android.gms.internal.ads.z11;
import com.google.android.gms.internal.ads.z41;
import com.google.android.gms.internal.ads.zb1;

import com.google.android.gms.internal.play_billing.k2_2;

import g7.c_2;
import g7.k_2;

import i2.g_2;

import i8.p_2;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import k0.f_2;

import k1.d_2;

import kotlin.text.StringsKt;

import m5.n_2;

import org.json.JSONException;
import org.json.JSONObject;

import app.coroutine.j_2;

import u5.f0_2;

import app.tasbih.constants.d0_2;

import y2.b_2;

public class AppHelper implements d_2, y4.d_2, v_2, r40, n_2,
        er0, l60, tw0, x41,
        z41, vl1, j_2,
        p_2, f_2, c_2,
        d0_2 {

    /**
     * Written by every Context-constructor call, so the last context passed in wins for all
     * instances; it stays null until then, and the save methods would then throw
     * NullPointerException.
     */
    public static Context appContext;

    /**
     * Each sharedInstance field and resultContinuation holds its own separate instance from the
     * no-argument constructor; none of them sets appContext.
     */
    public static final AppHelper sharedInstance1 = new AppHelper();

    public static final AppHelper sharedInstance2 = new AppHelper();

    public static final AppHelper sharedInstance3 = new AppHelper();

    public static final AppHelper sharedInstance4 = new AppHelper();

    public static final AppHelper sharedInstance5 = new AppHelper();

    public static final AppHelper sharedInstance6 = new AppHelper();

    public static final AppHelper sharedInstance7 = new AppHelper();

    public static final AppHelper sharedInstance8 = new AppHelper();

    public static final AppHelper sharedInstance9 = new AppHelper();

    public static final AppHelper sharedInstance10 = new AppHelper();

    public static final AppHelper sharedInstance11 = new AppHelper();

    public static final AppHelper sharedInstance12 = new AppHelper();

    public static final AppHelper sharedInstance13 = new AppHelper();

    public static final AppHelper sharedInstance14 = new AppHelper();

    public static final AppHelper sharedInstance15 = new AppHelper();

    public static final AppHelper sharedInstance16 = new AppHelper();

    public static final AppHelper sharedInstance17 = new AppHelper();

    public static final AppHelper sharedInstance18 = new AppHelper();

    public static final AppHelper sharedInstance19 = new AppHelper();

    public static final AppHelper resultContinuation = new AppHelper();

    public AppHelper() {
    }

    /**
     * The int and Object arguments of these constructors are ignored; each builds the same
     * stateless instance as the no-argument constructor.
     */
    public AppHelper(int mode) {
    }

    public AppHelper(int mode, int extra) {
    }

    public AppHelper(int mode, Object arg) {
    }

    /**
     * Assigns a static field, so constructing any instance with a context changes the context
     * every static save method uses.
     */
    public AppHelper(Context context) {

        appContext = context;
    }

    /**
     * Builds a new instance on every call rather than caching one; its real effect is to overwrite
     * appContext. The inner synchronized block takes the same class monitor the static
     * synchronized method already holds.
     */
    public static synchronized AppHelper getInstance(Context context) {
        synchronized (AppHelper.class) {

            return new AppHelper(context);
        }
    }

    /**
     * Returns one label per entry in input order; a null list or an entry that fails to parse ends
     * the loop, and the labels gathered so far are still returned.
     */
    public static ArrayList<String> toAmPmList(ArrayList<String> times) {
        ArrayList<String> ampmList = new ArrayList<String>();
        try {
            final int size = times.size();
            for (int i = 0; i < size; i++) {
                // Kotlin split with limit 0 has no limit, so "8:30" becomes ["8", "30"].
                final String[] parts = StringsKt.split(
                        times.get(i), new String[]{
                                ":"
                        }, false, 0).toArray(new String[0]);

                // Only the part before the first colon is read: hours 0 to 11 give AM and 12 or
                // more give PM, so "00:30" gives AM and "13:05" gives PM.
                int hour = Integer.parseInt(parts[0]);
                ampmList.add((hour < 12) ? "AM" : "PM");
            }
        } catch (Exception e) {
            // A malformed entry ends the list early.
        }
        return ampmList;
    }

    // Returns 0 for right-to-left, 1 for left-to-right, 2 if no strong character was found.
    @Override
    public int a(CharSequence text, int length) {
        // The loop stops at the first strong character, so "123 abc" returns 1, because the digits
        // and the space are not strong and 'a' is. The length must not exceed text.length(), or
        // charAt throws.
        int bidiResult = 2;
        int i = 0;
        final int charCount = length;
        while (i < charCount && bidiResult == 2) {
            byte directionality = Character.getDirectionality(text.charAt(i));
            switch (directionality) {
                // 0, 14 and 15 are Character.DIRECTIONALITY_LEFT_TO_RIGHT and its embedding and
                // override forms; 1, 2, 16 and 17 are the right-to-left, Arabic, and right-to-left
                // embedding and override forms.
                case 0:
                case 14:
                case 15:
                    bidiResult = 1;
                    break;
                case 1:
                case 2:
                case 16:
                case 17:
                    bidiResult = 0;
                    break;
                default:
                    bidiResult = 2;
                    break;
            }
            ++i;
        }
        return bidiResult;
    }

    public static void evaluateJs(WebView view, String script) {

        // A null view or an empty or null script does nothing.
        if (view == null || TextUtils.isEmpty(script)) {
            return;
        }

        try {
            view.evaluateJavascript(script, null);
        } catch (IllegalStateException e) {
            // When evaluateJavascript throws IllegalStateException, the script is run as a
            // javascript: URL instead, and its result is discarded either way.
            view.loadUrl("javascript: " + script);
        }

    }

    @Override
    public Object apply(Object o) {
        // Casts to k2_2, so any other argument fails with ClassCastException.
        return ((k2_2) o).b();
    }

    /**
     * Pads only single-character values below 10, so "7" gives "07" while "12" and "-5" are
     * returned unchanged; non-numeric input throws NumberFormatException.
     */
    public static String padTwoDigits(String date) {
        if (Integer.parseInt(date) < 10 && date.length() == 1) {
            return "0" + date;
        }
        return date;
    }

    @Override
    public void b() {

    }

    /**
     * Adds a signed minute offset to an "H:M" string and carries into the hour; hours are not
     * wrapped at 24, and a missing colon throws ArrayIndexOutOfBoundsException.
     */
    public static String offsetTime(int minute, String time) {

        int ix = 60;
        String[] time_parts = StringsKt.split(
                time, new String[]{
                        ":"
                }, false, 0).toArray(new String[0]);
        int hour_part = Integer.parseInt(time_parts[0]);
        int minute_part = Integer.parseInt(time_parts[1]);
        minute_part += minute;
        // For example, "10:50" plus 25 gives 75 minutes, which becomes hour 11 and minute 15.
        if (minute_part >= ix) {
            hour_part += minute_part / ix;
            minute_part = minute_part % ix;
        }
        // Java division truncates toward zero, so one extra hour is borrowed. For -10 minutes the
        // hour drops by 1 and the minute becomes 50; for -60 the minute becomes 60, so the inner
        // branch turns it into -1 hour and 0 minutes.
        if (minute_part < 0) {
            hour_part += minute_part / ix - 1;
            minute_part = (minute_part % ix) + ix;
            if (minute_part == ix) {
                hour_part++;
                minute_part = 0;
            }
        }

        // Parts are not zero-padded, so 11 hours and 5 minutes gives "11:5".
        return hour_part + ":" + minute_part;
    }

    @Override
    public int c(int paramInt) {

        // Returns its argument unchanged.
        return paramInt;
    }

    @Override
    public r_2[] e(Uri paramUri, Map map) {
        int flags = u_2.a;
        AtomicInteger counter = ou.L;
        // Each call returns a fresh two-element array of g3 and h2_2; the Uri and map are not
        // consulted.
        return new r_2[]{new g3(), new h2_2()};
    }

    /**
     * This and the next few methods pass their input through unchanged or do nothing.
     */
    public InputConnection wrapInputConnection(InputConnection inputConnection, EditorInfo editorInfo) {
        return inputConnection;
    }

    public KeyListener wrapKeyListener(KeyListener keyListener) {
        return keyListener;
    }

    public void onAttachState(boolean z) {

    }

    /**
     * Turns key parameters into a g61 wrapping an f21 primitive plus an output prefix. It builds a
     * key-data proto from fields a, c and d, looks up the key manager registered for its type,
     * checks that the manager supports f21, parses and validates the key, then derives the prefix
     * bytes from the output-prefix ordinal.
     */
    @Override
    public Object l(g_2 params) throws GeneralSecurityException {
        p41 keyParams = (p41) params;
        e51 keyParamsProto = keyParams.l;
        int format = o41.b[r.h_2.d(keyParamsProto.d)];
        // Each field is set with the same d()-then-static-setter pairing on the builder; new
        // fields should follow that pairing before b() builds the message.
        ua1 keyDataBuilder = b81.v();
        keyDataBuilder.d();
        b81.B((b81) keyDataBuilder.s, keyParamsProto.a);
        keyDataBuilder.d();
        b81.C((b81) keyDataBuilder.s, keyParamsProto.c);
        keyDataBuilder.d();
        b81.D((b81) keyDataBuilder.s, keyParamsProto.d);
        b81 keyData = (b81) keyDataBuilder.b();
        String keyType = keyData.A();
        ba1 serializedKey = keyData.z();
        // The registry is looked up by the key type string taken from the built key data.
        z11 entry = ((a21) m21.a.get()).b(keyType);
        boolean supported = ((Map) entry.a.b).keySet().contains(f21.class);
        boolean first = true;
        i.d_2 keyManager = entry.a;
        // When the manager does not list f21, control skips to the error at the end, which names
        // every primitive the manager does support.
        if (supported) {
            try {
                if (!((Map) keyManager.b).keySet().contains(f21.class) && !Void.class.equals(f21.class)) {
                    throw new IllegalArgumentException(
                            String.format("Given internalKeyMananger %s does not support primitive class %s",
                                    keyManager.toString(), f21.class.getName()));
                }
            } catch (IllegalArgumentException e2) {
                throw new GeneralSecurityException("Primitive type not supported", e2);
            }
            Object primitive;
            try {
                // A gb1 thrown while parsing or creating the primitive is rethrown as
                // GeneralSecurityException naming the manager's class.
                q91 key = keyManager.v(serializedKey);
                if (Void.class.equals(f21.class)) {
                    throw new GeneralSecurityException("Cannot create a primitive for Void");
                }
                keyManager.x(key);
                primitive = keyManager.z(key, f21.class);
            } catch (gb1 e) {
                throw new GeneralSecurityException(
                        "Failures parsing proto of type " + ((Class) keyManager.a).getName(), e);
            }
            // Ordinal 1 yields 0x01 followed by the 4-byte key id, ordinals 2 and 4 yield 0x00
            // followed by the id, and ordinal 3 yields no prefix. ByteBuffer is big-endian, so id
            // 0x12345678 at ordinal 1 gives bytes 01 12 34 56 78; any other ordinal throws.
            v81 outputPrefix = keyParamsProto.e;
            int ordinal = outputPrefix.ordinal();
            byte[] array;
            if (ordinal != 1) {
                if (ordinal != 2) {
                    if (ordinal == 3) {
                        array = new byte[0];
                    } else if (ordinal == 4) {
                        array = ByteBuffer.allocate(5).put((byte) 0).putInt(
                                keyParamsProto.f.intValue()).array();
                    } else {
                        throw new GeneralSecurityException("unknown output prefix type");
                    }
                } else {
                    array = ByteBuffer.allocate(5).put((byte) 0).putInt(
                            keyParamsProto.f.intValue()).array();
                }
            } else {
                array = ByteBuffer.allocate(5).put((byte) 1).putInt(
                        keyParamsProto.f.intValue()).array();
            }
            return new g61((f21) primitive, outputPrefix, array);
        }
        // Builds a comma-separated list of canonical class names, using the first flag to skip the
        // separator before the first entry, for example "A, B".
        String name = f21.class.getName();
        String name2 = String.valueOf(keyManager.getClass());
        Set<Class> keySet = ((Map) keyManager.b).keySet();
        StringBuilder sb = new StringBuilder();
        for (Class primitiveClass : keySet) {
            if (!first) {
                sb.append(", ");
            }
            sb.append(primitiveClass.getCanonicalName());
            first = false;
        }
        throw new GeneralSecurityException(
                zb1.k("Primitive type ", name, " not supported by key manager of type ", name2,
                        ", supported primitives: ").append(sb.toString()).toString());
    }

    @Override
    public void zza(Object o) {

        ((d20) o).t(z6.c_2.Z(11, null, null));
    }

    /**
     * Logs the signals as JSON indented by two spaces and returns the same object unchanged;
     * toString(2) can throw JSONException.
     */
    @Override
    public Object zza_7(Object obj) throws JSONException {
        JSONObject jSONObject = (JSONObject) obj;
        f0_2.a("Ad request signals:");
        f0_2.a(jSONObject.toString(2));
        return jSONObject;
    }

    /**
     * Always throws, so callers must never rely on a value from it.
     */
    @Override
    public Object zza_5() {
        throw new IllegalStateException();
    }

    public void onStartup() {

    }

    public void onFocusChanged(boolean paramBoolean) {

    }

    @Override
    public void o(boolean z, Context context, b20 adConfig) {

    }

    /**
     * Builds "if(window.omidBridge!==undefined){omidBridge.<methodName>(args)}" so the call does nothing
     * on pages without the bridge. For example, ("f", "a", 3, null) gives omidBridge.f("a",3,"").
     * A null webView evaluates nothing.
     */
    public void callOmidBridge(WebView webView, String methodName, Object... args) {
        // When webView is null, only rs0.a is read and no script runs.
        if (webView == null) {
            rs0.a.booleanValue();
        } else {
            StringBuilder sb = new StringBuilder(128);
            sb.append("if(window.omidBridge!==undefined){omidBridge.");
            sb.append(methodName);
            sb.append("(");
            int length = args.length;

            if (length > 0) {
                int i = 0;
                while (true) {
                    Object obj = args[i];
                    if (obj == null) {
                        sb.append("\"\"");
                    } else if (obj instanceof String) {
                        String obj2 = obj.toString();
                        if (obj2.startsWith("{")) {
                            sb.append(obj2);
                        } else {
                            sb.append('\"');
                            sb.append(obj2);
                            sb.append('\"');
                        }
                    } else {
                        sb.append(obj);
                    }
                    sb.append(",");
                    i++;
                    if (i >= length) {
                        break;
                    }
                }
                // Drops the trailing comma added after the last argument; with no arguments
                // nothing is removed and the call is "()".
                sb.setLength(sb.length() - 1);
            }

            sb.append(")}");
            final String script = sb.toString();
            final Handler handler = webView.getHandler();
            // Scripts are posted to the view's handler when called off its thread; with no
            // handler, or already on its looper, the script runs directly.
            if (handler != null && Looper.myLooper() != handler.getLooper()) {
                handler.post(new q5_2(this, webView, script, 7));
            } else {

                evaluateJs(webView, script);
            }
        }
    }

    // Result format: hours:minutes:slotIndex
    public static String findNextTimeSlot(ArrayList<String> timeSlotsFajr, int currentHour, int currentMinute) {
        ArrayList<String> fullResultsSlots = new ArrayList<String>();
        StringsKt.split(timeSlotsFajr.get(1), new String[]{
                " "
        }, false, 0).toArray(new String[0]);
        StringBuilder sb = new StringBuilder();
        sb.append("12/12/11 ");
        sb.append(currentHour);
        sb.append(":");
        sb.append(currentMinute);
        sb.append(":00 ");

        // Parses a fixed-date string with the deprecated Date(String) constructor so that the hour
        // and minute can be reformatted as two-digit "HH" and "mm", for example 9 and 5 giving
        // "09" and "05".
        Date dateObj = new Date(sb.toString());

        final String curentTimeHour = "" + new SimpleDateFormat("HH").format(dateObj);

        final String curentTimeMinute = new SimpleDateFormat("mm").format(dateObj);

        int slotHour = 0;
        int nowHour = 0;
        String[] parts = null;

        // Every slot whose hour is at or after the current hour adds a "hours:minutes:index"
        // entry, and only the first one added is returned, so slots are expected in ascending
        // order.
        for (int i = 0; i < timeSlotsFajr.size(); i++) {
            parts = StringsKt.split(

                    timeSlotsFajr.get(i), new String[]{
                            ":"
                    }, false, 0).toArray(
                    new String[0]);
            slotHour = Integer.parseInt(parts[0]);
            nowHour = Integer.parseInt(curentTimeHour);

            if (slotHour >= nowHour) {
                int hourDiff = Integer.parseInt(parts[0]) - Integer.parseInt(curentTimeHour);
                String finalHrs = "" + hourDiff;

                String finalMins;
                // The minute borrow works like this: at 10:40 the slot "11:15" gives 0 hours and
                // 20 + 15 = 35 minutes, which is "0:35:i".
                if (Integer.parseInt(parts[1]) < Integer.parseInt(curentTimeMinute)) {
                    int left =
                            60 - Integer.parseInt(curentTimeMinute);

                    if (Integer.parseInt(finalHrs) > 0) {
                        finalHrs = zb1.i("", (Integer.parseInt(finalHrs) - 1));
                        finalMins = "" + (left + Integer.parseInt(
                                parts[1]));
                    } else {
                        // A slot in the current hour whose minute has already passed, such as
                        // "10:20" at 10:40, is skipped instead of yielding a negative hour.
                        continue;
                    }
                } else {
                    finalMins = "" + (Integer.parseInt(parts[1]) - Integer.parseInt(
                            curentTimeMinute));
                }
                fullResultsSlots.add((finalHrs + ":" + finalMins + ":" + i));
            }
        }
        // Reached when no slot is left today, so index 0 is used as the next slot.
        if (fullResultsSlots.size() < 1) {
            String finalHrs;
            String finalMins;
            // With no slot left today, both branches wait for the first slot tomorrow. For
            // example, at 22:30 the slot "05:10" gives 24 - 22 + 5 = 7 hours, which borrows to
            // "6:40:0".
            if (nowHour > 18) {

                final String[] newSplits = StringsKt.split(
                        timeSlotsFajr.get(0), new String[]{
                                ":"
                        }, false, 0).toArray(
                        new String[0]);
                int firstSlotHour = Integer.parseInt(newSplits[0]);
                finalHrs = zb1.i("", 24 - Integer.parseInt(curentTimeHour) + firstSlotHour);
                if (Integer.parseInt(newSplits[1]) < Integer.parseInt(curentTimeMinute)) {
                    int left = 60 - Integer.parseInt(
                            curentTimeMinute);

                    finalHrs = zb1.i("", (Integer.parseInt(finalHrs) - 1));
                    finalMins = zb1.i("",
                            (left + Integer.parseInt(
                                    newSplits[1])));
                } else {
                    finalMins = "" + (Integer.parseInt(
                            newSplits[1]) - Integer.parseInt(
                            curentTimeMinute));
                }
                finalHrs = finalHrs + ":" + finalMins;
            } else {
                parts = StringsKt.split(timeSlotsFajr.get(0), new String[]{":"}, false, 0).toArray(new String[0]);
                // nowHour still holds the current hour parsed inside the loop. For example, at
                // 15:15 the slot "04:30" gives 24 - 15 + 4 = 13 hours and 15 minutes, which is
                // "13:15:0".
                int hourDiff = 24 - nowHour + Integer.parseInt(parts[0]);
                finalHrs = "" + hourDiff;
                if (Integer.parseInt(parts[1]) < Integer.parseInt(curentTimeMinute)) {
                    int left = 60 - Integer.parseInt(
                            curentTimeMinute);
                    int hours = Integer.parseInt(finalHrs) - 1;
                    int minutes = left + Integer.parseInt(
                            parts[1]);
                    finalHrs = zb1.i("", hours);
                    finalMins = "" + minutes;
                } else {
                    int minutes = Integer.parseInt(parts[1]) - Integer.parseInt(
                            curentTimeMinute);
                    finalMins = "" + minutes;
                }
                finalHrs = finalHrs + ":" + finalMins;
            }
            // The trailing ":0" is the index of the first slot.
            fullResultsSlots.add((finalHrs + ":0"));
        }

        return fullResultsSlots.get(0);
    }

    public InputFilter[] filterInputs(InputFilter[] filters) {

        return filters;
    }

    @Override
    public Object then(k_2 task) {
        return null;
    }

    @Override
    public Object f(b_2 reader, float f) throws y2.a_2 {
        // Rounds the value read from the reader times f to the nearest whole number, so 2.4 times
        // 1.5 gives 4.
        return Math.round(
                x2.n_2.d(reader) * f);
    }

    /**
     * For ("note", "INSERT") this gives the backtick-quoted identifier
     * `room_table_modification_trigger_note_INSERT`, and backticks let SQLite accept it as a name.
     */
    public static String triggerName(String tableName, String triggerType) {
        StringBuilder sb = new StringBuilder();
        sb.append("`room_table_modification_trigger_");
        sb.append(tableName);
        sb.append("_");
        sb.append(triggerType);
        sb.append("`");
        return sb.toString();
    }

    /**
     * Maps a result code to its label and logs it under the ProfileInstaller tag; an unknown code
     * logs an empty message.
     */
    @Override
    public void j(int resultCode, Object obj) {
        String str;
        if (resultCode != 10) {
            if (resultCode != 11) {
                switch (resultCode) {
                    case 1:
                        str = "RESULT_INSTALL_SUCCESS";
                        break;
                    case 2:
                        str = "RESULT_ALREADY_INSTALLED";
                        break;
                    case 3:
                        str = "RESULT_UNSUPPORTED_ART_VERSION";
                        break;
                    case 4:
                        str = "RESULT_NOT_WRITABLE";
                        break;
                    case 5:
                        str = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                        break;
                    case 6:
                        str = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                        break;
                    case 7:
                        str = "RESULT_IO_EXCEPTION";
                        break;
                    case 8:
                        str = "RESULT_PARSE_EXCEPTION";
                        break;
                    default:
                        str = "";
                        break;
                }
            } else {
                str = "RESULT_DELETE_SKIP_FILE_SUCCESS";
            }
        } else {
            str = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
        }
        // Codes 6, 7 and 8 are logged as errors with obj cast to Throwable, so obj must be a
        // Throwable or null for those codes, or the cast throws.
        if (resultCode == 6 || resultCode == 7 || resultCode == 8) {
            Log.e("ProfileInstaller", str, (Throwable) obj);
            return;
        }

        Log.d("ProfileInstaller", str);
    }

    /**
     * On API 29 and above it also registers ReportFragment lifecycle callbacks on the activity;
     * the report fragment is added on every API level.
     */
    public static void initLifecycleDispatcher(Activity activity) {
        if (Build.VERSION.SDK_INT >= 29) {
            activity.registerActivityLifecycleCallbacks(new ReportFragment.LifecycleCallbacks());
        }
        FragmentManager fragmentManager = activity.getFragmentManager();
        // The tag lookup keeps a second call from adding a duplicate fragment.
        if (fragmentManager.findFragmentByTag("androidx.lifecycle.LifecycleDispatcher.report_fragment_tag") == null) {
            fragmentManager.beginTransaction().add(new ReportFragment(), "androidx.lifecycle.LifecycleDispatcher.report_fragment_tag").commit();
            // Runs the commit at once so the fragment is attached before this method returns.
            fragmentManager.executePendingTransactions();
        }
    }

    @Override
    public void i() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    /**
     * Builds a keyset template for the AES-EAX key type URL. Parameter b goes into the nested
     * params and parameter a into the key format, the format is serialized as the value, and the
     * variant is mapped to an output prefix.
     */
    @Override
    public f51 k(g21 obj) throws GeneralSecurityException {
        f31 aesEaxParams = (f31) obj;
        w41 keyConfig = h31.a;
        d81 keysetBuilder = e81.v();
        keysetBuilder.f("type.googleapis.com/google.crypto.tink.AesEaxKey");
        ua1 keyBuilder = f71.w();
        ua1 paramsBuilder = h71.w();
        paramsBuilder.d();
        h71.z((h71) paramsBuilder.s, aesEaxParams.b);

        h71 keyParams = (h71) paramsBuilder.b();
        keyBuilder.d();
        f71.A((f71) keyBuilder.s, keyParams);
        keyBuilder.d();
        f71.B((f71) keyBuilder.s, aesEaxParams.a);
        keysetBuilder.g(((f71) keyBuilder.b()).c());
        e31 outputPrefixType = aesEaxParams.c;
        v81 outputPrefix;
        // Only the three variants e31.b, e31.c and e31.d map to TINK, CRUNCHY and RAW; any other
        // variant throws with its string form appended to the message.
        if (e31.b.equals(outputPrefixType)) {
            outputPrefix = v81.TINK;
        } else if (e31.c.equals(outputPrefixType)) {
            outputPrefix = v81.CRUNCHY;
        } else if (e31.d.equals(outputPrefixType)) {
            outputPrefix = v81.RAW;
        } else {
            throw new GeneralSecurityException("Unable to serialize variant: ".concat(String.valueOf(outputPrefixType)));
        }
        keysetBuilder.e(outputPrefix);
        return f51.a((e81) keysetBuilder.b());
    }

    public static Path createLinePath(float startX, float startY, float endX, float endY) {

        // Draws one segment from (startX, startY) to (endX, endY).
        Path path = new Path();
        path.moveTo(startX, startY);
        path.lineTo(endX, endY);
        return path;
    }

    /**
     * Does nothing unless the activity is a LifecycleOwner whose lifecycle is a LifecycleRegistry.
     */
    public static void dispatchLifecycleEvent(Activity activity, Lifecycle.Event event) {
        if (activity instanceof LifecycleOwner) {
            Lifecycle lifecycle = ((LifecycleOwner) activity).getLifecycle();
            if (lifecycle instanceof LifecycleRegistry) {
                ((LifecycleRegistry) lifecycle).handleLifecycleEvent(event);
            }
        }
    }

    public static w2.a_2 openGetConnection(String urlString) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(urlString).openConnection();
        connection.setRequestMethod("GET");
        // connect() does network I/O, so Android rejects this on the main thread; a malformed URL
        // throws MalformedURLException, which is an IOException.
        connection.connect();
        return new w2.a_2(connection);
    }

    /**
     * The three save methods write to the private "Counter" preferences file under the keys "33",
     * "speak" and "total". apply() commits in memory at once and writes to disk in the background.
     */
    public static void saveFlag(boolean flag) {
         SharedPreferences.Editor editor = appContext.getSharedPreferences(
                "Counter", Context.MODE_PRIVATE).edit();
        editor.putBoolean("33", flag);
        editor.apply();
    }

    /**
     * Overwrites any earlier speak count rather than adding to it.
     */
    public static void saveSpeakCount(int count) {
        SharedPreferences pref =
                appContext.getSharedPreferences("Counter", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt("speak", count);
        editor.apply();
    }

    /**
     * Overwrites the stored total; the caller must pass the full new value.
     */
    public static void saveTotal(int count) {
         SharedPreferences sh =
                appContext.getSharedPreferences("Counter", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sh.edit();
        editor.putInt("total", count);
        editor.apply();
    }
}
