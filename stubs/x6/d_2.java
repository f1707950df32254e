// Stand-in for Google Maps' IPolylineDelegate proxy (minified x6.d_2).
package x6;

import android.os.IBinder;

public final class d_2 extends a_2 implements f_2 {
    public d_2(IBinder remote) {
        super(remote);
    }
}
