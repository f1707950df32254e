// Stand-in for Google Maps' IGoogleMapDelegate proxy (minified a7.g_2): V transacts and returns the reply.
package a7;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class g_2 extends x6.a_2 {
    public g_2(IBinder remote) {
        super(remote);
    }

    public Parcel V(Parcel data, int code) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(code, data, reply, 0);
            reply.readException();
            return reply;
        } catch (RemoteException | RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
    }
}
