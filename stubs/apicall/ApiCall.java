// Stand-in for Play services' TaskApiCall: the remote call to run and its method key.
package apicall;

import android.content.Context;

import tasks.ApiTask;

public final class ApiCall {
    public interface Remote {
        void accept(Context context, ApiTask task);
    }

    public final Remote call;
    public final int methodKey;

    ApiCall(Remote call, int methodKey) {
        this.call = call;
        this.methodKey = methodKey;
    }
}
