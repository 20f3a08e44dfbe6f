/*
 * The read-only view of a signed-in user that sign-in results hand back.
 */
package com.huawei.agconnect.auth;

/**
 * The signed-in user.
 */
public interface AGConnectUser {
    String getUid();

    boolean isAnonymous();

    String getEmail();

    int getProvider();
}
