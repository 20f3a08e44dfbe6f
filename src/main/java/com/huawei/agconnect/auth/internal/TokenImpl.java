/*
 * Holds one token string along with its timing values and a sign-in state, and serves as both a
 * Token and a TokenSnapshot. The four-argument constructor leaves the state null, while the state
 * constructor sets all three times to 0. As a result, an instance carries either timing data or a
 * state. getToken and getTokenString return the same string.
 */
package com.huawei.agconnect.auth.internal;

import com.huawei.agconnect.core.service.auth.Token;
import com.huawei.agconnect.core.service.auth.TokenSnapshot;

public class TokenImpl implements Token, TokenSnapshot {
    private long expiration;
    private long issuedAt;
    private long notBefore;
    private String token;
    private TokenSnapshot.State state;

    public TokenImpl(long expiration, long issuedAt, long notBefore, String token) {
        this.expiration = expiration;
        this.issuedAt = issuedAt;
        this.notBefore = notBefore;
        this.token = token;
    }

    public TokenImpl(TokenSnapshot.State state, String token) {
        this(0, 0, 0, token);
        this.state = state;
    }

    @Override
    public long getExpiration() {
        return expiration;
    }

    @Override
    public long getIssuedAt() {
        return issuedAt;
    }

    @Override
    public long getNotBefore() {
        return notBefore;
    }

    @Override
    public TokenSnapshot.State getState() {
        return state;
    }

    @Override
    public String getToken() {
        return token;
    }

    @Override
    public String getTokenString() {
        return token;
    }
}
