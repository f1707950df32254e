// Stand-in for Play services' IObjectWrapper (minified p6.a_2) as it carries a camera update to the map.
package p6;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;

import java.util.function.Function;

public final class a_2 extends Binder implements IInterface {
    public final Function<SupportMapFragment.PlainMap, CameraPosition> update;

    public a_2(Function<SupportMapFragment.PlainMap, CameraPosition> update) {
        this.update = update;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
