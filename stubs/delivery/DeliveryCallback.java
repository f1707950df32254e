// Stand-in for an outcome delivery callback.
package delivery;

public interface DeliveryCallback {
    void onOutcome(results.Outcome outcome);
}
