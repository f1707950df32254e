// Stand-in for Play services ApiException as the app-set-ID client reads it: status.code.
package apierrors;

public class StatusException extends Exception {
    public final Status status;

    public StatusException(int code) {
        super(code + ": ");
        status = new Status(code);
    }

    public static final class Status {
        public final int code;

        Status(int code) {
            this.code = code;
        }
    }
}
