// Stand-in for Play services' Task (play-services-tasks is not on the class path): a completed task holding its result.
package com.google.android.gms.tasks;

public class Task<TResult> {
    private final TResult result;

    public Task(TResult result) {
        this.result = result;
    }

    public boolean isSuccessful() {
        // Always true; real tasks can fail.
        return true;
    }

    public TResult getResult() {
        return result;
    }
}
