// Stand-in for the measurement SDK's utils: context, logger, and a deep link is valid when an activity can view it.
package measurement;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class MeasurementUtils {
    private final Context context;
    private final MeasurementLogger logger;

    public MeasurementUtils(Context context, MeasurementLogger logger) {
        this.context = context;
        this.logger = logger;
    }

    public boolean isValidDeepLink(String link) {
        Uri uri = Uri.parse(link);
        return uri.getScheme() != null
                && !context.getPackageManager().queryIntentActivities(new Intent(Intent.ACTION_VIEW, uri), 0).isEmpty();
    }

    public Context getContext() {
        return context;
    }

    public MeasurementLogger getLogger() {
        return logger;
    }
}
