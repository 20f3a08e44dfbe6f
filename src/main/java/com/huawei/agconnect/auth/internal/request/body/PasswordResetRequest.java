/*
 * Request body for setting a new password with a verification code, sent to the user-password path
 * along with an access_token header.
 */
package com.huawei.agconnect.auth.internal.request.body;

import com.huawei.agconnect.https.annotation.Field;
import com.huawei.agconnect.https.annotation.Header;
import com.huawei.agconnect.https.annotation.Url;

/**
 * For password reset.
 *
 */
public class PasswordResetRequest extends BaseRequest {
    @Url
    private static final String URL = SERVER_URL + "/user-password";

    /**
     * Needed in addition to the Authorization header that callAuth sets.
     */
    @Header("access_token")
    private String accessToken;

    @Field
    private String newPassword;

    @Field
    private int provider;

    /**
     * Sent together with newPassword in the same body.
     */
    @Field
    private String verifyCode;

    public String getAccessToken() {
        return accessToken;
    }

    public String getNewPassword() {
        return newPassword;
    }

    public int getProvider() {
        return provider;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public void setProvider(int provider) {
        this.provider = provider;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }
}
