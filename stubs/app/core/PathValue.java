// Stand-in for Lottie's AnimatablePathValue (app.core.PathValue); type only.
package app.core;

public class PathValue {
}
