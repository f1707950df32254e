/*
 * Runs AlarmReceiver.onReceive directly under Robolectric and checks what it leaves behind: the
 * notification posted under the intent's ID, the notification channel and its sound, and the
 * MediaPlayer kept in AlarmReceiver.Companion. Each case writes its preferences before the
 * receiver runs, either through receive or through the shared preference editor. setUp gives the
 * MediaPlayer shadow media info, so a raw resource can be set as the player's source.
 */
package app.prayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.app.qiblacompass.utils.AlarmReceiver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import app.prefs.AppPreferences;
import qibla.compass.qiblafinder.prayertime.qiblacompass.qibladirection.hijricalendar.finddirection.R;

@RunWith(RobolectricTestRunner.class)
public class AlarmReceiverTest {
    Application app;
    NotificationManager notifications;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Every data source is reported as 1000 ms long with no preparation delay. Without a
        // provider, the shadow player has no info for the azan resource the receiver sets as its
        // source.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    void receive(String id, int tone) {
        // commit writes synchronously, so the tone is stored before onReceive runs. receive always
        // sends CHKFAJAR as false.
        new AppPreferences(app).preferences.edit().putInt("chkTone", tone).commit();
        new AlarmReceiver().onReceive(app, new Intent(app, AlarmReceiver.class).putExtra("ID", id).putExtra("CHKFAJAR", false));
    }

    @Test
    public void alarmPostsPrayerNotificationWithViewActionOnChannel10001() {
        String[] titles = {"Fajar Prayer Time", "Duhur Prayer Time", "Asar Prayer Time", "Maghrib Prayer Time",
                "Isha Prayer Time", "Sunrise Time"};
        // IDs 1 to 6 map to the titles in order, so ID 4 expects "Maghrib Prayer Time" and ID 6 is
        // sunrise. Each notification is posted under its own ID, which is why it can be looked up
        // by number.
        for (int id = 1; id <= 6; id++) {
            receive(String.valueOf(id), 1);
            Notification n = shadowOf(notifications).getNotification(id);
            assertEquals(titles[id - 1], n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
            assertEquals(app.getString(R.string.noti_msg), n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
            assertEquals("10001", n.getChannelId());
            // The action title has two trailing spaces, and the comparison is exact.
            assertEquals("View  ", n.actions[0].title.toString());
            // The action's PendingIntent opens StartActivity and carries the alarm ID as the int
            // extra notificationID.
            Intent open = shadowOf(n.actions[0].actionIntent).getSavedIntent();
            assertEquals("com.app.qiblacompass.ui.activities.splash.StartActivity", open.getComponent().getClassName());
            assertEquals(id, open.getIntExtra("notificationID", 0));
        }
        // After all six posts, channel 10001 must have the azan_2 raw resource as its sound. The
        // sound is addressed by an android.resource URI built from the package name and the
        // resource ID.
        Uri azan2 = Uri.parse("android.resource://" + app.getPackageName() + "/" + R.raw.azan_2);
        assertEquals(azan2, notifications.getNotificationChannel("10001").getSound());
    }

    @Test
    public void toneChoosesAzan() {
        int[] raws = {R.raw.azan_2, R.raw.azan_3, R.raw.azan_4};
        for (int tone = 1; tone <= 3; tone++) {
            receive("1", tone);
            // Only the player kept in the companion is checked, so each receive is judged by its
            // latest player. For example, tone 2 must select azan_3 and be playing.
            ShadowMediaPlayer player = shadowOf(AlarmReceiver.Companion.getPlayer());
            assertEquals(raws[tone - 1], player.getSourceResId());
            assertTrue(player.isReallyPlaying());
        }
    }

    @Test
    public void silentSettingPostsWithoutAzan() {
        // chkSilent is true here: the notification must still be posted, but no player may be left
        // in the companion.
        new AppPreferences(app).preferences.edit().putBoolean("chkSilent", true).commit();
        // Clearing the player first means a player left by an earlier receive cannot satisfy or
        // break the null check.
        AlarmReceiver.Companion.setPlayer(null);
        receive("2", 1);
        assertEquals("Duhur Prayer Time", shadowOf(notifications).getNotification(2).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertNull(AlarmReceiver.Companion.getPlayer());
    }
}
