// Stand-in for the ads SDK's webview-initialization callback (minified ku0): failure q, success zzb.
package com.google.android.gms.internal.ads;

public interface ku0 {
    void q(Throwable th);

    void zzb(Object object);
}
