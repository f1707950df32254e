// Stand-in for AndroidX InputConnectionCompat.OnCommitContentListener.
package inputconnection;

import android.os.Bundle;

public interface CommitContentListener {
    boolean onCommitContent(app.core.MultiTypeHolder inputContentInfo, int flags, Bundle opts);
}
