/*
 * What a sign-in or createUser task yields: the resulting user.
 */
package com.huawei.agconnect.auth;

public interface SignInResult {
    AGConnectUser getUser();
}
