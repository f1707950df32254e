// Stand-in for AndroidX InputContentInfoCompat's base impl (before API 25): holds the three values.
package inputcompat;

import android.content.ClipDescription;
import android.net.Uri;

public final class InputContentFallback implements inputcontent.ContentInfoAccess {
    private final Uri contentUri;
    private final ClipDescription description;
    private final Uri linkUri;

    public InputContentFallback(Uri contentUri, ClipDescription description, Uri linkUri, int kind) {
        this.contentUri = contentUri;
        this.description = description;
        this.linkUri = linkUri;
    }

    @Override
    public void requestPermission() {
    }

    @Override
    public Object unwrap() {
        return null;
    }

    @Override
    public ClipDescription description() {
        return description;
    }

    @Override
    public Uri contentUri() {
        return contentUri;
    }

    @Override
    public Uri linkUri() {
        return linkUri;
    }
}
