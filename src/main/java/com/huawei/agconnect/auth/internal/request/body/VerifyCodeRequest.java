/*
 * Request body for asking the backend to send a verification code, sent to the verify-code path.
 * It carries an action number, a phone or email target, a language value and a send interval.
 */
package com.huawei.agconnect.auth.internal.request.body;

import com.huawei.agconnect.https.annotation.Field;
import com.huawei.agconnect.https.annotation.Url;

/**
 * For requesting a verification code.
 *
 */
public class VerifyCodeRequest extends BaseRequest {
    @Url
    private static final String URL = SERVER_URL + "/verify-code";

    /**
     * The int is passed to the backend as given; this class gives it no meaning.
     */
    @Field
    private int action;

    @Field
    private String email;

    @Field
    private String lang;

    /**
     * Both phone and email are fields; any that are never set stay null.
     */
    @Field
    private String phone;

    /**
     * Passed through as given; its unit is not set here.
     */
    @Field
    private int sendInterval;

    public int getAction() {
        return action;
    }

    public String getEmail() {
        return email;
    }

    public String getLang() {
        return lang;
    }

    public String getPhone() {
        return phone;
    }

    public int getSendInterval() {
        return sendInterval;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSendInterval(int sendInterval) {
        this.sendInterval = sendInterval;
    }
}
