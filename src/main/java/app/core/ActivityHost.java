/*
 * Shows the host layout and places a TasbihFragment in host_container the first time the activity
 * is created.
 */
package app.core;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import app.tasbih.ui.TasbihFragment;

import qibla.compass.qiblafinder.prayertime.qiblacompass.qibladirection.hijricalendar.finddirection.R;

// Hosts the tasbih counter.
public class ActivityHost extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_host);
        // After recreation the fragment manager restores the fragment by itself, so adding it
        // again would stack a second counter.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.host_container, new TasbihFragment()).commit();
        }
    }
}
