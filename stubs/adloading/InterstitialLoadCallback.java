// Stand-in for the ads SDK's InterstitialAdLoadCallback.
package adloading;

public abstract class InterstitialLoadCallback {
    public abstract void onAdLoaded(InterstitialAd ad);

    public abstract void onAdFailedToLoad(int code, String message);
}
