// Stand-in for Tink's parameters serializer interface (minified ads.z41).
package com.google.android.gms.internal.ads;

import java.security.GeneralSecurityException;

public interface z41 {
    f51 k(g21 params) throws GeneralSecurityException;
}
