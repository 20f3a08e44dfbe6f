/*
 * Stand-in for the AGConnect core library (not the library itself). See the README.
 */
package com.huawei.agconnect.core.service.auth;

/** A token and its times, in seconds. */
public interface Token {
    long getExpiration();

    long getIssuedAt();

    long getNotBefore();

    String getTokenString();
}
