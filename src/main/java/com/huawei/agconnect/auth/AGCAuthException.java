package com.huawei.agconnect.auth;

import com.huawei.agconnect.auth.internal.request.response.AuthResponse;

/**
 * An auth failure with its code: one of this library's, or the backend's.
 */
public class AGCAuthException extends Exception {
    private final int code;

    public AGCAuthException(String message, int code) {
        super(message);
        this.code = code;
    }

    /**
     * Keeps the backend's message and code as sent, e.g. 400 with "token is missing".
     */
    public AGCAuthException(AuthResponse response) {
        this(response.getMessage(), response.getCode());
    }

    public int getCode() {
        return code;
    }
}
