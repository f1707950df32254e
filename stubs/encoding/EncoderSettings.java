// Stand-in for Firebase encoders' JsonDataEncoderBuilder and its DataEncoder: encoders by class, fallback, null handling.
package encoding;

import java.io.IOException;
import java.io.Writer;
import java.util.HashMap;
import java.util.Map;

public class EncoderSettings {
    public final Map<Class<?>, Encoder> objectEncoders = new HashMap<>();
    public final Map<Class<?>, Encoder> valueEncoders = new HashMap<>();
    public Encoder fallbackEncoder;
    public boolean ignoreNulls;

    public void encode(Object value, Writer writer) throws IOException {
        JsonEncoderContext context = new JsonEncoderContext(writer, objectEncoders, valueEncoders, fallbackEncoder, ignoreNulls);
        context.encode(value);
        context.finish();
    }
}
