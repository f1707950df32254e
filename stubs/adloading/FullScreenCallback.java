// Stand-in for the ads SDK's FullScreenContentCallback.
package adloading;

public abstract class FullScreenCallback {
    public abstract void onAdDismissedFullScreenContent();

    public abstract void onAdFailedToShowFullScreenContent(String message);
}
