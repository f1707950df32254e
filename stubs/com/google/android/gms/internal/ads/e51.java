// Stand-in for Tink's LegacyProtoKey serialization (minified ads.e51): type URL, value, key material type, prefix, id.
package com.google.android.gms.internal.ads;

public final class e51 {
    public final String a;
    public final ba1 c;
    public final int d;
    public final v81 e;
    public final Integer f;

    public e51(String typeUrl, ba1 value, int keyMaterialType, v81 outputPrefix, Integer idRequirement) {
        this.a = typeUrl;
        this.c = value;
        this.d = keyMaterialType;
        this.e = outputPrefix;
        this.f = idRequirement;
    }
}
