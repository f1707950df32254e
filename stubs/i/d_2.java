// Stand-in for Tink's KeyManager for a key type (minified i.d_2): parses keys and builds primitives by class.
package i;

import com.google.android.gms.internal.ads.ba1;
import com.google.android.gms.internal.ads.gb1;
import com.google.android.gms.internal.ads.q91;

import java.util.Map;
import java.util.function.Function;

public class d_2 {
    public final Class a;
    public final Map<Class, Function<q91, Object>> b;

    public d_2(Class keyClass, Map<Class, Function<q91, Object>> primitiveFactories) {
        this.a = keyClass;
        this.b = primitiveFactories;
    }

    public q91 v(ba1 serialized) throws gb1 {
        return new q91(serialized);
    }

    /**
     * Checks nothing; Tink's key managers throw on an invalid key here.
     */
    public void x(q91 key) {
    }

    public Object z(q91 key, Class primitiveClass) {
        return b.get(primitiveClass).apply(key);
    }
}
