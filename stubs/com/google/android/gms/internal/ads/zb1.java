// Stand-in for the ads SDK's string/view helper class (minified ads.zb1): concatenation and a checked findViewById.
package com.google.android.gms.internal.ads;

import android.view.View;

public final class zb1 {
    public static StringBuilder k(String a, String b, String c, String d, String e) {
        return new StringBuilder(a).append(b).append(c).append(d).append(e);
    }

    public static String i(String s, int n) {
        return s + n;
    }

    public static View h(View view, int id, String message) {
        View found = view.findViewById(id);
        if (found == null) {
            throw new NullPointerException(message);
        }
        return found;
    }
}
