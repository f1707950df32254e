// Stand-in for Remote Config's ConfigAutoFetch: reads the realtime stream's update messages.
package r9;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;

public final class AutoFetch {
    private final HttpURLConnection connection;
    public final StringBuilder received = new StringBuilder();

    public AutoFetch(HttpURLConnection connection) {
        this.connection = connection;
    }

    // listenForNotifications
    public void c() throws IOException {
        // Only collects lines here; Remote Config parses each message and fetches.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()))) {
            String line;
            while ((line = reader.readLine()) != null) {
                received.append(line);
            }
        }
    }
}
