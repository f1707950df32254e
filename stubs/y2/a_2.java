// Stand-in for Lottie's JsonEncodingException (minified y2.a_2).
package y2;

import java.io.IOException;

public class a_2 extends IOException {
    public a_2(Throwable cause) {
        super(cause);
    }
}
