// Stand-in for Play Core's completeUpdate remote task (minified h8.j_2).
package h8;

import i8.a_2;

import q8.f_2;

public final class j_2 implements Runnable {
    public final n_2 service;
    public final f_2 completion;
    public final f_2 callback;
    public final String packageName;

    public j_2(n_2 service, f_2 completion, f_2 callback, String packageName) {
        this.service = service;
        this.completion = completion;
        this.callback = callback;
        this.packageName = packageName;
    }

    // The Play Store is the one that installs; without it the update cannot complete.
    @Override
    public void run() {
        // Ignores service, callback and packageName, and always completes with error -9.
        completion.a.f(new a_2(-9, 1));
    }
}
