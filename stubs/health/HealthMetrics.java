// Stand-in for datatransport's ClientMetrics: dropped-event counts by log source and reason, and the window end.
package health;

import java.util.Map;

public final class HealthMetrics {
    public final Map<String, Map<Integer, Long>> droppedBySource;
    public final long windowEndMs;

    public HealthMetrics(Map<String, Map<Integer, Long>> droppedBySource, long windowEndMs) {
        this.droppedBySource = droppedBySource;
        this.windowEndMs = windowEndMs;
    }
}
