/*
 * Request body for the general sign-in call, sent to the user-signin path. It carries a provider,
 * a token, extraData and an autoCreateUser flag.
 */
package com.huawei.agconnect.auth.internal.request.body;

import com.huawei.agconnect.https.annotation.Field;
import com.huawei.agconnect.https.annotation.Url;

/**
 * For sign in.
 *
 */
public class SignInRequest extends BaseRequest {
    @Url
    private static final String URL = SERVER_URL + "/user-signin";

    /**
     * Held as an int and not a boolean, so it stays 0 unless set.
     */
    @Field
    private int autoCreateUser;

    @Field
    private String extraData;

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

    /**
     * Despite the "is" prefix, it returns the int as stored and not a boolean.
     */
    public int isAutoCreateUser() {
        return autoCreateUser;
    }

    public void setAutoCreateUser(int autoCreateUser) {
        this.autoCreateUser = autoCreateUser;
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
