/*
 * Adds to AuthResponse's code and message the uid, user info, access and refresh tokens and linked
 * provider numbers of a sign-in; five responses extend it without adding fields. It has only
 * getters, so nothing here changes a field once it is filled.
 */
package com.huawei.agconnect.auth.internal.request.response;

import com.huawei.agconnect.auth.internal.token.TokenInfo;

import java.util.List;

/**
 * A sign-in answer: the user, its tokens and the providers linked to it.
 */
public class SignInResponse extends AuthResponse {
    private String uid;
    private UserInfo userInfo;
    private TokenInfo accessToken;
    private TokenInfo refreshToken;
    private List<Integer> providers;

    public String getUid() {
        return uid;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public TokenInfo getAccessToken() {
        return accessToken;
    }

    public TokenInfo getRefreshToken() {
        return refreshToken;
    }

    public List<Integer> getProviders() {
        return providers;
    }
}
