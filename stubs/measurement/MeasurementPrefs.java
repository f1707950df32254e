// Stand-in for the measurement SDK's prefs: the deferred-link-fetched flag.
package measurement;

import java.util.concurrent.atomic.AtomicBoolean;

public class MeasurementPrefs {
    public final AtomicBoolean deferredLinkFetched = new AtomicBoolean();
}
