// Stand-in for the ads SDK's URL opener (api.Navigator): opens the uri with ACTION_VIEW.
package api;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class Navigator {
    public static void openUri(Context context, Uri uri) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
