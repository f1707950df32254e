// Stand-in for androidx.core NotificationCompat.Builder (minified app.util.u_2): e title, f text, g content intent, b actions, p base notification, h kept only.
package app.util;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

import androidx.core.app.NotificationCompat;

import java.util.ArrayList;

public class u_2 extends NotificationCompat.Builder {
    public CharSequence e;
    public CharSequence f;
    public PendingIntent g;
    public int h;
    public final ArrayList<q_2> b = new ArrayList<>();
    public final Notification p = new Notification();

    public u_2(Context context, String channelId) {
        super(context, channelId);
    }

    public static CharSequence b(CharSequence text) {
        return limitCharSequenceLength(text);
    }

    public void c(boolean autoCancel) {
        setAutoCancel(autoCancel);
    }

    /**
     * Unlike NotificationCompat, fields e, f, g, p and b apply only here, not in build(), and each
     * call re-adds b's actions.
     */
    public Notification a() {
        setContentTitle(e).setContentText(f).setContentIntent(g).setSmallIcon(p.icon).setTicker(p.tickerText)
                .setSound(p.sound).setDefaults(p.defaults);
        for (q_2 action : b) {
            addAction(action);
        }
        return build();
    }
}
