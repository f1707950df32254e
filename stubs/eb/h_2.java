// Stand-in for Kotlin's StringsKt (minified eb.h_2): split keeping empty parts.
package eb;

import java.util.List;

import kotlin.text.StringsKt;

public final class h_2 {
    public static List<String> U(CharSequence text, String[] delimiters) {
        return StringsKt.split(text, delimiters, false, 0);
    }
}
