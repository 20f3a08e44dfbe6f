package com.huawei.agconnect.auth.internal.request.response;

/**
 * The user as the backend describes it.
 */
public class UserInfo {
    /**
     * The builder's userInfo copies both of these into the user.
     */
    private String uid;
    private String email;

    public String getUid() {
        return uid;
    }

    public String getEmail() {
        return email;
    }
}
