// Stand-in for Google Maps' IOnMapReadyCallback stub (minified z6.h_2): carries a ready callback over the fragment binder.
package z6;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * No onTransact override, so incoming binder calls never reach the callback, unlike the real stub,
 * which forwards onMapReady to it.
 */
public final class h_2 extends Binder implements IInterface {
    public final d_2 callback;

    public h_2(d_2 callback) {
        this.callback = callback;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
