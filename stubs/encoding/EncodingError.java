// Stand-in for Firebase encoders' EncodingException.
package encoding;

public class EncodingError extends RuntimeException {
    public EncodingError(String message) {
        super(message);
    }
}
