// Stand-in for Tink's OutputPrefixType proto enum (minified ads.v81).
package com.google.android.gms.internal.ads;

public enum v81 {
    UNKNOWN_PREFIX, TINK, LEGACY, RAW, CRUNCHY, UNRECOGNIZED
}
