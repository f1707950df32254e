// Stand-in for Lottie's JsonReader (minified y2.b_2): wraps Android's JsonReader.
package y2;

import android.util.JsonReader;

import java.io.Reader;

public final class b_2 {
    public final JsonReader a;

    public b_2(Reader reader) {
        this.a = new JsonReader(reader);
        a.setLenient(true);
    }
}
