// Stand-in for kotlin.collections.MapsKt.getValue with key first (maps.MethodParams): hands on to kotlin-stdlib.
package maps;

import java.util.Map;

import kotlin.collections.MapsKt;

public final class MethodParams {
    public static Object getValue(Object key, Map map) {
        return MapsKt.getValue(map, key);
    }
}
