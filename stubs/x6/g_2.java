// Stand-in for Google Maps' parcel writer (minified x6.g_2): a writes a Parcelable, b an interface's binder.
package x6;

import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

public final class g_2 {
    public static void a(Parcel parcel, Parcelable value) {
        if (value == null) {
            parcel.writeInt(0);
            return;
        }
        parcel.writeInt(1);
        value.writeToParcel(parcel, 0);
    }

    public static void b(Parcel parcel, IInterface value) {
        parcel.writeStrongBinder(value == null ? null : value.asBinder());
    }
}
