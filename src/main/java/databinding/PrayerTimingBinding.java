/*
 * Looks up the Prayer Timing views once by id from the prayer_timing layout, which inflate creates
 * without a parent. getRoot returns that tree for setContentView. A field is null when the layout
 * lacks its id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import qibla.compass.qiblafinder.prayertime.qiblacompass.qibladirection.hijricalendar.finddirection.R;

/** View binding of layout prayer_timing (the Prayer Timing screen). */
public final class PrayerTimingBinding {
    public final LinearLayout root;
    public final View back;
    public final View hanafiTab;
    public final ImageView hanafiIcon;
    public final TextView hanafiLabel;
    public final View shafiTab;
    public final ImageView shafiIcon;
    public final TextView shafiLabel;

    private PrayerTimingBinding(View root) {
        // The layout's root must be a LinearLayout, or this cast throws ClassCastException.
        this.root = (LinearLayout) root;
        back = root.findViewById(R.id.back);
        hanafiTab = root.findViewById(R.id.hanafi_tab);
        hanafiIcon = root.findViewById(R.id.hanafi_icon);
        hanafiLabel = root.findViewById(R.id.hanafi_label);
        shafiTab = root.findViewById(R.id.shafi_tab);
        shafiIcon = root.findViewById(R.id.shafi_icon);
        shafiLabel = root.findViewById(R.id.shafi_label);
    }

    public static PrayerTimingBinding inflate(LayoutInflater inflater) {
        // With a null parent and false, the root gets its layout params only when it is handed to
        // setContentView.
        return new PrayerTimingBinding(inflater.inflate(R.layout.prayer_timing, null, false));
    }

    public LinearLayout getRoot() {
        return root;
    }
}
