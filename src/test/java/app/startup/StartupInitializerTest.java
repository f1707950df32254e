/*
 * Tests the startup initializer's discovery and dependency handling with small Initializer classes
 * that record each creation in a shared list. Db has no dependencies, Net depends on Db, and Loop
 * and Back depend on each other to form a cycle. setUp clears the list and resets the singleton
 * field, so each test gets a fresh StartupInitializer. Without that reset, components cached by
 * one test would carry over into the next.
 */
package app.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.os.Bundle;

import androidx.startup.Initializer;
import androidx.startup.StartupException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartupInitializerTest {
    /**
     * Static, so every initializer appends to the same list, and the order of entries is the order
     * of the create calls.
     */
    static final List<String> created = new ArrayList<>();

    public static class Base implements Initializer<Object> {
        @Override
        public Object create(Context context) {
            created.add(getClass().getSimpleName());
            // The returned value embeds the context's package name, which lets a test confirm
            // which context was passed in.
            return getClass().getSimpleName() + "@" + context.getPackageName();
        }

        @Override
        public List dependencies() {
            return Collections.emptyList();
        }
    }

    public static class Db extends Base {
    }

    public static class Net extends Base {
        @Override
        public List dependencies() {
            return Collections.singletonList(Db.class);
        }
    }

    public static class Loop extends Base {
        @Override
        public List dependencies() {
            return Collections.singletonList(Back.class);
        }
    }

    public static class Back extends Base {
        @Override
        public List dependencies() {
            return Collections.singletonList(Loop.class);
        }
    }

    private StartupInitializer initializer;

    @Before
    public void setUp() {
        created.clear();
        StartupInitializer.instance = null;
        initializer = StartupInitializer.getInstance(RuntimeEnvironment.getApplication());
    }

    @Test
    public void discoversComponentsFromMetadataInDependencyOrder() {
        Bundle metadata = new Bundle();
        // Only entries whose value is "androidx.startup" are taken, so Db, marked "other", is not
        // discovered, and String is left out as well.
        metadata.putString(Net.class.getName(), "androidx.startup");
        metadata.putString(Db.class.getName(), "other");
        metadata.putString(String.class.getName(), "androidx.startup");
        initializer.discoverComponents(metadata);
        assertEquals(new HashSet<>(Collections.singletonList(Net.class)), initializer.discoveredClasses);
        // Db is created before Net although only Net was discovered, because a dependency is
        // created before the component that needs it.
        assertEquals(Arrays.asList("Db", "Net"), created);
        Object net = initializer.initializedComponents.get(Net.class);
        assertTrue(((String) net).startsWith("Net@"));
        // A second request returns the cached object without calling create again, since the list
        // still holds two entries.
        assertSame(net, initializer.initializeComponent(Net.class, new HashSet()));
        assertEquals(2, created.size());
        assertSame(initializer, StartupInitializer.getInstance(RuntimeEnvironment.getApplication()));

        // Null metadata is accepted and creates nothing.
        initializer.discoverComponents(null);
        assertEquals(2, created.size());
    }

    @Test
    public void cyclesAndMissingClassesFail() {
        try {
            // Starting from an empty set, the chain Loop, Back, Loop ends in a cycle error.
            initializer.initializeComponent(Loop.class, new HashSet());
            fail();
        } catch (StartupException e) {
            // The IllegalStateException is found as the cause of the cause, not directly on the
            // thrown StartupException.
            assertEquals("Cannot initialize " + Loop.class.getName() + ". Cycle detected.", e.getCause().getCause().getMessage());
            assertTrue(e.getCause().getCause() instanceof IllegalStateException);
        }
        Bundle metadata = new Bundle();
        metadata.putString("no.such.Component", "androidx.startup");
        try {
            initializer.discoverComponents(metadata);
            fail();
        } catch (StartupException e) {
            // An unknown class name comes out as a StartupException whose direct cause is
            // ClassNotFoundException.
            assertTrue(e.getCause() instanceof ClassNotFoundException);
        }
    }
}
