/*
 * Listens for two asynchronous results for the home screen: a loaded native ad, which it places in
 * the native card, and a location task, whose outcome sets the prayer labels. The activity and an
 * integer mode are fixed at construction, and the mode picks which location branch runs. When
 * there is no location, it asks the activity to request one. Otherwise it stores the coordinates
 * on the activity, computes prayer times for the current date using
 * ActivityHelpers.calculationMethodFor(1), and writes the "now" and "next prayer" texts into the
 * activity's binding.
 */
package app.home.callbacks

import android.location.Location
import android.view.View
import androidx.activity.ActivityHelpers
import androidx.cardview.widget.CardView
import ads.NativeAdPopulator
import com.app.qiblacompass.ui.activities.home.HomeActivity
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.gms.internal.ads.`in`
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import java.util.Date
import qibla.compass.qiblafinder.prayertime.qiblacompass.qibladirection.hijricalendar.finddirection.R
import z5.c_2

/**
 * The mode cannot change after construction, so an instance built with 0 never updates the prayer
 * labels. Each behaviour needs its own instance.
 */
class HomeCallbacks(private val activity: HomeActivity, private val mode: Int) :
    c_2, OnCompleteListener<Location> {

    /**
     * Looks up the card on every call, makes it visible, inflates a new ad view, fills it through
     * NativeAdPopulator, and then swaps it into the card.
     */
    override fun d(nativeAd: `in`) {
        val cardView = activity.findViewById<CardView>(R.id.cardViewNative)
        cardView.visibility = View.VISIBLE
        // Inflating with a null root returns the view unattached, so the code below can add it to
        // the card itself.
        val nativeAdView: NativeAdView = activity.layoutInflater
            .inflate(R.layout.admob_banner_native, null) as NativeAdView

        NativeAdPopulator.populateNativeAdView(nativeAd, nativeAdView)
        // Clearing the card first keeps exactly one ad view in it. Without this, each new ad would
        // be appended beside the earlier ones.
        cardView.removeAllViews()
        cardView.addView(nativeAdView)
    }

    // Mode 0 only reads the last location; any other mode also shows the current and next prayer.
    override fun onComplete(task: Task<Location>) {
        if (mode != 0) {
            // A failed task has no result to read, so it counts as no location.
            val location = if (task.isSuccessful) task.result else null
            if (location == null) {
                // The prayer labels are left untouched here, so they keep whatever text they
                // showed before.
                activity.requestLocation()
            } else {
                val latitude = location.latitude
                val longitude = location.longitude
                // Stored on the activity rather than kept local, because the prayer-time call two
                // lines down reads this field back.
                activity.coordinates = c4.a_2(latitude, longitude)
                // Date() is the device clock at the moment the task completes, so the prayer times
                // are for that day and instant.
                val date = d4.a_2.b(Date())
                val parameters = ActivityHelpers.calculationMethodFor(1)
                val prayerTimes = c4.d_2(activity.coordinates, date, parameters)
                val nextPrePrayer = prayerTimes.c()
                // The result of prayerTimes.a() goes through prayerName and is compared with six
                // fixed names. For example, "ASR" gives the now string, a space, and the asr
                // string. A name that matches none of the six leaves currentPrayerText unchanged.
                if (ActivityHelpers.prayerName(prayerTimes.a()).equals("FAJR")) {
                    activity.binding.content.currentPrayerText.text =
                        activity.resources.getString(R.string.now) + " " + activity.resources.getString(
                            R.string.fajar
                        )
                } else if (ActivityHelpers.prayerName(prayerTimes.a()).equals("SUNRISE")) {
                    activity.binding.content.currentPrayerText.text =
                        activity.resources.getString(R.string.now) + " " + activity.resources.getString(
                            R.string.sunrise
                        )
                } else if (ActivityHelpers.prayerName(prayerTimes.a()).equals("DHUHR")) {
                    activity.binding.content.currentPrayerText.text =
                        activity.resources.getString(R.string.now) + " " + activity.resources.getString(
                            R.string.dhuhr
                        )
                } else if (ActivityHelpers.prayerName(prayerTimes.a()).equals("ASR")) {
                    activity.binding.content.currentPrayerText.text =
                        activity.resources.getString(R.string.now) + " " + activity.resources.getString(
                            R.string.asr
                        )
                } else if (ActivityHelpers.prayerName(prayerTimes.a()).equals("MAGHRIB")) {
                    activity.binding.content.currentPrayerText.text =
                        activity.resources.getString(R.string.now) + " " + activity.resources.getString(
                            R.string.maghrib
                        )
                } else if (ActivityHelpers.prayerName(prayerTimes.a()).equals("ISHA")) {
                    activity.binding.content.currentPrayerText.text =
                        activity.resources.getString(R.string.now) + " " + activity.resources.getString(
                            R.string.isha
                        )

                }
                // When the next prayer name is "NONE", the label falls back to Fajr. This is the
                // same text the explicit FAJR case produces.
                if (ActivityHelpers.prayerName(nextPrePrayer).equals("NONE")) {
                    activity.binding.content.nextPrayerText.text =
                        activity.resources.getString(R.string.next_prayer) + " " + activity.resources.getString(
                            R.string.fajar
                        )
                } else if (ActivityHelpers.prayerName(prayerTimes.c()).equals("FAJR")) {
                    activity.binding.content.nextPrayerText.text =
                        activity.resources.getString(R.string.next_prayer) + " " + activity.resources.getString(
                            R.string.fajar
                        )
                } else if (ActivityHelpers.prayerName(prayerTimes.c()).equals("SUNRISE")) {
                    activity.binding.content.nextPrayerText.text =
                        activity.resources.getString(R.string.next_prayer) + " " + activity.resources.getString(
                            R.string.sunrise
                        )
                } else if (ActivityHelpers.prayerName(prayerTimes.c()).equals("DHUHR")) {
                    activity.binding.content.nextPrayerText.text =
                        activity.resources.getString(R.string.next_prayer) + " " + activity.resources.getString(
                            R.string.dhuhr
                        )
                } else if (ActivityHelpers.prayerName(prayerTimes.c()).equals("ASR")) {
                    activity.binding.content.nextPrayerText.text =
                        activity.resources.getString(R.string.next_prayer) + " " + activity.resources.getString(
                            R.string.asr
                        )
                } else if (ActivityHelpers.prayerName(prayerTimes.c()).equals("MAGHRIB")) {
                    activity.binding.content.nextPrayerText.text =
                        activity.resources.getString(R.string.next_prayer) + " " + activity.resources.getString(
                            R.string.maghrib
                        )
                } else if (ActivityHelpers.prayerName(prayerTimes.c()).equals("ISHA")) {
                    // As with the current label, a name outside the listed ones leaves
                    // nextPrayerText as it was.
                    activity.binding.content.nextPrayerText.text =
                        activity.resources.getString(R.string.next_prayer) + " " + activity.resources.getString(
                            R.string.isha
                        )

                }
            }
        } else {
            // Uses the same success and null handling as the other branch, so mode 0 also falls
            // back to a fresh location request from the activity.
            val location = if (task.isSuccessful) task.result else null
            if (location == null) {
                activity.requestLocation()
            } else {
                val latitude = location.latitude
                val longitude = location.longitude
            }
        }
    }
}
