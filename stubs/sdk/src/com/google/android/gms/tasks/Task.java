// Stand-in for Play services Tasks: a task that is already complete with its result.
package com.google.android.gms.tasks;

public class Task<T> {
    private final T result;

    public Task(T result) {
        this.result = result;
    }

    public boolean isSuccessful() {
        // Always true; no task fails here.
        return true;
    }

    public Exception getException() {
        return null;
    }

    public T getResult() {
        return result;
    }

    /** Calls the listener at once, as the task is already complete. */
    public Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
        listener.onComplete(this);
        return this;
    }
}
