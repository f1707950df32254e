// Stand-in for CctTransportBackend.HttpRequest: url, api key, body.
package transport;

import java.net.URL;

public class HttpRequest {
    public final URL url;
    public final String apiKey;
    public final Object body;

    public HttpRequest(URL url, Object body, String apiKey) {
        this.url = url;
        this.body = body;
        this.apiKey = apiKey;
    }
}
