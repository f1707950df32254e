// Stand-in for the ads SDK's help-link target (api.ShareTarget): the context (url) that opens the link.
package api;

import android.content.Context;

public class ShareTarget {
    public final Context url;

    public ShareTarget(Context url) {
        this.url = url;
    }
}
