package com.huawei.agconnect.auth.internal.request.response;

/**
 * The backend's answer: a result code, 0 on success, and its message.
 */
public class AuthResponse {
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Any nonzero code, e.g. 400, counts as a failure.
     */
    public boolean isSuccess() {
        return code == 0;
    }
}
