// Stand-in for AndroidX ContentInfoCompat.Compat: clip, flags, source and the platform ContentInfo.
package viewcompat;

import android.content.ClipData;
import android.view.ContentInfo;

public interface ContentInfoWrapper {
    ClipData getClip2();

    int getFlags2();

    ContentInfo getContentInfo();

    int getSource2();
}
