/*
 * Holds one static NotificationChannel. prepare creates it with high importance, createChannel
 * hands it back, and setup and apply add lights and vibration to whichever channel they are given.
 */
package notifications;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.graphics.Color;

/** Builds the prayer alarm channel "10001" that AlarmReceiver's notifications are posted on. */
public final class NotificationChannelHelper {
    static NotificationChannel channel;

    public static void prepare() {
        channel = new NotificationChannel("10001", "Prayer Time", NotificationManager.IMPORTANCE_HIGH);
    }

    /**
     * Returns null until prepare has run.
     */
    public static NotificationChannel createChannel() {
        return channel;
    }

    public static void setup(NotificationChannel ch) {
        ch.enableLights(true);
        ch.setLightColor(Color.GREEN);
    }

    public static void apply(NotificationChannel ch) {
        ch.enableVibration(true);
        ch.setVibrationPattern(new long[]{100, 200, 300, 400, 500});
    }
}
