// Stand-in for an ads SDK module type passed to providers (minified ads.ra0).
package com.google.android.gms.internal.ads;

public class ra0 {
}
