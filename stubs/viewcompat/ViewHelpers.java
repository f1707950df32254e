// Stand-in for AndroidX ViewCompat's static animator map.
package viewcompat;

import java.util.WeakHashMap;

public final class ViewHelpers {
    public static WeakHashMap animators = new WeakHashMap();
}
