// Stand-in for AndroidX ViewCompat.performReceiveContent: the view's own receive-content handling; null when consumed.
package viewcontent;

import android.view.ContentInfo;
import android.view.View;

import app.core.MultiTypeHolder;

public final class ViewContentCompat {
    public static Object performReceiveContent(View view, Object payload) {
        if (!(payload instanceof MultiTypeHolder)) {
            // Returned untouched; AndroidX runs the view's listener and fallback here.
            return payload;
        }
        ContentInfo remaining = view.performReceiveContent(((MultiTypeHolder) payload).getContentInfo());
        return remaining == null ? null : new MultiTypeHolder(remaining);
    }
}
