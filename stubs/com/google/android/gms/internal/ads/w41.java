// Stand-in for a Tink config marker (minified ads.w41).
package com.google.android.gms.internal.ads;

public final class w41 {
}
