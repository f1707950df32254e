// Stand-in for the ads SDK's InitializationStatus: no mediation adapter is present.
package adinit;

/**
 * Holds no adapter statuses, while the SDK's InitializationStatus maps each adapter to its state.
 */
public final class InitStatus {
}
