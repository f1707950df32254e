// Stand-in for the ads SDK's ad-load session: latency records kept in memory (event, duration, label).
package adsinternal;

import java.util.ArrayList;
import java.util.List;

public class AdLoadSession {
    public final Latency latency = new Latency();

    public static final class Latency {
        public final List<Object[]> records = new ArrayList<>();

        public void recordDetailed(int event, long millis, Object extra1, Object extra2, String label) {
            records.add(new Object[]{event, millis, label});
        }

        public void record(int event, long millis) {
            records.add(new Object[]{event, millis, null});
        }
    }
}
