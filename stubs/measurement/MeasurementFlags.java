// Stand-in for the measurement SDK's config flags: a flag is on when it is in the enabled set.
package measurement;

import java.util.HashSet;
import java.util.Set;

public class MeasurementFlags {
    public static final String deferredLinkGbraid = "measurement.deferred_link.gbraid";
    public final Set<Object> enabled = new HashSet<>();

    public boolean isEnabled(String appId, Object flag) {
        // appId is ignored, so a flag is on for every app.
        return enabled.contains(flag);
    }
}
