// Stand-in for an ads SDK ad configuration type (minified ads.b20), a parameter type only.
package com.google.android.gms.internal.ads;

public class b20 {
}
