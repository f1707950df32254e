// Stand-in for Volley's Response: the parsed result.
package http;

public class HttpResponse {
    public final Object result;

    public HttpResponse(Object result) {
        this.result = result;
    }
}
