// Stand-in for AndroidX InputContentInfoCompat's API 25 impl: hands on to android.view.inputmethod.InputContentInfo.
package inputcontent;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

public final class InputContentImpl implements ContentInfoAccess {
    private final InputContentInfo info;

    public InputContentImpl(Uri contentUri, ClipDescription description, Uri linkUri) {
        info = new InputContentInfo(contentUri, description, linkUri);
    }

    @Override
    public void requestPermission() {
        info.requestPermission();
    }

    @Override
    public Object unwrap() {
        return info;
    }

    @Override
    public ClipDescription description() {
        return info.getDescription();
    }

    @Override
    public Uri contentUri() {
        return info.getContentUri();
    }

    @Override
    public Uri linkUri() {
        return info.getLinkUri();
    }
}
