// Stand-in for Firebase encoders' ObjectEncoder/ValueEncoder: writes one value through the JSON context.
package encoding;

import java.io.IOException;

public interface Encoder {
    void encode(Object value, JsonEncoderContext context) throws IOException;
}
