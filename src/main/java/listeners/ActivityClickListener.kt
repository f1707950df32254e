/*
 * Click listener bound to one activity; its kind picks the action on every click, and any kind
 * other than 3 or 0 leaves clicks without effect.
 */
package listeners

import android.app.Activity
import android.content.Intent
import android.view.View
import com.app.qiblacompass.ui.activities.prayer.PrayerTimingActivity

// 3 back, 0 prayer settings (PrayerTimingActivity).
class ActivityClickListener(private val activity: Activity, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            3 -> activity.finish()
            0 -> activity.startActivity(Intent(activity, PrayerTimingActivity::class.java))
        }
    }
}
