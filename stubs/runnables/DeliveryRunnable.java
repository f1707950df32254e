// Stand-in for Volley's ResponseDeliveryRunnable: hands the response to the request, marks it done, runs the callback.
package runnables;

public final class DeliveryRunnable implements Runnable {
    private final Object request;
    private final Object response;
    private final Object callback;

    public DeliveryRunnable(Object request, Object response, Object callback, int kind, int flags) {
        this.request = request;
        this.response = response;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Ignores cancellation and errors, which Volley checks before delivering the result.
        http.HttpRequest httpRequest = (http.HttpRequest) request;
        httpRequest.response = ((http.HttpResponse) response).result;
        httpRequest.addMarker("done");
        if (callback != null) {
            ((Runnable) callback).run();
        }
    }
}
