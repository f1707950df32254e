// Stand-in for AndroidX ContentInfoCompat.BuilderCompat31Impl: builds a platform ContentInfo wrapped in MultiTypeHolder (kind 3).
package viewcontent;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;

/**
 * Forwards each setting to a platform ContentInfo.Builder and wraps what it builds in a holder.
 */
public final class ContentBuilderApi31 implements ContentBuilder {
    private final ContentInfo.Builder builder;

    public ContentBuilderApi31(ClipData clip, int source) {
        builder = new ContentInfo.Builder(clip, source);
    }

    @Override
    public void setLinkUri(Uri linkUri) {
        builder.setLinkUri(linkUri);
    }

    @Override
    public void setExtras(Bundle extras) {
        builder.setExtras(extras);
    }

    @Override
    public Object build() {
        return new app.core.MultiTypeHolder(builder.build());
    }
}
