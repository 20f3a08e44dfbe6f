/*
 * Request body for the user-signout endpoint.
 */
package com.huawei.agconnect.auth.internal.request.body;

import com.huawei.agconnect.https.annotation.Field;
import com.huawei.agconnect.https.annotation.Header;
import com.huawei.agconnect.https.annotation.Url;

/**
 * For signing out: the user's tokens to revoke.
 *
 */
public class SignOutRequest extends BaseRequest {
    @Url
    private static final String URL = SERVER_URL + "/user-signout";

    /**
     * Filled by setAccessToken; marked to go out as the access_token header rather than as a body
     * field.
     */
    @Header("access_token")
    private String accessToken;

    /**
     * Filled by setRefreshToken and sent as a body field, so the endpoint gets both tokens.
     */
    @Field
    private String refreshToken;

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }
}
