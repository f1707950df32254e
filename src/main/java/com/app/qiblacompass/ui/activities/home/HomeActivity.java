/*
 * The home screen. onCreate hides the native-ad card and starts loading an ad into it. It places
 * the Qibla compass fragment on first creation and wires each button to its activity. It then
 * hands the last known location at once to HomeCallbacks mode 1. requestLocation and
 * onRequestPermissionsResult form a loop: a missing permission is requested with code 1, and a
 * grant calls requestLocation again so that the fresh fix reaches the same callback.
 */
package com.app.qiblacompass.ui.activities.home;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.app.qiblacompass.ui.activities.calender.CalendarDisplayActivity;
import com.app.qiblacompass.ui.activities.calender.HijriCalendarActivity;
import com.app.qiblacompass.ui.activities.prayer.PrayerTimingActivity;
import com.app.qiblacompass.ui.activities.qibla.armap.ArMapActivity;
import com.google.android.gms.tasks.Task;

import adloading.NativeAdLoader;
import adrequest.LoadRequest;
import app.core.ActivityHost;
import app.core.MultiTypeHolder;
import app.home.callbacks.HomeCallbacks;
import app.location.QiblaCompassFragment;
import c4.a_2;
import qibla.compass.qiblafinder.prayertime.qiblacompass.qibladirection.hijricalendar.finddirection.R;
import qibla.compass.qiblafinder.prayertime.qiblacompass.qibladirection.hijricalendar.finddirection.databinding.ActivityHomeBinding;

/**
 * Home: the current and next prayer for the device location, the Qibla compass and one button
 * for each other screen. The native-ad card stays hidden until an ad loads.
 */
public class HomeActivity extends FragmentActivity {
    public ActivityHomeBinding binding;
    /**
     * Not set in this class.
     */
    public a_2 coordinates;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityHomeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Hidden before the load starts, so that no empty card shows if the ad never arrives.
        binding.cardViewNative.setVisibility(View.GONE);
        // HomeCallbacks is the loaded listener: it fills and shows the card.
        NativeAdLoader.load(this, getString(R.string.native_ad), new LoadRequest(new MultiTypeHolder(11)), new HomeCallbacks(this, 0),
                (code, message) -> Log.d("HomeActivity", "Native ad failed to load: " + code + " " + message));
        // After recreation the restored fragment is already in qiblaContainer, so replacing it
        // again would rebuild the compass.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.qiblaContainer, new QiblaCompassFragment()).commit();
        }
        // Each button starts its screen with an explicit Intent; which class goes with which
        // button is set only by these calls.
        open(binding.btnPrayerTimings, PrayerTimingActivity.class);
        open(binding.btnHijriCalendar, HijriCalendarActivity.class);
        open(binding.btnRamadan, CalendarDisplayActivity.class);
        open(binding.btnTasbih, ActivityHost.class);
        open(binding.btnArCompass, ArMapActivity.class);
        // The Task may wrap null when there is no permission or no cached fix.
        new HomeCallbacks(this, 1).onComplete(new Task<>(lastLocation()));
    }

    private void open(View button, Class<?> screen) {
        button.setOnClickListener(v -> startActivity(new Intent(this, screen)));
    }

    private boolean hasPermission() {
        return checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /** The last known fix of the GPS or network provider, or null. */
    private Location lastLocation() {
        // Without the permission no provider is queried, which avoids a SecurityException, and
        // null is returned.
        if (!hasPermission()) {
            return null;
        }
        LocationManager manager = (LocationManager) getSystemService(LOCATION_SERVICE);
        Location location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        // GPS is preferred, and the network provider is tried only when GPS has no cached fix.
        // Both can be null.
        return location != null ? location : manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
    }

    /** Asks for one fresh fix (or for the permission first) and hands it to HomeCallbacks mode 1. */
    public void requestLocation() {
        if (!hasPermission()) {
            // Request code 1 is the one onRequestPermissionsResult checks.
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
            return;
        }
        LocationManager manager = (LocationManager) getSystemService(LOCATION_SERVICE);
        // GPS when it is enabled, and otherwise the network provider.
        String provider = manager.isProviderEnabled(LocationManager.GPS_PROVIDER) ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
        // The null looper delivers the one fix on the calling thread's looper, so this is meant to
        // be called from the main thread.
        manager.requestSingleUpdate(provider, location -> new HomeCallbacks(this, 1).onComplete(new Task<>(location)), null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // grantResults is empty when the permission dialog was interrupted, hence the length
        // check. On a grant, requestLocation now has the permission and asks for the fix; on a
        // denial nothing further happens.
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            requestLocation();
        }
    }
}
