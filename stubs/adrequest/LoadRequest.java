// Stand-in for the ads SDK's AdRequest, built from its builder held by MultiTypeHolder.
package adrequest;

import app.core.MultiTypeHolder;

public final class LoadRequest {
    public final MultiTypeHolder builder;

    public LoadRequest(MultiTypeHolder builder) {
        this.builder = builder;
    }
}
