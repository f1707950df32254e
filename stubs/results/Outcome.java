// Stand-in for a delivered outcome (type only).
package results;

public class Outcome {
}
