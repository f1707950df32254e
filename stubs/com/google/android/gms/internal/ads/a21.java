// Stand-in for Tink's key manager registry (minified ads.a21): key managers by type URL.
package com.google.android.gms.internal.ads;

import java.security.GeneralSecurityException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class a21 {
    public final Map<String, z11> a = new ConcurrentHashMap<>();

    public z11 b(String typeUrl) throws GeneralSecurityException {
        z11 entry = a.get(typeUrl);
        if (entry == null) {
            throw new GeneralSecurityException("No key manager found for key type " + typeUrl);
        }
        return entry;
    }
}
