// Stand-in for AndroidX activity's OnContextAvailableListener (minified c.b_2).
package c;

import android.content.Context;

public interface b_2 {
    void a(Context context);
}
