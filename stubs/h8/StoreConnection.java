// Stand-in for Play Core's service connection manager: runs a remote task once bound (never bound on this machine).
package h8;

import q8.f_2;

public final class StoreConnection {
    public void b(j_2 task, f_2 completion) {
        // Runs the task at once; Play Core binds to the service first.
        task.run();
    }
}
