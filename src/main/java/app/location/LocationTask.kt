/*
 * Reads the device coordinates from a fragment's location helper off the main thread, looks up a
 * city name, and then updates that fragment on the main thread. mode picks the fragment type: 0
 * expects a QiblaCompassFragment, and any other value expects a PrayerTimingsFragment. The two
 * phases share state only through fields on the fragment. doInBackground sets pendingUpdate, and
 * onPostExecute reads it to choose between refreshing the UI and calling onLocationUnavailable.
 * The task always returns null, so the result passed along is unused.
 */
package app.location

import android.location.Geocoder
import android.os.AsyncTask
import android.util.Log
import android.widget.Toast
import androidx.activity.ActivityHelpers
import androidx.fragment.app.Fragment
import app.prayer.PrayerTimingsFragment
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class LocationTask(
    val fragment: Fragment,
    val mode: Int // 0 - QiblaCompassFragment, else - PrayerTimingsFragment
) : AsyncTask<String, String, String>() {

    override fun onPreExecute() {}

    /**
     * Runs on a worker thread and only writes fragment fields; every view update waits for
     * onPostExecute.
     */
    override fun doInBackground(vararg params: String): String? {
        when (mode) {
            0 -> {
                // A fragment whose type does not match mode makes this cast throw
                // ClassCastException.
                val qiblaFragment = fragment as QiblaCompassFragment
                if (qiblaFragment.locationFetcher!!.canGetLocation) {
                    // Set before the coordinates are read, so a geocoding failure below still
                    // leads to a UI update with the coordinates just obtained.
                    qiblaFragment.pendingUpdate = true
                    qiblaFragment.run {
                        locationFetcher!!.let { fetcher ->
                            fetcher.location?.let { fetcher.latitude = it.latitude }
                            qiblaFragment.latitude = fetcher.latitude
                        }
                        locationFetcher!!.let { fetcher ->
                            fetcher.location?.let { fetcher.longitude = it.longitude }
                            qiblaFragment.longitude = fetcher.longitude
                        }
                    }

                    try {
                        val geocoder = Geocoder(
                            qiblaFragment.requireActivity(),
                            Locale.getDefault()
                        )
                        // Requests at most one address. On IOException the trace is printed and
                        // cityName keeps its earlier value.
                        val addresses = geocoder.getFromLocation(
                            qiblaFragment.latitude,
                            qiblaFragment.longitude, 1
                        )!!
                        if (addresses.size > 0) {
                            val address = addresses[0]
                            qiblaFragment.cityName = address.locality
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                    } catch (e: IndexOutOfBoundsException) {
                        e.printStackTrace()
                    }
                } else {
                    // A false value makes onPostExecute report the missing location instead of
                    // updating views.
                    qiblaFragment.pendingUpdate = false
                }
            }

            else -> {
                val prayerFragment = fragment as PrayerTimingsFragment
                // Mirrors mode 0 with the prayer fragment's locationHelper, filling the same
                // latitude, longitude and cityName fields.
                if (prayerFragment.locationHelper!!.canGetLocation) {
                    // pendingUpdate plays the same role for PrayerTimingsFragment as it
                    // does in mode 0.
                    prayerFragment.pendingUpdate = true
                    prayerFragment.run {
                        locationHelper!!.let { helper ->
                            helper.location?.let { helper.latitude = it.latitude }
                            prayerFragment.latitude = helper.latitude
                        }
                        locationHelper!!.let { helper ->
                            helper.location?.let { helper.longitude = it.longitude }
                            prayerFragment.longitude = helper.longitude
                        }
                    }

                    try {
                        val geocoder = Geocoder(prayerFragment.activity!!, Locale.getDefault())
                        val addresses = geocoder.getFromLocation(
                            prayerFragment.latitude,
                            prayerFragment.longitude, 1
                        )!!
                        if (addresses.size > 0) {
                            val address = addresses[0]
                            prayerFragment.cityName = address.locality
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                    } catch (e: IndexOutOfBoundsException) {
                        e.printStackTrace()
                    }
                } else {
                    prayerFragment.pendingUpdate = false
                }
            }
        }
        // Nothing is passed to onPostExecute; all results travel through fragment fields.
        return null
    }

    override fun onProgressUpdate(vararg text: String) {}

    /**
     * Runs on the main thread after doInBackground, so it can touch views.
     */
    override fun onPostExecute(result: String?) {
        when (mode) {
            0 -> {
                val qiblaFragment = fragment as QiblaCompassFragment
                if (qiblaFragment.pendingUpdate) {
                    // hasLocation is only ever set to true here, never reset. For example,
                    // latitude 21.4 and longitude 39.8 set it, while a latitude of 0.0 leaves it
                    // at its earlier value.
                    if (qiblaFragment.latitude != 0.0 && qiblaFragment.latitude != -2.0 &&
                        qiblaFragment.longitude != 0.0 && qiblaFragment.longitude != -2.0
                    ) {
                        qiblaFragment.hasLocation = true
                    }
                    // The toast appears only when both coordinates are exactly 0.0. A
                    // NullPointerException raised while making it, such as from a missing context,
                    // is logged so the update can go on.
                    if (qiblaFragment.latitude == 0.0 && qiblaFragment.longitude == 0.0) {
                        try {
                            Toast.makeText(
                                qiblaFragment.context,
                                "Turn On Location Permission from Application Manager",
                                Toast.LENGTH_SHORT
                            ).show()
                        } catch (e: NullPointerException) {
                            Log.d("tag", "NullPointerException")
                        }
                    }
                    // When computeQiblaBearing throws IllegalStateException, qiblaBearing keeps
                    // its previous value and the city text is still set.
                    try {
                        qiblaFragment.qiblaBearing = qiblaFragment.computeQiblaBearing()
                    } catch (e: IllegalStateException) {
                        // Ignored
                    }
                    qiblaFragment.cityText!!.text = qiblaFragment.cityName
                } else {
                    qiblaFragment.locationFetcher!!.onLocationUnavailable()
                }
            }

            else -> {
                val prayerFragment = fragment as PrayerTimingsFragment
                if (prayerFragment.pendingUpdate) {
                    prayerFragment.cityText!!.text = prayerFragment.cityName
                    val coordinates = c4.a_2(
                        prayerFragment.latitude, prayerFragment.longitude
                    )
                    prayerFragment.coordinates = coordinates
                    val date = Date()
                    val hijri = d4.a_2.b(date)
                    // The fragment may have been detached while the task ran; its context is then null.
                    val sharedpreferences =
                        prayerFragment.context?.getSharedPreferences("com.example.settings", 0)
                    val check = sharedpreferences?.getString("check", null)
                    val parameters = ActivityHelpers.calculationMethodFor(1)
                    // Only the stored string "HANAFI" selects asrMethod 2; any other value, or no
                    // value, selects 1.
                    if (check == "HANAFI") {
                        parameters.asrMethod = 2
                    } else {
                        parameters.asrMethod = 1
                    }
                    val prayertimes = c4.d_2(prayerFragment.coordinates, hijri, parameters)
                    // Uses a 12-hour pattern with an AM/PM marker in the default locale and time
                    // zone; for example, 17:05 becomes "05:05 PM".
                    val df = SimpleDateFormat("hh:mm a")

                    // Each of the six computed values is cast to Date and formatted into its
                    // matching text view.
                    prayerFragment.fajarText!!.text = df.format(prayertimes.r_3 as Date)
                    prayerFragment.sunriseText!!.text = df.format(prayertimes.s as Date)
                    prayerFragment.zuharText!!.text = df.format(prayertimes.t as Date)
                    prayerFragment.asarText!!.text = df.format(prayertimes.u as Date)
                    prayerFragment.maghribText!!.text = df.format(prayertimes.v as Date)
                    prayerFragment.ishaText!!.text = df.format(prayertimes.w as Date)
                } else {
                    // Reached when doInBackground found the location unavailable.
                    prayerFragment.locationHelper!!.onLocationUnavailable()
                }
            }
        }
    }
}
