/*
 * Binding for the calendar screen: inflate builds the layout, and the constructor finds back,
 * namelist and setting once, so callers read fields instead of repeating findViewById.
 */
package qibla.compass.qiblafinder.prayertime.qiblacompass.qibladirection.hijricalendar.finddirection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import qibla.compass.qiblafinder.prayertime.qiblacompass.qibladirection.hijricalendar.finddirection.R;

public final class ActivityCalendarDisplayBinding {
    private final View rootView;
    public final ImageView back;
    public final ListView namelist;
    public final View setting;

    private ActivityCalendarDisplayBinding(View rootView) {
        this.rootView = rootView;
        this.back = rootView.findViewById(R.id.back);
        this.namelist = rootView.findViewById(R.id.namelist);
        this.setting = rootView.findViewById(R.id.setting);
    }

    public static ActivityCalendarDisplayBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToRoot false returns the layout's own root, not yet attached,
        // for the caller to set as content.
        return new ActivityCalendarDisplayBinding(inflater.inflate(R.layout.activity_calendar_display, null, false));
    }

    public View getRoot() {
        return rootView;
    }
}
