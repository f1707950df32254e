// Stand-in for AndroidX InputContentInfoCompat's impl interface.
package inputcontent;

import android.content.ClipDescription;
import android.net.Uri;

public interface ContentInfoAccess {
    void requestPermission();

    Object unwrap();

    ClipDescription description();

    Uri contentUri();

    Uri linkUri();
}
