// Stand-in for the handler that delivered outcomes go to.
package outcomes;

public interface OutcomeHandler {
    void handle(results.Outcome outcome);
}
