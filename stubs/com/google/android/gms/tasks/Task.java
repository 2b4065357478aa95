package com.google.android.gms.tasks;

/**
 * Stand-in for Google Play services' Task (not served on Maven Central): a task that is already
 * complete, with a result or an exception; listeners run at once.
 */
public final class Task<TResult> {
    private final TResult result;
    private final Exception exception;

    private Task(TResult result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    public static <T> Task<T> forResult(T result) {
        return new Task<>(result, null);
    }

    public static <T> Task<T> forException(Exception exception) {
        return new Task<>(null, exception);
    }

    public boolean isComplete() {
        return true;
    }

    public boolean isSuccessful() {
        return exception == null;
    }

    public Exception getException() {
        return exception;
    }

    public TResult getResult() {
        if (exception != null) throw new RuntimeExecutionException(exception);
        return result;
    }

    /** The result, or the task's exception when it is of the given type. */
    public <X extends Throwable> TResult getResult(Class<X> type) throws X {
        if (exception != null && type.isInstance(exception)) throw type.cast(exception);
        return getResult();
    }

    public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
        listener.onComplete(this);
        return this;
    }

    public static final class RuntimeExecutionException extends RuntimeException {
        public RuntimeExecutionException(Throwable cause) {
            super(cause);
        }
    }
}
