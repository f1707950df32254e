// Stand-in for Remote Config's FirebaseRemoteConfigServerException (minified q9.e_2): HTTP status, message, error code.
package q9;

public final class e_2 extends Exception {
    public final int httpStatusCode;
    public final int code;

    public e_2(int httpStatusCode, String message, int code) {
        super(message);
        this.httpStatusCode = httpStatusCode;
        this.code = code;
    }
}
