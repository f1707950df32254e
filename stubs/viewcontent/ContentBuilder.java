// Stand-in for AndroidX ContentInfoCompat.BuilderCompat.
package viewcontent;

import android.net.Uri;
import android.os.Bundle;

/**
 * Sets link and extras, then builds the content info.
 */
public interface ContentBuilder {
    void setLinkUri(Uri linkUri);

    void setExtras(Bundle extras);

    Object build();
}
