// Stand-in for Remote Config's fetch-from-backend continuation (minified r9.f_2); the backend host is absent here.
package r9;

import com.google.android.gms.internal.measurement.i4_2;

import g7.c_2;
import g7.k_2;
import g7.v_2;

import java.io.IOException;
import java.util.Date;
import java.util.Map;

public final class f_2 implements c_2 {
    private final v_2 idTask;
    private final v_2 tokenTask;

    public f_2(h_2 handler, v_2 idTask, v_2 tokenTask, Date time, Map headers) {
        this.idTask = idTask;
        this.tokenTask = tokenTask;
    }

    @Override
    public Object then(k_2 task) {
        if (!idTask.k()) {
            return i4_2.k(idTask.h());
        }
        if (!tokenTask.k()) {
            return i4_2.k(tokenTask.h());
        }
        // The real continuation fetches from the backend here; this stub gives an IOException
        // instead.
        return i4_2.k(new IOException("The Remote Config backend is not reachable from this machine."));
    }
}
