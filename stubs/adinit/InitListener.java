// Stand-in for the ads SDK's OnInitializationCompleteListener.
package adinit;

public interface InitListener {
    void onInitializationComplete(InitStatus status);
}
