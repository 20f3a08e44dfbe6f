package com.huawei.agconnect.auth;

/**
 * What a user signs in with; the provider number tells its kind.
 */
public interface AGConnectAuthCredential {
    /**
     * In the tests a password credential gives provider 12.
     */
    int getProvider();
}
