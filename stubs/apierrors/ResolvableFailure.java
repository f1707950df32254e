// Stand-in for Play services' ResolvableApiException: a failure the user can resolve through status.resolution.
package apierrors;

public class ResolvableFailure extends ApiFailure {
    public ResolvableFailure(ApiStatus status) {
        super(status);
    }
}
