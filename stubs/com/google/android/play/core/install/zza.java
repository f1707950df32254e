// Stand-in for Play Core's InstallState implementation (com.google.android.play.core.install.zza): install status in field a.
package com.google.android.play.core.install;

public final class zza {
    public final int a;

    public zza(int installStatus) {
        a = installStatus;
    }
}
