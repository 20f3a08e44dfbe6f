/*
 * Names only the user-password-change endpoint path on SERVER_URL; no fields are declared here.
 */
package com.huawei.agconnect.auth.internal.request.body;

import com.huawei.agconnect.https.annotation.Url;

/**
 * For changing the password.
 *
 */
public class PasswordChangeRequest extends BaseRequest {
    @Url
    private static final String URL = SERVER_URL + "/user-password-change";
}
