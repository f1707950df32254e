// Stand-in for Remote Config's ConfigMetadataClient (minified r9.k_2): fetch and backoff metadata in SharedPreferences.
package r9;

import android.content.SharedPreferences;

import java.util.Date;

public final class k_2 {
    public static final Date e = new Date(-1L);
    public static final Date f = new Date(-1L);
    public final SharedPreferences a;
    public final Object b = new Object();

    public k_2(SharedPreferences prefs) {
        this.a = prefs;
    }

    // getBackoffMetadata
    public BackoffMetadata a() {
        synchronized (b) {
            // Reads only the end time; Remote Config also returns the failed fetch count.
            return new BackoffMetadata(new Date(a.getLong("backoff_end_time_in_millis", -1L)));
        }
    }

    // setRealtimeBackoffMetadata
    public void d(int failedStreams, Date backoffEnd) {
        synchronized (b) {
            a.edit().putInt("num_failed_realtime_streams", failedStreams)
                    .putLong("realtime_backoff_end_time_in_millis", backoffEnd.getTime()).apply();
        }
    }
}
