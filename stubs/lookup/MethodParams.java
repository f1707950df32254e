// Stand-in for kotlin.collections.MapsKt.getValue with key first (lookup.MethodParams): hands on to kotlin-stdlib.
package lookup;

import java.util.Map;

import kotlin.collections.MapsKt;

public final class MethodParams {
    public static Object lookup(Object key, Map map) {
        return MapsKt.getValue(map, key);
    }
}
