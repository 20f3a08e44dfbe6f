/*
 * A user as a sign-in builds it: the Builder fills the fields and build stamps issuedAt in whole
 * seconds, after which fetchToken derives the token's times from that stamp and the access token's
 * valid period. The AGConnectUser getters serve callers, while getAccessToken and getRefreshToken
 * hand out the raw token strings.
 */
package com.huawei.agconnect.auth.internal.user;

import com.huawei.agconnect.auth.AGConnectUser;
import com.huawei.agconnect.auth.internal.TokenImpl;
import com.huawei.agconnect.auth.internal.request.response.UserInfo;
import com.huawei.agconnect.auth.internal.token.TokenInfo;
import com.huawei.agconnect.core.service.auth.Token;
import com.huawei.hmf.tasks.TaskCompletionSource;

import java.util.List;

/**
 * The user that a sign-in builds, with its tokens. Token times are in seconds, counted from when
 * the user was built.
 */
public class AGConnectDefaultUser implements AGConnectUser {
    private boolean anonymous;
    private String uid;
    private String email;
    private TokenInfo accessToken;
    private TokenInfo refreshToken;
    private int provider;
    private List<Integer> providers;
    private long issuedAt;

    private AGConnectDefaultUser() {
    }

    @Override
    public String getUid() {
        return uid;
    }

    @Override
    public boolean isAnonymous() {
        return anonymous;
    }

    @Override
    public String getEmail() {
        return email;
    }

    @Override
    public int getProvider() {
        return provider;
    }

    /**
     * Needs an access token from the builder; with none set this throws NullPointerException.
     */
    public String getAccessToken() {
        return accessToken.getToken();
    }

    public String getRefreshToken() {
        return refreshToken.getToken();
    }

    /**
     * Completes the source with the access token and its times. The token is not renewed here,
     * forceRefresh or not.
     */
    public void fetchToken(boolean forceRefresh, TaskCompletionSource<Token> source) {
        // Expiration is issuedAt plus the valid period: a user built at 5000 s with a 3600 s
        // period gives 8600; AuthJobsTest checks that 3600 gap.
        source.setResult(new TokenImpl(issuedAt + accessToken.getValidPeriod(), issuedAt, issuedAt,
            accessToken.getToken()));
    }

    /**
     * Fills one user instance: build returns that same object every time, so calls made after
     * build change the user already returned.
     */
    public static class Builder {
        private final AGConnectDefaultUser user = new AGConnectDefaultUser();

        public Builder anonymous(boolean anonymous) {
            user.anonymous = anonymous;
            return this;
        }

        public Builder uid(String uid) {
            user.uid = uid;
            return this;
        }

        /**
         * Takes the uid and email from the backend's user info.
         */
        public Builder userInfo(UserInfo userInfo) {
            // Overwrites any uid or email set earlier by uid() or email(); the last call wins.
            user.uid = userInfo.getUid();
            user.email = userInfo.getEmail();
            return this;
        }

        public Builder email(String email) {
            user.email = email;
            return this;
        }

        public Builder accessToken(TokenInfo accessToken) {
            user.accessToken = accessToken;
            return this;
        }

        public Builder refreshToken(TokenInfo refreshToken) {
            user.refreshToken = refreshToken;
            return this;
        }

        public Builder provider(int provider) {
            user.provider = provider;
            return this;
        }

        public Builder providers(List<Integer> providers) {
            user.providers = providers;
            return this;
        }

        public AGConnectDefaultUser build() {
            // Milliseconds cut to whole seconds, so 5,000,999 ms becomes 5000 s.
            user.issuedAt = System.currentTimeMillis() / 1000;
            return user;
        }
    }
}
