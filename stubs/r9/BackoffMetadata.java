// Stand-in for Remote Config's ConfigMetadataClient.BackoffMetadata: the time until which fetches are throttled.
package r9;

import java.util.Date;

public final class BackoffMetadata {
    public final Date b;

    public BackoffMetadata(Date backoffEnd) {
        this.b = backoffEnd;
    }
}
