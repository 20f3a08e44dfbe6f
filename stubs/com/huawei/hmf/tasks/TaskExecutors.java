/*
 * Stand-in for the HMF task library (not the library itself). See the README.
 */
package com.huawei.hmf.tasks;

import java.util.concurrent.Executor;

public final class TaskExecutors {
    private TaskExecutors() {
    }

    /** Runs each listener at once, on the thread that completes the task or adds the listener. */
    public static Executor immediate() {
        return Runnable::run;
    }
}
