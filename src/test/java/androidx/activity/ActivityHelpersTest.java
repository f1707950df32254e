/*
 * Robolectric tests that pin ActivityHelpers' static results for chosen inputs and the exceptions
 * it must raise outside them. They also cover its effect on a real View inside a parent, its
 * calculation-method table, and that the providers built by k through w return one stored value.
 * The last test checks that ActivityResultRestoreListener, run on context availability, restores a
 * registry saved by another activity.
 */
package androidx.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;
import android.widget.FrameLayout;

import androidx.activity.result.ActivityResultRegistry;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.savedstate.SavedStateRegistry;
import org.robolectric.RuntimeEnvironment;

import calculation.CalculationMethod;

import com.google.android.gms.internal.ads.ra0;
import com.google.android.gms.internal.ads.tf1;
import com.google.android.gms.internal.ads.vf1;
import com.google.android.gms.internal.measurement.e1_2;
import com.google.android.gms.internal.measurement.r0_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class ActivityHelpersTest {

    /**
     * Pins one fixed return value per call, so any change to these lookups shows up here.
     */
    @Test
    public void labels() {
        assertEquals("INVISIBLE", ActivityHelpers.A(4));
        assertEquals("TRANSIENT_ERROR", ActivityHelpers.B(2));
        assertEquals("QUEUED", ActivityHelpers.C(3));
        assertEquals("NATIVE_DISPLAY", ActivityHelpers.D(2));
        assertEquals("REMOVING", ActivityHelpers.z(3));
        assertEquals("null", ActivityHelpers.A(5));
        assertEquals("line.separator", ActivityHelpers.e(25));
        assertEquals("video", ActivityHelpers.f(3));
        assertEquals("mobile", ActivityHelpers.g(2));
        assertEquals("onePixel", ActivityHelpers.h(3));
        assertEquals(-1, ActivityHelpers.i(6));
        assertEquals("HANAFI", ActivityHelpers.madhabName(2));
        assertEquals("FAJR", ActivityHelpers.prayerName(2));
        assertEquals("anull", ActivityHelpers.r("a", null));
        assertEquals("a-b-c", ActivityHelpers.t("a", "-b", "-c").toString());
    }

    @Test
    public void outOfRangeLabelsThrow() {
        // Each lambda must throw one of the two caught types. fail() raises an AssertionError,
        // which that catch does not take, so a call that returns normally fails the test.
        for (Runnable r : new Runnable[]{() -> ActivityHelpers.e(29), () -> ActivityHelpers.f(0), () -> ActivityHelpers.prayerName(8), () -> ActivityHelpers.u("x")}) {
            try {
                r.run();
                fail();
            } catch (NullPointerException | ClassCastException expected) {
            }
        }
        RemoteException e = ActivityHelpers.j("boom", new Exception());
        assertNull(e.getMessage());
        // get(0) reads the oldest Ads entry, so nothing earlier in this test may log under that
        // tag first.
        assertEquals("boom", ShadowLog.getLogsForTag("Ads").get(0).msg);
    }

    @Test
    public void viewStates() {
        Context ctx = RuntimeEnvironment.getApplication();
        // The parent lets the test see whether state 1 detaches the view.
        FrameLayout parent = new FrameLayout(ctx);
        View view = new View(ctx);
        parent.addView(view);
        ActivityHelpers.a(3, view);
        assertEquals(View.GONE, view.getVisibility());
        assertEquals(3, ActivityHelpers.c(view));
        ActivityHelpers.a(2, view);
        // Alpha drops to zero while visibility stays as set, and c must then report 4, the same
        // code visibilityMapping expects for INVISIBLE.
        view.setAlpha(0f);
        assertEquals(4, ActivityHelpers.c(view));
        ActivityHelpers.a(1, view);
        assertNull(view.getParent());
        // A second detach, on a view that already has no parent, must pass without throwing.
        ActivityHelpers.a(1, view);
        ActivityHelpers.a(5, view);
        assertEquals(View.VISIBLE, view.getVisibility());
    }

    @Test
    public void visibilityMapping() {
        assertEquals(2, ActivityHelpers.b(View.VISIBLE));
        assertEquals(4, ActivityHelpers.b(View.INVISIBLE));
        assertEquals(3, ActivityHelpers.b(View.GONE));
        try {
            // 1 is none of View's visibility constants, so the mapping must reject it with exactly
            // this message.
            ActivityHelpers.b(1);
            fail();
        } catch (IllegalArgumentException expected) {
            assertEquals("Unknown visibility 1", expected.getMessage());
        }
        try {
            // State 0 must fail with NullPointerException rather than be ignored.
            ActivityHelpers.a(0, new View(RuntimeEnvironment.getApplication()));
            fail();
        } catch (NullPointerException expected) {
        }
    }

    @Test
    public void calculationMethods() {
        CalculationMethod mwl = ActivityHelpers.calculationMethodFor(1);
        // A delta of 0 demands exact equality.
        assertEquals(18.0, mwl.fajrAngle, 0);
        assertEquals(17.0, mwl.ishaAngle, 0);
        assertEquals(1, mwl.adjustments.dhuhr);
        CalculationMethod dubai = ActivityHelpers.calculationMethodFor(5);
        assertEquals(-3, dubai.adjustments.sunrise);
        CalculationMethod ummAlQura = ActivityHelpers.calculationMethodFor(4);
        assertEquals(18.5, ummAlQura.fajrAngle, 0);
        assertEquals(90, ummAlQura.ishaInterval);
        assertEquals(0, ActivityHelpers.calculationMethodFor(8).adjustments.dhuhr);
    }

    @Test
    public void calculationMethodOutOfRange() {
        try {
            // 12 must be refused with a message, while 0 below fails with NullPointerException
            // instead.
            ActivityHelpers.calculationMethodFor(12);
            fail();
        } catch (IllegalArgumentException expected) {
            assertEquals("Invalid CalculationMethod", expected.getMessage());
        }
        try {
            ActivityHelpers.calculationMethodFor(0);
            fail();
        } catch (NullPointerException expected) {
        }
    }

    @Test
    public void providerWrappersMemoizeAndPostedLookupReturnsValue() {
        AtomicInteger calls = new AtomicInteger();
        // Every call of source returns a new array holding the next count, so identical results
        // can only come from a stored value.
        tf1 source = () -> new Object[]{calls.incrementAndGet()};
        ra0 input = new ra0();
        vf1[] providers = {ActivityHelpers.k(source, 1), ActivityHelpers.l(source, 2), ActivityHelpers.m(source, input, 3),
                ActivityHelpers.n(source, input, source, 4), ActivityHelpers.o(source, source, 5), ActivityHelpers.w(source, 6)};
        for (vf1 provider : providers) {
            assertSame(provider.zzb(), provider.zzb());
        }
        // Two zzb calls per provider still run each held source once: 1 + 1 + 1 + 2 + 2 + 1 = 8,
        // counting source twice wherever it is passed twice.
        assertEquals(8, calls.get());

        e1_2 client = new e1_2();
        client.a.put(3, "app-instance-7");
        // The value stored under 3 comes back; key 4 has nothing stored and yields null.
        assertEquals("app-instance-7", ActivityHelpers.p(client, new r0_2(), 3, 100));
        assertNull(ActivityHelpers.p(client, new r0_2(), 4, 10));
    }

    @Test
    public void contextAvailableHookRestoresActivityResultState() throws Exception {
        ComponentActivity first = Robolectric.buildActivity(ComponentActivity.class).create().get();
        first.getActivityResultRegistry().register("pick", new ActivityResultContracts.StartActivityForResult(), r -> {
        });
        Bundle saved = new Bundle();
        first.getActivityResultRegistry().onSaveInstanceState(saved);
        // The saved bundle lists registered request codes under this key, and the only one belongs
        // to "pick".
        int requestCode = saved.getIntegerArrayList("KEY_COMPONENT_ACTIVITY_REGISTERED_RCS").get(0);

        ComponentActivity second = Robolectric.buildActivity(ComponentActivity.class).create().get();
        Bundle restored = new Bundle();
        restored.putBundle("android:support:activity-result", saved);
        // second was created without saved state, so reflection writes the bundle into the private
        // restored state, where the listener can consume it as if the activity had been recreated.
        Field state = SavedStateRegistry.class.getDeclaredField("mRestoredState");
        state.setAccessible(true);
        state.set(second.getSavedStateRegistry(), restored);
        ActivityResultRegistry registry = second.getActivityResultRegistry();
        // Before the listener runs, the registry knows no such request code, so dispatch reports
        // false.
        assertFalse(registry.dispatchResult(requestCode, 0, null));

        new ActivityResultRestoreListener(second).onContextAvailable(second);
        assertTrue(registry.dispatchResult(requestCode, 0, null));
        // Consuming removes the entry, so null here shows the listener already took the restored
        // state.
        assertNull(second.getSavedStateRegistry().consumeRestoredStateForKey("android:support:activity-result"));
    }
}
