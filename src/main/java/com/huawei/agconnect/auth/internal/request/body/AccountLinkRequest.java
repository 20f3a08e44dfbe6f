/*
 * Request body for linking another sign-in credential to the current account, sent to the
 * user-link path. The backend reads the provider, token and extra data fields, plus a separate
 * access_token header.
 */
package com.huawei.agconnect.auth.internal.request.body;

import com.huawei.agconnect.https.annotation.Field;
import com.huawei.agconnect.https.annotation.Header;
import com.huawei.agconnect.https.annotation.Url;

/**
 * For linking an account.
 *
 */
public class AccountLinkRequest extends BaseRequest {
    /**
     * Built by appending a path to SERVER_URL when the class loads.
     */
    @Url
    private static final String URL = SERVER_URL + "/user-link";

    /**
     * Sent as its own access_token header, apart from the Authorization header that callAuth sets.
     */
    @Header("access_token")
    private String accessToken;

    @Field
    private String extraData;

    /**
     * An int here, while AccountUnlinkRequest keeps its provider as a String.
     */
    @Field
    private int provider;

    @Field
    private String token;

    public String getAccessToken() {
        return accessToken;
    }

    public String getExtraData() {
        return extraData;
    }

    public int getProvider() {
        return provider;
    }

    public String getToken() {
        return token;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setExtraData(String extraData) {
        this.extraData = extraData;
    }

    public void setProvider(int provider) {
        this.provider = provider;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
