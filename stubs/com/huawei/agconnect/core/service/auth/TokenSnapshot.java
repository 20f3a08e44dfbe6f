/*
 * Stand-in for the AGConnect core library (not the library itself). See the README.
 */
package com.huawei.agconnect.core.service.auth;

/** The signed-in state and the token that goes with it. */
public interface TokenSnapshot {
    State getState();

    String getToken();

    enum State {
        SIGNED_IN,
        SIGNED_OUT
    }
}
