// Stand-in for Play services' Status: status code and optional resolution.
package apierrors;

import android.app.PendingIntent;

public final class ApiStatus {
    public final int statusCode;
    public final PendingIntent resolution;

    public ApiStatus(int statusCode, PendingIntent resolution) {
        this.statusCode = statusCode;
        this.resolution = resolution;
    }
}
