// Stand-in for the ads SDK's ExtractorsFactory interface (minified ads.v_2).
package com.google.android.gms.internal.ads;

import android.net.Uri;

import java.util.Map;

public interface v_2 {
    r_2[] e(Uri uri, Map map);
}
