/*
 * Request body for changing the account's phone number or email, sent to the user-phone-email
 * path. It carries the new value, a verification code for it and a language value, plus an
 * access_token header.
 */
package com.huawei.agconnect.auth.internal.request.body;

import com.huawei.agconnect.https.annotation.Field;
import com.huawei.agconnect.https.annotation.Header;
import com.huawei.agconnect.https.annotation.Url;

/**
 * For updating a user's phone or email.
 *
 */
public class PhoneEmailUpdateRequest extends BaseRequest {
    @Url
    private static final String URL = SERVER_URL + "/user-phone-email";

    @Header("access_token")
    private String accessToken;

    /**
     * Passed through as given; this class does not check it.
     */
    @Field
    private String lang;

    @Field
    private String newEmail;

    /**
     * Both newEmail and newPhone are separate fields, and any that are never set stay null.
     */
    @Field
    private String newPhone;

    /**
     * Belongs to the new phone or email, not to the current one.
     */
    @Field
    private String newVerifyCode;

    public String getAccessToken() {
        return accessToken;
    }

    public String getLang() {
        return lang;
    }

    public String getNewEmail() {
        return newEmail;
    }

    public String getNewPhone() {
        return newPhone;
    }

    public String getNewVerifyCode() {
        return newVerifyCode;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setNewEmail(String newEmail) {
        this.newEmail = newEmail;
    }

    public void setNewPhone(String newPhone) {
        this.newPhone = newPhone;
    }

    public void setNewVerifyCode(String newVerifyCode) {
        this.newVerifyCode = newVerifyCode;
    }
}
