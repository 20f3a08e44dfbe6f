/*
 * Stand-in for the AGConnect core library (not the library itself). See the README.
 */
package com.huawei.agconnect.core.service.auth;

import com.huawei.hmf.tasks.Task;

/** The app's client token, which every backend request carries. */
public interface CredentialsProvider {
    Task<Token> getTokens();
}
