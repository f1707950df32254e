// Stand-in for the ads SDK's AdListener as a native-ad load reports its failure.
package adloading;

public interface NativeLoadCallback {
    void onAdFailedToLoad(int code, String message);
}
