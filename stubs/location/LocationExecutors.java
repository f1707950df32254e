// Stand-in for Play services' location direct executor (zzbk.zza): runs work on the calling thread.
package location;

import java.util.concurrent.Executor;

public final class LocationExecutors {
    public static final Executor DEFAULT = Runnable::run;
}
