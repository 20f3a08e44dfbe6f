/*
 * Request body for the user-signin-email endpoint: email, language, password and verify code, each
 * marked as a form field and fixed once the constructor sets them, since no setters exist.
 */
package com.huawei.agconnect.auth.internal.request.body;

import com.huawei.agconnect.https.annotation.Field;
import com.huawei.agconnect.https.annotation.Url;

/**
 * For signing in, or creating, an email user with a verify code.
 *
 */
public class EmailSignInRequest extends BaseRequest {
    @Url
    private static final String URL = SERVER_URL + "/user-signin-email";

    @Field
    private String email;

    @Field
    private String lang;

    @Field
    private String password;

    @Field
    private String verifyCode;

    public EmailSignInRequest(String email, String lang, String password, String verifyCode) {
        this.email = email;
        this.lang = lang;
        this.password = password;
        this.verifyCode = verifyCode;
    }
}
