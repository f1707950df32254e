/*
 * The prayer timing screen. onCreate reads the saved madhab under "check" from the private
 * "com.example.settings" file and, when it is "HANAFI", shows the Hanafi tab as selected. The back
 * and the two tabs get a MadhabTabListener each, with kinds 0, 1 and 2. The PrayerTimingsFragment
 * is added only on first creation, with the "fragment_prayertime" argument.
 */
package com.app.qiblacompass.ui.activities.prayer;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.prayer.PrayerTimingsFragment;
import databinding.PrayerTimingBinding;
import prayer.MadhabTabListener;
import qibla.compass.qiblafinder.prayertime.qiblacompass.qibladirection.hijricalendar.finddirection.R;

/**
 * Prayer Timing screen: hosts PrayerTimingsFragment, with back and the Hanafi/Shafi tabs. The
 * madhab is kept under "check" in "com.example.settings".
 */
public class PrayerTimingActivity extends FragmentActivity {
    public SharedPreferences sharedPreferences;
    public PrayerTimingBinding binding;
    public Bundle bundle;
    public Class fragmentClass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = PrayerTimingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        sharedPreferences = getSharedPreferences("com.example.settings", 0);
        // Putting the constant first avoids a NullPointerException when nothing is saved. Any
        // value other than "HANAFI" leaves the icons and labels as the layout declares them.
        if ("HANAFI".equals(sharedPreferences.getString("check", null))) {
            binding.hanafiIcon.setImageResource(R.drawable.ic_hanafi_select);
            binding.hanafiLabel.setTextColor(Color.parseColor("#4CAF50"));
            binding.shafiIcon.setImageResource(R.drawable.ic_shafi_unselect);
            binding.shafiLabel.setTextColor(Color.WHITE);
        }
        // Kind 0 goes to back, 1 to the Hanafi tab and 2 to the Shafi tab.
        binding.back.setOnClickListener(new MadhabTabListener(this, 0));
        binding.hanafiTab.setOnClickListener(new MadhabTabListener(this, 1));
        binding.shafiTab.setOnClickListener(new MadhabTabListener(this, 2));
        // bundle and fragmentClass are set only here, so after a recreation they keep their
        // defaults while the fragment manager restores the fragment with its saved arguments.
        if (savedInstanceState == null) {
            bundle = new Bundle();
            // The fragment reads this argument under the key "fragment_prayertime".
            bundle.putString("fragment_prayertime", "Prayer Timings");
            fragmentClass = PrayerTimingsFragment.class;
            Fragment fragment = new PrayerTimingsFragment();
            fragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_layout_for_activity_navigation, fragment).commit();
        }
    }
}
