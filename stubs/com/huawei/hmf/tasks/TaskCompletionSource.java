/*
 * Stand-in for the HMF task library (not the library itself). See the README.
 */
package com.huawei.hmf.tasks;

/** The producer's side of a task: completes it once, with a result or an exception. */
public class TaskCompletionSource<TResult> {
    private final Task<TResult> task = new Task<>();

    public Task<TResult> getTask() {
        return task;
    }

    public void setResult(TResult result) {
        task.complete(result, null);
    }

    public void setException(Exception exception) {
        task.complete(null, exception);
    }
}
