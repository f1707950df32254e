// Stand-in for Lottie's DefaultLottieFetchResult (minified w2.a_2): holds the open connection.
package w2;

import java.net.HttpURLConnection;

public final class a_2 {
    public final HttpURLConnection a;

    public a_2(HttpURLConnection connection) {
        this.a = connection;
    }
}
