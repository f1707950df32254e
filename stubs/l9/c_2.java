// Stand-in for FirebaseInstallations (minified l9.c_2): an installation id (c) and auth token (e) kept in memory.
package l9;

import com.google.android.gms.internal.measurement.i4_2;

import g7.v_2;

import java.util.UUID;

public final class c_2 {
    /**
     * New for each instance; Firebase keeps the installation id across launches.
     */
    private final String id = UUID.randomUUID().toString();

    public v_2 c() {
        return i4_2.l(id);
    }

    public v_2 e() {
        return i4_2.l(UUID.randomUUID().toString());
    }
}
