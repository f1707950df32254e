/*
 * On each alarm, makes sure the "ramadan" channel exists and posts one auto-cancelling
 * notification. A missing "position" extra counts as 0 and gives the Sehri title; any other value,
 * not only 4, gives Iftari. The "id" extra, also 0 when missing, is the notification id, so alarms
 * with the same id replace each other's notification.
 */
package alarm

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import qibla.compass.qiblafinder.prayertime.qiblacompass.qibladirection.hijricalendar.finddirection.R

// Sehri (position 0) / Iftari (position 4) alarm from the Ramadan timetable: posts a notification.
class AlarmReceiver2 : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val title = if (intent.getIntExtra("position", 0) == 0) "Sehri Time" else "Iftari Time"
        val manager = NotificationManagerCompat.from(context)
        manager.createNotificationChannel(
            NotificationChannelCompat.Builder("ramadan", NotificationManagerCompat.IMPORTANCE_HIGH).setName("Ramadan").build()
        )
        manager.notify(
            intent.getIntExtra("id", 0),
            NotificationCompat.Builder(context, "ramadan").setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title).setAutoCancel(true).build()
        )
    }
}
