// Stand-in for Tink's primitive constructor interface (minified ads.x41).
package com.google.android.gms.internal.ads;

import java.security.GeneralSecurityException;

import i2.g_2;

public interface x41 {
    Object l(g_2 params) throws GeneralSecurityException;
}
