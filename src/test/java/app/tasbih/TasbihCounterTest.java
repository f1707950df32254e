/*
 * Covers the tasbih counter screen hosted in ActivityHost: counting by tap and fling, the 33 or 99
 * cycle display, speak modes, reset and back. State lives in the "Counter" preferences under the
 * keys total, speak and the boolean 33. Tests seed those keys before start() so the screen reads
 * them on creation, and starting again checks what was saved. tap() and fling() send raw touch
 * events to the bead view, so they go through its gesture handling rather than through a click
 * listener.
 */
package app.tasbih;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;

import app.core.ActivityHost;

import qibla.compass.qiblafinder.prayertime.qiblacompass.qibladirection.hijricalendar.finddirection.R;

@RunWith(RobolectricTestRunner.class)
public class TasbihCounterTest {
    private ActivityHost host;

    private SharedPreferences counter() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("Counter", 0);
    }

    private ActivityHost start() {
        host = Robolectric.buildActivity(ActivityHost.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return host;
    }

    private String text(int id) {
        return ((TextView) host.findViewById(id)).getText().toString();
    }

    private void tap() {
        View bead = host.findViewById(R.id.tasbih_view);
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same point 40 ms apart is read as a tap, which adds one.
        bead.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 50, 0));
        bead.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 50, 50, 0));
    }

    private void fling() {
        View bead = host.findViewById(R.id.tasbih_view);
        long t = SystemClock.uptimeMillis();
        // A drag from y 20 to y 420 within 30 ms is a fast downward fling, which takes one away.
        bead.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 20, 0));
        bead.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 50, 150, 0));
        bead.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 50, 300, 0));
        bead.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 50, 420, 0));
    }

    private boolean vibrated() {
        return shadowOf((Vibrator) host.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating();
    }

    private int iconOf(int id) {
        // Compares the resource the drawable was created from, which shows which icon the screen
        // chose.
        return shadowOf(((ImageView) host.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void tapCountsUpFlingCountsDownAndTotalIsKept() {
        start();
        assertEquals("0", text(R.id.tv_tasbih_count));
        assertEquals("33", text(R.id.tv_tasbih_33));
        tap();
        tap();
        assertEquals("2", text(R.id.tv_tasbih_count));
        assertEquals("2", text(R.id.tv_tasbih_total));
        // A tap also switches the bead to its animation drawable.
        assertEquals(R.drawable.tasbih_animation, shadowOf(((ImageView) host.findViewById(R.id.tasbih_view)).getDrawable()).getCreatedFromResId());
        fling();
        assertEquals("1", text(R.id.tv_tasbih_count));
        // The total is saved at once, so a freshly started activity shows 1.
        assertEquals(1, counter().getInt("total", -1));

        start();
        assertEquals("1", text(R.id.tv_tasbih_total));
    }

    @Test
    public void countShowsThePlaceInTheCycleAndVibratesAtItsEnd() {
        // A total of 32 with speak mode 2 means the next tap ends a 33 cycle, and the test expects
        // vibration at that point even in this mode.
        counter().edit().putInt("total", 32).putInt("speak", 2).commit();
        start();
        assertEquals("32", text(R.id.tv_tasbih_count));
        assertFalse(vibrated());
        tap();
        assertEquals("33", text(R.id.tv_tasbih_count));
        assertTrue(vibrated());
        // The count shown is the place in the cycle, with the cycle's end shown as its full
        // length: a total of 33 shows 33 and a total of 34 shows 1.
        tap();
        assertEquals("1", text(R.id.tv_tasbih_count));
        assertEquals("34", text(R.id.tv_tasbih_total));

        // Switching to the 99 cycle recomputes the shown count from the kept total, so 34 is
        // shown, and false is stored under key 33.
        host.findViewById(R.id.bt_tasbih_count).performClick();
        assertEquals("99", text(R.id.tv_tasbih_33));
        assertEquals(R.drawable.ic_99, iconOf(R.id.bt_tasbih_count));
        assertEquals("34", text(R.id.tv_tasbih_count));
        assertFalse(counter().getBoolean("33", true));

        // The 33 flag is still false from the switch above, so a total of 99 shows 99 rather than
        // 0.
        counter().edit().putInt("total", 99).commit();
        start();
        assertEquals("99", text(R.id.tv_tasbih_count));
        assertEquals("99", text(R.id.tv_tasbih_33));
    }

    @Test
    public void speakModeCyclesSoundVibrationSilent() {
        start();
        assertEquals(R.drawable.ic_volume, iconOf(R.id.bt_speak));
        host.findViewById(R.id.bt_speak).performClick();
        assertEquals(R.drawable.ic_vibration, iconOf(R.id.bt_speak));
        assertEquals(1, counter().getInt("speak", -1));
        host.findViewById(R.id.bt_speak).performClick();
        assertEquals(R.drawable.ic_volume_off, iconOf(R.id.bt_speak));
        host.findViewById(R.id.bt_speak).performClick();
        assertEquals(R.drawable.ic_volume, iconOf(R.id.bt_speak));
        assertEquals(0, counter().getInt("speak", -1));
    }

    @Test
    public void tapPlaysTheSoundInSoundModeAndVibratesInVibrationMode() {
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Every player reports a duration so that it can start, and the create listener collects
        // each player's shadow for inspection.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        start();
        tap();
        assertEquals(1, players.size());
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
        assertFalse(vibrated());

        // In vibration mode a tap vibrates and creates no new player, so the list still holds one.
        counter().edit().putInt("speak", 1).commit();
        start();
        tap();
        assertTrue(vibrated());
        assertEquals(1, players.size());
    }

    @Test
    public void resetAsksThenZeroesCountsAndRestoresModes() {
        // Seeding a nonzero total, silent mode and the 99 cycle lets the test show that reset
        // restores all three.
        counter().edit().putInt("total", 40).putInt("speak", 2).putBoolean("33", false).commit();
        start();
        host.findViewById(R.id.bt_refresh).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Reset your current and total tasbih counts to zero?", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Draining the looper lets the work posted by the dialog button finish before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("0", text(R.id.tv_tasbih_count));
        assertEquals("0", text(R.id.tv_tasbih_total));
        assertEquals("33", text(R.id.tv_tasbih_33));
        assertEquals(R.drawable.ic_volume, iconOf(R.id.bt_speak));
        assertEquals(0, counter().getInt("total", -1));
        assertEquals(0, counter().getInt("speak", -1));
        assertTrue(counter().getBoolean("33", false));
    }

    @Test
    public void backLeavesTheCounter() {
        start();
        host.findViewById(R.id.back).performClick();
        // The back control finishes the host activity.
        assertTrue(host.isFinishing());
    }
}
