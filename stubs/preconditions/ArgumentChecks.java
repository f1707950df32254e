// Stand-in for Play services' Preconditions.checkNotEmpty (message first, as the caller passes it).
package preconditions;

import android.text.TextUtils;

public final class ArgumentChecks {
    public static String checkNotEmpty(String message, String value) {
        if (TextUtils.isEmpty(value)) {
            throw new IllegalArgumentException(message);
        }
        return value;
    }
}
