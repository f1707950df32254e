/*
 * Handles clicks for the prayer timing screen, with the branch picked by the tab index it was
 * built with: 0 goes back, 1 selects Hanafi, and any other index selects Shafi. Each selection
 * sets an Asr method on a CalculationMethod and saves its madhab name under "check" in the
 * activity's preferences. It then builds a new PrayerTimingsFragment with a bundle argument, swaps
 * it into the navigation container, and recolors both tab icons and labels. The activity's
 * sharedPreferences and binding must be set before any selection click. Each selection overwrites
 * the activity's bundle and fragmentClass fields.
 */
package prayer;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.ActivityHelpers;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.prayer.PrayerTimingsFragment;

import calculation.CalculationMethod;

import com.app.qiblacompass.ui.activities.prayer.PrayerTimingActivity;

import databinding.PrayerTimingBinding;

import qibla.compass.qiblafinder.prayertime.qiblacompass.qibladirection.hijricalendar.finddirection.R;

import kotlin.jvm.internal.Intrinsics;

public final class MadhabTabListener implements android.view.View.OnClickListener {
    public final int tabIndex;
    /**
     * The listener keeps this activity for its whole life, reading its preferences and binding and
     * writing its bundle and fragmentClass fields on every selection click.
     */
    public final PrayerTimingActivity activity;

    public MadhabTabListener(PrayerTimingActivity activity, int tabIndex) {
        this.tabIndex = tabIndex;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (tabIndex) {
            case 0: /* back */ {
                PrayerTimingActivity act = activity;
                // Throws at once if the listener was built with a null activity, before any
                // preference or view is touched.
                Intrinsics.checkNotNullParameter(act, "this$0");
                act.onBackPressed();
                return;
            }
            case 1: /* select Hanafi */ {
                PrayerTimingActivity act = activity;
                Intrinsics.checkNotNullParameter(act, "this$0");
                CalculationMethod calculationParams = ActivityHelpers.calculationMethodFor(1);
                // Hanafi stores Asr method 2 and Shafi stores 1. The value is saved under the
                // "check" key through ActivityHelpers.madhabName.
                calculationParams.asrMethod = 2;
                // If the activity has not set its preferences yet,
                // throwUninitializedPropertyAccessException throws, so the throw after it is never
                // reached.
                SharedPreferences sharedPreferences = act.sharedPreferences;
                if (sharedPreferences == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                    throw null;
                }
                // apply() hands the write to the background, so the fragment created next may be
                // built before the new "check" value is on disk.
                sharedPreferences.edit().putString("check", ActivityHelpers.madhabName(calculationParams.asrMethod)).apply();
                Bundle bundle = new Bundle();
                // The bundle is stored on the activity before it is filled, because setArguments
                // below reads it back from act.bundle.
                act.bundle = bundle;
                act.fragmentClass = PrayerTimingsFragment.class;
                bundle.putString("fragment_prayertime", "Prayer Timings");
                Fragment fragment = null;
                try {
                    Class cls = act.fragmentClass;
                    // Reflective creation needs a public no-argument constructor. If it fails, the
                    // exception is only printed, fragment stays null, and checkNotNull then
                    // throws.
                    fragment = (Fragment) (cls != null ? cls.newInstance() : null);
                } catch (IllegalAccessException | java.lang.InstantiationException e) {
                    e.printStackTrace();
                }
                Intrinsics.checkNotNull(fragment);
                fragment.setArguments(act.bundle);
                FragmentManager supportFragmentManager = act.getSupportFragmentManager();
                supportFragmentManager.getClass();
                FragmentTransaction backStackRecord = supportFragmentManager.beginTransaction();
                // replace removes whatever fragment the container holds. With no addToBackStack
                // call, back does not return to the old fragment, and commit runs the change later
                // rather than at once.
                backStackRecord.replace(R.id.fragment_layout_for_activity_navigation, fragment);
                backStackRecord.commit();

                // The binding is checked again before each view access, so a binding that was
                // never set throws at its first use.
                PrayerTimingBinding prayerTimingBinding = act.binding;
                if (prayerTimingBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((ImageView) prayerTimingBinding.hanafiIcon).setImageResource(R.drawable.ic_hanafi_select);
                PrayerTimingBinding prayerTimingBinding2 = act.binding;
                if (prayerTimingBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((TextView) prayerTimingBinding2.hanafiLabel).setTextColor(Color.parseColor("#4CAF50"));

                PrayerTimingBinding prayerTimingBinding3 = act.binding;
                if (prayerTimingBinding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((ImageView) prayerTimingBinding3.shafiIcon).setImageResource(R.drawable.ic_shafi_unselect);
                PrayerTimingBinding prayerTimingBinding4 = act.binding;
                if (prayerTimingBinding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((TextView) prayerTimingBinding4.shafiLabel).setTextColor(-1);
                return;
            }
            // Follows the Hanafi branch step for step, but saves Asr method 1 and swaps which tab
            // gets the select drawable and the highlight color.
            default: /* select Shafi */ {
                PrayerTimingActivity act = activity;
                Intrinsics.checkNotNullParameter(act, "this$0");
                CalculationMethod calculationParams = ActivityHelpers.calculationMethodFor(1);
                calculationParams.asrMethod = 1;
                SharedPreferences sharedPreferences = act.sharedPreferences;
                if (sharedPreferences == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                    throw null;
                }
                sharedPreferences.edit().putString("check", ActivityHelpers.madhabName(calculationParams.asrMethod)).apply();
                Bundle bundle = new Bundle();
                act.bundle = bundle;
                act.fragmentClass = PrayerTimingsFragment.class;
                bundle.putString("fragment_prayertime", "Prayer Timings");
                Fragment fragment = null;
                try {
                    Class cls = act.fragmentClass;
                    fragment = (Fragment) (cls != null ? cls.newInstance() : null);
                } catch (IllegalAccessException | java.lang.InstantiationException e) {
                    e.printStackTrace();
                }
                Intrinsics.checkNotNull(fragment);
                fragment.setArguments(act.bundle);
                FragmentManager supportFragmentManager = act.getSupportFragmentManager();
                supportFragmentManager.getClass();
                FragmentTransaction backStackRecord = supportFragmentManager.beginTransaction();
                backStackRecord.replace(R.id.fragment_layout_for_activity_navigation, fragment);
                backStackRecord.commit();

                PrayerTimingBinding prayerTimingBinding = act.binding;
                if (prayerTimingBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((ImageView) prayerTimingBinding.shafiIcon).setImageResource(R.drawable.ic_shafi_select);
                PrayerTimingBinding prayerTimingBinding2 = act.binding;
                if (prayerTimingBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((TextView) prayerTimingBinding2.hanafiLabel).setTextColor(-1);

                PrayerTimingBinding prayerTimingBinding3 = act.binding;
                if (prayerTimingBinding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((ImageView) prayerTimingBinding3.hanafiIcon).setImageResource(R.drawable.ic_hanafi_unselect);
                PrayerTimingBinding prayerTimingBinding4 = act.binding;
                if (prayerTimingBinding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((TextView) prayerTimingBinding4.shafiLabel).setTextColor(Color.parseColor("#4CAF50"));
                return;
            }
        }
    }
}
