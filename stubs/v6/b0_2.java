// Stand-in for merged list factories and Play Billing's log-event factory (minified v6.b0_2).
package v6;

import com.google.android.gms.internal.play_billing.v1_2;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import b3.g_2;

public final class b0_2 {
    public static List s(Object[] items) {
        return Collections.unmodifiableList(Arrays.asList(items.clone()));
    }

    public static List r(Object item) {
        return Collections.singletonList(item);
    }

    public static v1_2 G(int code, int operation, g_2 result) {
        return new v1_2(code, operation, result);
    }
}
