// Stand-in for Google Maps' ICancelableCallback stub (minified z6.g_2) and the GoogleMap.CancelableCallback it carries.
package z6;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public final class g_2 extends Binder implements IInterface {
    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    public final CancelableCallback callback;

    public g_2(CancelableCallback callback) {
        this.callback = callback;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
