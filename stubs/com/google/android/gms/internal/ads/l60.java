// Stand-in for an ads SDK JSON transform interface (minified ads.l60).
package com.google.android.gms.internal.ads;

import org.json.JSONException;

public interface l60 {
    Object zza_7(Object o) throws JSONException;
}
