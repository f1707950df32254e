/*
 * Turns each location fix from Play services location into saved preferences and the compass
 * screen's text. The handler method records the coordinates, refreshes a shared geomagnetic field,
 * reverse-geocodes the point for a place name, then works out the bearing and distance to the
 * Kaaba location and writes them to four views of the owning fragment. The fragment must already
 * hold its settings, geocoder, formatters and views, because every access to them is
 * force-unwrapped. A geocoding failure is caught and handled in place, but the code after the try
 * block still runs on every path and sets the final preference and view values.
 */
package app.compass.ar

import android.hardware.GeomagneticField
import android.location.Address
import com.google.android.gms.location.LocationResult
import java.text.DecimalFormat
import kotlin.math.abs
import location.LocationCallbackBase
import qibla.compass.qiblafinder.prayertime.qiblacompass.qibladirection.hijricalendar.finddirection.R
import settings.QiblaSettings

/**
 * Bound to one fragment and reads and writes that fragment's fields directly, so results must only
 * arrive while the fragment's settings and views exist.
 */
class LocationResultHandler(private val fragment: ArCompassFragment) : LocationCallbackBase() {
    override fun onLocationResult(locationResult: LocationResult) {
        // Throws if the result carries no last location; this one fix feeds every step below.
        val mLastLocation = locationResult.lastLocation!!
        // Found our current location. Store it, refresh the geomagnetic field and update the gui.
        val currLat = mLastLocation.latitude
        val currLon = mLastLocation.longitude
        // SharedPreferences has no double type, so the exact 64-bit pattern is stored as a Long,
        // and Double.fromBits restores the value without rounding.
        fragment.qiblaSettings!!.prefs.edit().putLong("LAST_LATITUDE", currLat.toRawBits()).apply()
        fragment.qiblaSettings!!.prefs.edit().putLong("LAST_LONGITUDE", currLon.toRawBits()).apply()
        // The field is built from the fix's position, its altitude in metres and the current time,
        // so its declination matches where and when the reading was taken.
        val gmf = GeomagneticField(
            currLat.toFloat(), currLon.toFloat(), mLastLocation.altitude.toFloat(),
            System.currentTimeMillis()
        )
        // Kept in a static so code outside this handler can read the latest field.
        QiblaSettings.geomagneticField = gmf

        //display values
        var bearing: Float
        var distance: Float
        var bearingS: String
        // Both names start as "Unknown" and stay that way unless the lookup below replaces them.
        var currentLocationName: String? = "Unknown"
        var subAdminArea: String? = "Unknown"
        try {
            // Asks for at most one address. A null list, an empty list or a lookup error throws
            // here or on the next line and jumps to the outer catch.
            val addresses = fragment.geocoder!!.getFromLocation(currLat, currLon, 1)
            val address = addresses?.get(0) as Address
            val locality = address.locality
            try {
                // Falls back to "Unknown" when the address has no sub-admin area.
                subAdminArea = (addresses[0] as Address).subAdminArea ?: "Unknown"
            } catch (e: Exception) {
                // Runs only if reading the sub-admin area throws. It saves and shows the locality
                // with an unknown area, and the code after the outer try then overwrites these
                // values.
                fragment.qiblaSettings!!.prefs.edit().putString("LAST_LOCALITY", locality).apply()
                fragment.qiblaSettings!!.prefs.edit().putString("LAST_SUB_ADMIN_AREA", "Unknown").apply()
                val kaabaLoc = QiblaSettings.kaabaLocation
                bearing = mLastLocation.bearingTo(kaabaLoc)
                fragment.qiblaSettings!!.prefs.edit().putFloat("LAST_BEARING", bearing).apply()
                distance = mLastLocation.distanceTo(kaabaLoc)
                fragment.qiblaSettings!!.prefs.edit().putFloat("LAST_DISTANCE", distance).apply()
                bearingS = fragment.getString(R.string.to_the_east)
                if (bearing < 0) {
                    print("")
                }
                val currentLocationFull =
                    "$locality, Unknown"
                val currentLocation =
                    (fragment.getString(R.string.lat) + (fragment.dataCache!!.t as DecimalFormat).format(currLat)
                            + fragment.getString(R.string.lon) + (fragment.dataCache!!.t as DecimalFormat).format(
                        currLon
                    ))
                val currentBearing =
                    ((fragment.dataCache!!.r as DecimalFormat).format(abs(bearing).toDouble()) // Degree in from north line
                            + fragment.getString(R.string.degree_from_north)
                            // To east or west
                            + bearingS + ")")
                // kilometers / miles away from kaaba
                val currentDistance =
                    ((fragment.dataCache!!.s as DecimalFormat).format((distance / 1000.0f).toDouble()) // km
                            + fragment.getString(R.string.km) + " / "
                            + (fragment.dataCache!!.s as DecimalFormat).format(distance * 0.000621371) // mil
                            + fragment.getString(R.string.mil))
                fragment.detectedLocationView!!.text = currentLocationFull
                fragment.locationDataView!!.text = currentLocation
                fragment.bearingInfoView!!.text = currentBearing
                fragment.distanceInfoView!!.text = currentDistance
            }
            // Set only after a successful lookup, so a failed geocode or a missing locality leaves
            // "Unknown".
            currentLocationName = locality ?: "Unknown"
        } catch (e: Exception) {
            // Reached when geocoding fails. The names still hold their defaults here, so it saves
            // them and shows coordinates, bearing and distance without a place name.
            fragment.qiblaSettings!!.prefs.edit().putString("LAST_LOCALITY", currentLocationName).apply()
            fragment.qiblaSettings!!.prefs.edit().putString("LAST_SUB_ADMIN_AREA", subAdminArea).apply()
            val kaabaLoc = QiblaSettings.kaabaLocation
            bearing = mLastLocation.bearingTo(kaabaLoc)
            fragment.qiblaSettings!!.prefs.edit().putFloat("LAST_BEARING", bearing).apply()
            distance = mLastLocation.distanceTo(kaabaLoc)
            fragment.qiblaSettings!!.prefs.edit().putFloat("LAST_DISTANCE", distance).apply()
            bearingS = fragment.getString(R.string.to_the_east)
            val currentLocationFull =
                "Unknown, Unknown"
            val currentLocation =
                (fragment.getString(R.string.lat) + (fragment.dataCache!!.t as DecimalFormat).format(currLat)
                        + fragment.getString(R.string.lon) + (fragment.dataCache!!.t as DecimalFormat).format(
                    currLon
                ))
            val currentBearing =
                ((fragment.dataCache!!.r as DecimalFormat).format(abs(bearing).toDouble()) // Degree in from north line
                        + fragment.getString(R.string.degree_from_north)
                        // To east or west
                        + bearingS + ")")
            // kilometers / miles away from kaaba
            val currentDistance =
                ((fragment.dataCache!!.s as DecimalFormat).format((distance / 1000.0f).toDouble()) // km
                        + fragment.getString(R.string.km) + " / "
                        + (fragment.dataCache!!.s as DecimalFormat).format(distance * 0.000621371) // mil
                        + fragment.getString(R.string.mil))
            fragment.detectedLocationView!!.text = currentLocationFull
            fragment.locationDataView!!.text = currentLocation
            fragment.bearingInfoView!!.text = currentBearing
            fragment.distanceInfoView!!.text = currentDistance
        }
        // Runs on every path, after either catch, so these preference values and view texts are
        // the ones left in place.
        fragment.qiblaSettings!!.prefs.edit().putString("LAST_LOCALITY", currentLocationName).apply()
        fragment.qiblaSettings!!.prefs.edit().putString("LAST_SUB_ADMIN_AREA", subAdminArea).apply()
        val kaabaLoc = QiblaSettings.kaabaLocation
        // bearingTo gives the initial bearing in degrees east of true north, from -180 to 180, and
        // distanceTo gives the distance in metres.
        bearing = mLastLocation.bearingTo(kaabaLoc)
        fragment.qiblaSettings!!.prefs.edit().putFloat("LAST_BEARING", bearing).apply()
        distance = mLastLocation.distanceTo(kaabaLoc)
        fragment.qiblaSettings!!.prefs.edit().putFloat("LAST_DISTANCE", distance).apply()
        bearingS = fragment.getString(R.string.to_the_east)
        // A negative bearing lies west of north. For -45 the view shows 45 with the degree label
        // and the west text; for 45 it shows the same number with the east text.
        if (bearing < 0) {
            bearingS = fragment.getString(R.string.to_the_west)
        }
        // With a locality but no sub-admin area, this reads as the locality followed by ",
        // Unknown"; after a failed lookup it reads "Unknown, Unknown".
        val currentLocationFull =
            "$currentLocationName, $subAdminArea"
        val currentLocation =
            (fragment.getString(R.string.lat) + (fragment.dataCache!!.t as DecimalFormat).format(currLat)
                    + fragment.getString(R.string.lon) + (fragment.dataCache!!.t as DecimalFormat).format(
                currLon
            ))
        val currentBearing =
            ((fragment.dataCache!!.r as DecimalFormat).format(abs(bearing).toDouble()) // Degree in from north line
                    + fragment.getString(R.string.degree_from_north)
                    // To east or west
                    + bearingS + ")")
        // kilometers / miles away from kaaba
        val currentDistance =
            ((fragment.dataCache!!.s as DecimalFormat).format((distance / 1000.0f).toDouble()) // km
                    + fragment.getString(R.string.km) + " / "
                    + (fragment.dataCache!!.s as DecimalFormat).format(distance * 0.000621371) // mil
                    + fragment.getString(R.string.mil))
        // The distance string above converts metres twice. For example, 1,500,000 m gives 1500 km,
        // and 1,500,000 × 0.000621371 gives about 932.06 miles, before each is formatted.
        fragment.detectedLocationView!!.text = currentLocationFull
        fragment.locationDataView!!.text = currentLocation
        fragment.bearingInfoView!!.text = currentBearing
        fragment.distanceInfoView!!.text = currentDistance
    }
}
