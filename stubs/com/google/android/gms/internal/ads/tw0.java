// Stand-in for an ads SDK init listener interface (minified ads.tw0).
package com.google.android.gms.internal.ads;

import android.content.Context;

public interface tw0 {
    void o(boolean z, Context context, b20 adConfig);
}
