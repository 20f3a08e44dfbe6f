/*
 * Stand-in for the AGConnect core library (not the library itself). See the README.
 */
package com.huawei.agconnect.core.service.auth;

import com.huawei.hmf.tasks.Task;

/** The user's tokens, as the other services see them. */
public interface AuthProvider {
    Task<Token> getTokens();

    String getUid();

    void addTokenListener(OnTokenListener listener);

    void removeTokenListener(OnTokenListener listener);
}
