// Stand-in for Remote Config's FirebaseRemoteConfigFetchThrottledException (minified q9.d_2).
package q9;

public final class d_2 extends Exception {
    public d_2(String message) {
        super(message);
    }
}
