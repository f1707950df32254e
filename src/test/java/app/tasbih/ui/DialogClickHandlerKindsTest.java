/*
 * Checks that DialogClickHandler acts according to the kind number it is built with, where each
 * kind takes a different target object and ignores or uses the clicked index. It also checks that
 * CounterKeys.keys holds a fixed order and refuses changes.
 */
package app.tasbih.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import app.tasbih.constants.CounterKeys;

import java.util.Arrays;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import api.ShareTarget;
import ui.ModalSheet;

@RunWith(RobolectricTestRunner.class)
public class DialogClickHandlerKindsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void kindsOneToFour() {
        TextView content = new TextView(app);
        ModalSheet sheet = new ModalSheet(new Dialog(app), content);
        // Kind 1 places the content view inside the sheet's container and attaches that container
        // to a parent.
        new DialogClickHandler(1, sheet).onClick(null, 0);
        assertSame(sheet.container, content.getParent());
        assertNotNull(sheet.container.getParent());

        AtomicInteger chosen = new AtomicInteger(-1);
        // Kind 2 stores the clicked index, here 3, in the AtomicInteger.
        new DialogClickHandler(2, chosen).onClick(null, 3);
        assertEquals(3, chosen.get());

        int[] runs = {0};
        // Kind 3 runs the callback exactly once.
        new DialogClickHandler(3, (api.ActionCallback) () -> runs[0]++).onClick(null, 0);
        assertEquals(1, runs[0]);

        // Kind 4 starts a view intent for a fixed help page through the ShareTarget's context.
        new DialogClickHandler(4, new ShareTarget(app)).onClick(null, 0);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://support.google.com/dfp_premium/answer/7160685#push", opened.getDataString());
    }

    @Test
    public void counterKeysAreAFixedSet() {
        assertEquals(Arrays.asList("nm", "hd", "it"), new ArrayList<>(CounterKeys.keys));
        try {
            // Adding throws UnsupportedOperationException, so the keys cannot be changed at run
            // time.
            CounterKeys.keys.add("x");
            fail();
        } catch (UnsupportedOperationException expected) {
        }
    }
}
