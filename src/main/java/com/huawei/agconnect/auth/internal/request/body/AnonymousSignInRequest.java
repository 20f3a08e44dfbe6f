/*
 * Request body for anonymous sign-in, sent to the user-signin-anonymous path. It carries
 * extraData, provider and token fields and no access_token header.
 */
package com.huawei.agconnect.auth.internal.request.body;

import com.huawei.agconnect.https.annotation.Field;
import com.huawei.agconnect.https.annotation.Url;

/**
 * For anonymous sign in.
 *
 */
public class AnonymousSignInRequest extends BaseRequest {
    @Url
    private static final String URL = SERVER_URL + "/user-signin-anonymous";

    @Field
    private String extraData;

    /**
     * Uses the same int provider field as the other sign-in bodies; 0 when it is never set.
     */
    @Field
    private int provider;

    @Field
    private String token;

    public String getExtraData() {
        return extraData;
    }

    public int getProvider() {
        return provider;
    }

    public String getToken() {
        return token;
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
