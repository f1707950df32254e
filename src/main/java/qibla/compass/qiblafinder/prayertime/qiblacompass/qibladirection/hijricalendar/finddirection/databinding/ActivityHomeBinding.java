/*
 * Binding for the home screen. inflate builds activity_home, and the constructor resolves the
 * navigation buttons and the ad card from the root. It also wraps the included content view in a
 * nested binding. Callers reach the current and next prayer labels through content, which searches
 * only inside that included view.
 */
package qibla.compass.qiblafinder.prayertime.qiblacompass.qibladirection.hijricalendar.finddirection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import qibla.compass.qiblafinder.prayertime.qiblacompass.qibladirection.hijricalendar.finddirection.R;

/** View binding of layout activity_home and its included content_home. */
public final class ActivityHomeBinding {
    public final View root;
    public final ContentHomeBinding content;
    public final CardView cardViewNative;
    public final View btnPrayerTimings;
    public final View btnHijriCalendar;
    public final View btnRamadan;
    public final View btnTasbih;
    public final View btnArCompass;

    private ActivityHomeBinding(View root) {
        this.root = root;
        // The included layout must carry the id content. Otherwise findViewById returns null and
        // the nested constructor throws NullPointerException on it.
        content = new ContentHomeBinding(root.findViewById(R.id.content));
        cardViewNative = root.findViewById(R.id.cardViewNative);
        btnPrayerTimings = root.findViewById(R.id.btnPrayerTimings);
        btnHijriCalendar = root.findViewById(R.id.btnHijriCalendar);
        btnRamadan = root.findViewById(R.id.btnRamadan);
        btnTasbih = root.findViewById(R.id.btnTasbih);
        btnArCompass = root.findViewById(R.id.btnArCompass);
    }

    public static ActivityHomeBinding inflate(LayoutInflater inflater) {
        // Inflated without a parent and left unattached, so the caller sets getRoot() as its
        // content view.
        return new ActivityHomeBinding(inflater.inflate(R.layout.activity_home, null, false));
    }

    public View getRoot() {
        return root;
    }

    /** Binding of content_home: the current and next prayer labels. */
    public static final class ContentHomeBinding {
        public final View root;
        public final TextView currentPrayerText;
        public final TextView nextPrayerText;

        ContentHomeBinding(View root) {
            this.root = root;
            currentPrayerText = root.findViewById(R.id.currentPrayerText);
            nextPrayerText = root.findViewById(R.id.nextPrayerText);
        }
    }
}
