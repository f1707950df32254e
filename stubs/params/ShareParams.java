// Stand-in for Facebook's ShareOpenGraphValueContainer.Builder (params.ShareParams): the values bundle.
package params;

import android.os.Bundle;

public class ShareParams {
    public final Bundle bundle = new Bundle();
}
