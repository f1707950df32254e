/*
 * Reads the device location when it is built. The constructor picks GPS when it is enabled and the
 * network otherwise, asks for one fresh fix, and feeds any last known fix straight into
 * onLocationChanged. Both that early fix and the later fresh one go through onLocationChanged,
 * which sets the public fields and writes them to the default preferences as strings.
 * onLocationUnavailable is there for callers to offer the location settings when canGetLocation is
 * false.
 */
package app.prefs;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.preference.PreferenceManager;

import java.util.TimeZone;

import app.splash.DialogCancelListener;
import app.splash.DialogClickListener;

/**
 * Takes the last fix of Android's LocationManager (GPS, else network) and asks for one fresh fix.
 * canGetLocation tells whether a provider is on. Each fix is also stored in the default preferences
 * ("latitude", "longitude", "timeZone" = the device's UTC offset in hours) for the Ramadan timetable.
 */
public class LocationFetcher implements ComponentCallbacks, LocationListener {
    public final Context context;
    public boolean canGetLocation;
    /**
     * Stays null, and latitude and longitude stay 0.0, until a fix arrives. That is the case
     * whenever no provider is on or the fine-location permission is missing.
     */
    public Location location;
    public double latitude;
    public double longitude;

    public LocationFetcher(Activity activity) {
        context = activity;
        LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        boolean gps = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        String provider = gps ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
        // provider is the network one whenever GPS is off, so this is true when either provider is
        // enabled.
        canGetLocation = gps || manager.isProviderEnabled(provider);
        if (canGetLocation && activity.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            manager.requestSingleUpdate(provider, this, null);
            // Applying the cached fix right away fills the fields before the single update
            // arrives. The fresh fix later overwrites them.
            location = manager.getLastKnownLocation(provider);
            if (location != null) {
                onLocationChanged(location);
            }
        }
    }

    /** Offers the location settings: Yes opens them, No closes the dialog. */
    public void onLocationUnavailable() {
        // context is always the Activity passed to the constructor, which the dialog needs in
        // order to show.
        new AlertDialog.Builder(context)
                .setTitle("GPS settings")
                .setMessage("GPS is not enabled. Do you want to go to the settings menu?")
                .setPositiveButton("Yes", new DialogClickListener(this, 2))
                .setNegativeButton("No", new DialogCancelListener(1))
                .show();
    }

    @Override
    public void onLocationChanged(Location fix) {
        location = fix;
        latitude = fix.getLatitude();
        longitude = fix.getLongitude();
        // Stored as strings, so readers must parse them. The time zone is the device's own, not
        // the fix's. Its offset at the current moment includes daylight saving, so a +5:30 zone
        // gives 19800000 / 3600000.0 = 5.5, stored as "5.5".
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("latitude", "" + latitude).putString("longitude", "" + longitude)
                .putString("timeZone", "" + TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 3600000.0).apply();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }

    @Override
    public void onLowMemory() {
    }
}
