// Stand-in for Play Core's task (com.google.android.play:core, com.google.android.play.core.tasks.Task):
// the stand-in's tasks are complete when made, so a listener added to one is called at once.
package com.google.android.play.core.tasks;

public final class Task<ResultT> {

    private final ResultT result;
    private final Exception exception;

    private Task(ResultT result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    public static <ResultT> Task<ResultT> failed(Exception exception) {
        return new Task<>(null, exception);
    }

    public boolean isSuccessful() {
        return exception == null;
    }

    public ResultT getResult() {
        if (exception != null) {
            // Play Core throws its RuntimeExecutionException here, so a catch for that type misses
            // this exception.
            throw new IllegalStateException(exception);
        }
        return result;
    }

    public Task<ResultT> addOnCompleteListener(OnCompleteListener<ResultT> listener) {
        listener.onComplete(this);
        return this;
    }
}
