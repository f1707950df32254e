// Stand-in for Play services' ApiException: a failed call's status.
package apierrors;

public class ApiFailure extends Exception {
    public final ApiStatus status;

    public ApiFailure(ApiStatus status) {
        // Nothing follows the colon, where Play services' ApiException appends the status message.
        super(status.statusCode + ": ");
        this.status = status;
    }
}
