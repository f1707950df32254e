// Stand-in for Google Maps' PolylineOptions (minified b7.k_2): r points, s width, t colour, w geodesic; parcelable.
package b7;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public final class k_2 implements Parcelable {
    public final List<LatLng> r = new ArrayList<>();
    public float s = 10f;
    public int t = 0xff000000;
    public boolean w;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Only the points, width, colour and geodesic flag cross the parcel, where Google Maps'
        // PolylineOptions also carries z-index, visibility, clickability, caps, joints and
        // pattern.
        out.writeInt(r.size());
        for (LatLng point : r) {
            out.writeDouble(point.r);
            out.writeDouble(point.s);
        }
        out.writeFloat(s);
        out.writeInt(t);
        out.writeInt(w ? 1 : 0);
    }

    public static final Creator<k_2> CREATOR = new Creator<k_2>() {
        @Override
        public k_2 createFromParcel(Parcel in) {
            k_2 options = new k_2();
            for (int n = in.readInt(); n > 0; n--) {
                options.r.add(new LatLng(in.readDouble(), in.readDouble()));
            }
            options.s = in.readFloat();
            options.t = in.readInt();
            options.w = in.readInt() != 0;
            return options;
        }

        @Override
        public k_2[] newArray(int size) {
            return new k_2[size];
        }
    };
}
