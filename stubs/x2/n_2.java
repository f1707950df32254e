// Stand-in for Lottie's JsonUtils (minified x2.n_2): a float from a number or the first of an array.
package x2;

import android.util.JsonReader;
import android.util.JsonToken;

import java.io.IOException;

/**
 * Reads a float from a plain number or from an array's first element, skipping the rest; any other
 * token throws.
 */
public final class n_2 {
    public static float d(y2.b_2 reader) throws y2.a_2 {
        JsonReader r = reader.a;
        try {
            JsonToken token = r.peek();
            if (token == JsonToken.NUMBER) {
                return (float) r.nextDouble();
            }
            if (token == JsonToken.BEGIN_ARRAY) {
                r.beginArray();
                float value = (float) r.nextDouble();
                while (r.hasNext()) {
                    r.skipValue();
                }
                r.endArray();
                return value;
            }
            throw new IllegalArgumentException("Unknown value for token of type " + token);
        } catch (IOException e) {
            throw new y2.a_2(e);
        }
    }
}
