// Stand-in for the measurement SDK's service core: logger, prefs, config flags, utils and an in-memory event log.
package measurement;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class MeasurementService {
    public final MeasurementLogger logger = new MeasurementLogger();
    public final MeasurementPrefs prefs = new MeasurementPrefs();
    public final MeasurementFlags config = new MeasurementFlags();
    public final MeasurementUtils utils;
    public final Events events = new Events();

    public MeasurementService(Context context) {
        utils = new MeasurementUtils(context, logger);
    }

    /**
     * checkActive and checkInitialized check nothing; the SDK throws IllegalStateException for
     * components not yet set up.
     */
    public static void checkActive(Object component) {
    }

    public static void checkInitialized(Object component) {
    }

    public static final class Events {
        public final List<Object[]> logged = new ArrayList<>();

        public void logEvent(String origin, String name, Bundle params) {
            logged.add(new Object[]{origin, name, params});
        }
    }
}
