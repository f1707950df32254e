// Stand-in for Google Maps' SupportMapFragment: a plain view over an in-memory map (type, camera, markers, polylines), ready once the fragment is created.
package com.google.android.gms.maps;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class SupportMapFragment extends Fragment {
    // The fragment's delegate holder: a is the delegate once created, h the callbacks waiting for it.
    public static final class Holder {
        public Delegate a;
        public final List<z6.d_2> h = new ArrayList<>();
    }

    public static final class Delegate {
        public final x6.a_2 b;

        Delegate(x6.a_2 b) {
            this.b = b;
        }
    }

    public final Holder r = new Holder();
    public final PlainMap map = new PlainMap();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The map is a blank View here, whereas the real fragment shows the rendered map.
        map.view = new View(requireContext());
        r.a = new Delegate(new x6.a_2(new FragmentBinder()));
        for (z6.d_2 callback : r.h) {
            callback.onMapReady(map.client());
        }
        r.h.clear();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return map.view;
    }

    // The fragment delegate's binder: transaction 12 is getMapAsync.
    private final class FragmentBinder extends Binder {
        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code != 12) {
                return super.onTransact(code, data, reply, flags);
            }
            z6.h_2 callback = (z6.h_2) data.readStrongBinder();
            reply.writeNoException();
            callback.callback.onMapReady(map.client());
            return true;
        }
    }

    // The map itself, answering the map delegate's transactions from its state.
    public static final class PlainMap extends Binder {
        /**
         * This is a fixed value here, unlike Google Maps, where the maximum zoom depends on the
         * camera position and the map type.
         */
        public static final float MAX_ZOOM = 21f;
        public int mapType = 1;
        public CameraPosition camera = new CameraPosition(new LatLng(0.0, 0.0), 2f, 0f, 0f);
        public final List<b7.h_2> markers = new ArrayList<>();
        public final List<b7.k_2> polylines = new ArrayList<>();
        public View view;

        public i2.p_2 client() {
            return new i2.p_2(new a7.g_2(this));
        }

        // A handle whose transaction 1 (remove) takes item off the map.
        public IBinder handle(List<?> list, Object item) {
            return new Binder() {
                @Override
                protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                    if (code != 1) {
                        return super.onTransact(code, data, reply, flags);
                    }
                    list.remove(item);
                    reply.writeNoException();
                    return true;
                }
            };
        }

        // 2 getMaxZoomLevel, 6 animateCamera with callback (no animation: it ends at once), 8 stopAnimation, 9 addPolyline.
        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case 2:
                    reply.writeNoException();
                    reply.writeFloat(MAX_ZOOM);
                    return true;
                case 6:
                    p6.a_2 update = (p6.a_2) data.readStrongBinder();
                    z6.g_2 callback = (z6.g_2) data.readStrongBinder();
                    camera = update.update.apply(this);
                    reply.writeNoException();
                    if (callback != null) {
                        callback.callback.onFinish();
                    }
                    return true;
                case 8:
                    reply.writeNoException();
                    return true;
                case 9:
                    b7.k_2 options = data.readInt() != 0 ? b7.k_2.CREATOR.createFromParcel(data) : null;
                    polylines.add(options);
                    reply.writeNoException();
                    reply.writeStrongBinder(handle(polylines, options));
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }
    }
}
