// Stand-in for an R8 switch map over Tink's output prefix variants (minified ads.o41).
package com.google.android.gms.internal.ads;

public final class o41 {
    public static final int[] b = {1, 2, 3, 4, 5};
}
