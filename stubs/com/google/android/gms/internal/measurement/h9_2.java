// Stand-in for the measurement SDK's flag-compat hook (minified h9_2.a): nothing to prepare here.
package com.google.android.gms.internal.measurement;

public final class h9_2 {
    public static void a() {
    }
}
