// Stand-in for AndroidX ContentInfoCompat.BuilderCompatImpl (before API 31): holds clip, source, link and extras.
package viewcontent;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;

public final class ContentBuilderCompat implements ContentBuilder {
    public final ClipData clip;
    public final int source;
    public Uri linkUri;
    public Bundle extras;

    public ContentBuilderCompat(ClipData clip, int source) {
        this.clip = clip;
        this.source = source;
    }

    @Override
    public void setLinkUri(Uri linkUri) {
        this.linkUri = linkUri;
    }

    @Override
    public void setExtras(Bundle extras) {
        this.extras = extras;
    }

    @Override
    public Object build() {
        // Returns the builder itself; AndroidX wraps it in a new ContentInfoCompat.
        return this;
    }
}
