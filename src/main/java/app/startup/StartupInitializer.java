/*
 * Discovers Initializer classes listed in a metadata bundle and creates each one once,
 * dependencies first, caching each result by class. A single shared instance is built lazily with
 * double-checked locking on LOCK. discoverComponents selects bundle keys whose value equals the
 * androidx_startup string resource, loads them as classes and keeps the Initializer subtypes. It
 * then runs initializeComponent on every discovered class with one in-progress set, which recurses
 * through dependencies(), detects cycles through that set and records each created value in
 * initializedComponents.
 */
package app.startup;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import androidx.startup.Initializer;
import androidx.startup.StartupException;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import qibla.compass.qiblafinder.prayertime.qiblacompass.qibladirection.hijricalendar.finddirection.R;

public final class StartupInitializer {

    public static final Object LOCK = new Object();
    /**
     * volatile lets the unlocked first check in getInstance see a fully constructed instance once
     * another thread has published it.
     */
    public static volatile StartupInitializer instance;
    public final Context appContext;
    public final HashSet discoveredClasses;
    public final HashMap initializedComponents;

    public StartupInitializer(Context context) {
        this.appContext = context.getApplicationContext();
        this.discoveredClasses = new HashSet();
        this.initializedComponents = new HashMap();
    }

    /**
     * Only the first caller's context is kept; later calls return the same instance whatever
     * context they pass.
     */
    public static StartupInitializer getInstance(Context context) {
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new StartupInitializer(context);
                }
            }
        }
        return instance;
    }

    // Collects the component classes registered in the metadata bundle and initializes them.
    public final void discoverComponents(Bundle bundle) {
        String startupValue = this.appContext.getString(R.string.androidx_startup);
        // A null bundle discovers and initializes nothing.
        if (bundle != null) {
            try {
                HashSet initializing = new HashSet();
                Iterator<String> iterator = bundle.keySet().iterator();
                while (true) {
                    if (!iterator.hasNext()) {
                        // discoveredClasses keeps growing across calls, so each call revisits
                        // earlier classes too, but those come back from the cache.
                        Iterator it = this.discoveredClasses.iterator();
                        while (it.hasNext()) {
                            initializeComponent((Class) it.next(), initializing);
                        }
                        return;
                    }
                    String key = iterator.next();
                    if (startupValue.equals(bundle.getString(key, null))) {
                        // A listed class that cannot be loaded aborts discovery and is rethrown
                        // wrapped in StartupException.
                        Class<?> cls = Class.forName(key);
                        // Keys naming classes that are not Initializer subtypes are skipped
                        // without error.
                        if (Initializer.class.isAssignableFrom(cls)) {
                            this.discoveredClasses.add(cls);
                        }
                    }
                }
            } catch (ClassNotFoundException e) {
                throw new StartupException(e);
            }
        }
    }

    public final Object initializeComponent(Class cls, HashSet initializing) {
        boolean tracing = androidx.tracing.Trace.isEnabled();
        // The trace section is closed on every path, including failures.
        try {
            if (tracing) {
                Trace.beginSection(cls.getSimpleName());
            }
            // initializing holds classes whose creation is still under way; meeting one again means a
            // dependency cycle.
            if (initializing.contains(cls)) {
                throw new IllegalStateException(String.format("Cannot initialize %s. Cycle detected.", cls.getName()));
            }
            Object result;
            if (!this.initializedComponents.containsKey(cls)) {
                // Example: A depends on B and B on A. Initializing A adds A here, recurses into B,
                // B adds itself and recurses into A, which is found in initializing and throws;
                // B's catch wraps that, then A's wraps it again.
                initializing.add(cls);
                try {
                    // Each component needs a no-argument constructor; any failure to instantiate
                    // is wrapped below like other errors.
                    Initializer component = (Initializer) cls.getDeclaredConstructor().newInstance();
                    List dependencies = component.dependencies();
                    if (!dependencies.isEmpty()) {
                        Iterator it = dependencies.iterator();
                        while (it.hasNext()) {
                            Class dependency = (Class) it.next();
                            if (!this.initializedComponents.containsKey(dependency)) {
                                // Dependency results are only cached, not passed in; create
                                // receives just the application context.
                                initializeComponent(dependency, initializing);
                            }
                        }
                    }
                    result = component.create(this.appContext);
                    initializing.remove(cls);
                    // A result is cached only after its dependencies and its own create succeed;
                    // on failure the class is never removed from initializing and the exception
                    // ends the call chain.
                    this.initializedComponents.put(cls, result);
                } catch (Throwable e) {
                    // Any failure here, including a cycle found further down, reaches the caller
                    // wrapped in StartupException.
                    throw new StartupException(e);
                }
            } else {
                // Cached classes return the same object without creating a new instance or walking
                // dependencies again.
                result = this.initializedComponents.get(cls);
            }
            return result;
        } finally {
            Trace.endSection();
        }
    }
}
