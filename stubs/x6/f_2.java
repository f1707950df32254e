// Stand-in for Google Maps' IPolylineDelegate (minified x6.f_2).
package x6;

import android.os.IInterface;

public interface f_2 extends IInterface {
}
