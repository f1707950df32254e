/*
 * Robolectric shadow for Geocoder that tests load through @Config, so that reverse geocoding gives
 * a chosen city name for whatever coordinates the app asks about.
 */
package app.location;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** Test input: every Geocoder answers one address whose locality is {@link #locality}. */
@Implements(Geocoder.class)
public class FixedGeocoderShadow {
    /**
     * Static, so it is shared by every Geocoder instance; tests set it before the lookup runs, and
     * while it is unset the locality is null.
     */
    public static String locality;

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        List<Address> list = new ArrayList<>();
        Address address = new Address(Locale.getDefault());
        address.setLatitude(latitude);
        address.setLongitude(longitude);
        address.setLocality(locality);
        list.add(address);
        return list;
    }
}
