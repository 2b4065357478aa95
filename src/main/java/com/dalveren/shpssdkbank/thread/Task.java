package com.dalveren.shpssdkbank.thread;

/** The parts of a task that TaskBuilder collects and Scheduler runs. */
public final class Task {
    private Task() {
    }

    /** The work itself; its result goes nowhere but a thrown exception counts as a failure. */
    public interface SuccessCallback<T> {
        T call() throws Exception;
    }

    /** Told of the last failure, once the retries are used up. */
    public interface ErrorCallback<T> {
        void onError(Throwable error);
    }

    /** Asked before each run; true skips that run. */
    public interface Interceptor2 {
        boolean intercept();
    }

    /** Told when a one-shot task is over, whether it succeeded or not. */
    public interface Completion {
        void onComplete();
    }

    /** Names a task in the log. */
    public interface Tag {
        String name();
    }
}
