/*
 * Credential for provider 5 that sends a token plus an extra-data string, passed through
 * unchanged, in both sign-in and link requests. It has no shorter constructor, so every caller
 * must choose autoCreateUser explicitly.
 */
package com.huawei.agconnect.auth.internal.credential;

import com.huawei.agconnect.auth.internal.request.body.AccountLinkRequest;
import com.huawei.agconnect.auth.internal.request.body.SignInRequest;

public class Provider5Credential extends AbstractTokenCredential {
    private String token;
    private String extraData;

    public Provider5Credential(String token, String extraData, boolean autoCreateUser) {
        this.token = token;
        this.extraData = extraData;
        this.autoCreateUser = autoCreateUser;
    }

    @Override
    public void fillSignInRequest(SignInRequest body) {
        body.setProvider(5);
        body.setToken(token);
        body.setExtraData(extraData);
    }

    @Override
    public void fillLinkRequest(AccountLinkRequest body) {
        body.setProvider(5);
        body.setToken(token);
        body.setExtraData(extraData);
    }

    @Override
    public int getProvider() {
        return 5;
    }
}
