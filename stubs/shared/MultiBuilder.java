// Stand-in for datatransport's ClientMetrics.Builder: dropped counts by log source, built into HealthMetrics.
package shared;

import java.util.Map;
import java.util.TreeMap;

import health.HealthMetrics;

public final class MultiBuilder {
    public final Map<String, Map<Integer, Long>> droppedBySource = new TreeMap<>();

    public MultiBuilder(int kind) {
    }

    public HealthMetrics build(long windowEndMs) {
        return new HealthMetrics(droppedBySource, windowEndMs);
    }
}
