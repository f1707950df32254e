// Stand-in for Google Maps' delegate proxy base as the marker delegate (minified x6.a_2): K1 obtains a parcel, W3 transacts it.
package x6;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class a_2 implements IInterface {
    public final IBinder remote;

    public a_2(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    public final Parcel K1() {
        // Writes no interface token, unlike the Maps proxy base, which writes the descriptor
        // first.
        return Parcel.obtain();
    }

    public final void W3(Parcel data, int code) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(code, data, reply, 0);
            reply.readException();
        } finally {
            data.recycle();
            reply.recycle();
        }
    }
}
