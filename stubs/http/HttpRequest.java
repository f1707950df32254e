// Stand-in for Volley's Request: delivered flag, markers and the delivered response.
package http;

import java.util.ArrayList;
import java.util.List;

public class HttpRequest {
    public boolean delivered;
    public final List<String> markers = new ArrayList<>();
    public Object response;

    public void markDelivered() {
        delivered = true;
    }

    public void addMarker(String marker) {
        markers.add(marker);
    }
}
