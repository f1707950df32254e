// Stand-in for the measurement SDK's content-provider config loader (minified j4_2): resolver r, uri s, columns z.
package com.google.android.gms.internal.measurement;

import android.content.ContentResolver;
import android.net.Uri;

public final class j4_2 {
    public static String[] z = {"key", "value"};
    public final ContentResolver r;
    public final Uri s;

    public j4_2(ContentResolver resolver, Uri uri) {
        r = resolver;
        s = uri;
    }
}
