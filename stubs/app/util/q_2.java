// Stand-in for androidx.core NotificationCompat.Action (minified app.util.q_2): icon, title, intent.
package app.util;

import android.app.PendingIntent;

import androidx.core.app.NotificationCompat;

public class q_2 extends NotificationCompat.Action {
    public q_2(int icon, CharSequence title, PendingIntent intent) {
        super(icon, title, intent);
    }
}
