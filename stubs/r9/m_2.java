// Stand-in for Remote Config's ConfigRealtimeHttpClient (minified r9.m_2): retries, backoff and error reporting of the stream.
package r9;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public final class m_2 {
    public static final int[] p = {2, 4, 8, 16, 32, 64, 128, 256};
    public boolean b;
    public int c = 8;
    public final k_2 o;
    public final Object n = new Object();
    public AutoFetch autoFetch;
    public int errors;
    public int reconnects;

    public m_2(k_2 metadata) {
        this.o = metadata;
    }

    public AutoFetch i(HttpURLConnection connection) {
        autoFetch = new AutoFetch(connection);
        return autoFetch;
    }

    // closeRealtimeHttpStream
    public static void b(HttpURLConnection connection) {
        if (connection != null) {
            connection.disconnect();
        }
    }

    // isStatusCodeRetryable
    public static boolean c(Integer code) {
        return code == 408 || code == 429 || code == 502 || code == 503 || code == 504;
    }

    // parseForbiddenErrorMessage
    public static String e(InputStream in) {
        StringBuilder response = new StringBuilder();
        if (in == null) {
            return "Unable to connect to the server, access is forbidden. HTTP status code: 403";
        }
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in))) {
            String line;
            while ((line = reader.readLine()) != null) {
                response.append(line);
            }
        } catch (IOException ex) {
            if (response.length() == 0) {
                return "Unable to connect to the server, access is forbidden. HTTP status code: 403";
            }
        }
        return response.toString();
    }

    // updateBackoffMetadataWithLastFailedStreamConnectionTime
    public void j(Date failedAt) {
        int failed = o.a.getInt("num_failed_realtime_streams", 0) + 1;
        // No jitter here; Remote Config adds a random part to this wait.
        long wait = TimeUnit.MINUTES.toMillis(p[Math.min(failed, p.length) - 1]);
        o.d(failed, new Date(failedAt.getTime() + wait));
    }

    // propagateErrors
    public synchronized void f() {
        // Only counts; Remote Config passes the exception to each registered listener's onError.
        errors++;
    }

    // retryHttpConnectionWhenBackoffEnds: a retry while any remain, otherwise the error.
    public synchronized void g() {
        if (c > 0) {
            // Only counts the retry; Remote Config schedules a new stream connection after the
            // backoff delay.
            c--;
            reconnects++;
        } else {
            f();
        }
    }
}
