/*
 * Stand-in for the HMF task library (not the library itself). See the README.
 */
package com.huawei.hmf.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
