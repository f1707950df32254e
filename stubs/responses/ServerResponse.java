// Stand-in for datatransport's LogResponse: nextRequestWaitMillis read from the JSON body.
package responses;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.util.stream.Collectors;

public final class ServerResponse {
    public final long nextRequestMillis;

    private ServerResponse(long nextRequestMillis) {
        this.nextRequestMillis = nextRequestMillis;
    }

    public static ServerResponse parse(Reader reader) throws IOException {
        String body = new BufferedReader(reader).lines().collect(Collectors.joining("\n"));
        try {
            JSONObject json = new JSONObject(body);
            if (!json.has("nextRequestWaitMillis")) {
                throw new IOException("Response is missing nextRequestWaitMillis field.");
            }
            return new ServerResponse(json.getLong("nextRequestWaitMillis"));
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }
}
