// Stand-in for Tink's Parameters base used by key templates (minified ads.g21).
package com.google.android.gms.internal.ads;

public abstract class g21 {
}
