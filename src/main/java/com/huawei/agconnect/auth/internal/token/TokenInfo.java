/*
 * Holds a token string and its validity period as plain values with getters and setters.
 */
package com.huawei.agconnect.auth.internal.token;

/**
 * Represent the token.
 */
public class TokenInfo {
    private String token;
    /**
     * Stored exactly as set; this class neither checks nor converts it.
     */
    private long validPeriod;

    public String getToken() {
        return token;
    }

    public long getValidPeriod() {
        return validPeriod;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setValidPeriod(long validPeriod) {
        this.validPeriod = validPeriod;
    }
}
