/*
 * Credential for provider 4 that sends a token plus an extra-data string, passed through
 * unchanged, in both sign-in and link requests. The two-argument constructor sets autoCreateUser
 * to true, and the three-argument one lets the caller set it to false.
 */
package com.huawei.agconnect.auth.internal.credential;

import com.huawei.agconnect.auth.internal.request.body.AccountLinkRequest;
import com.huawei.agconnect.auth.internal.request.body.SignInRequest;

public class Provider4Credential extends AbstractTokenCredential {
    private String token;
    private String extraData;

    public Provider4Credential(String token, String extraData) {
        this(token, extraData, true);
    }

    public Provider4Credential(String token, String extraData, boolean autoCreateUser) {
        this.token = token;
        this.extraData = extraData;
        this.autoCreateUser = autoCreateUser;
    }

    @Override
    public void fillSignInRequest(SignInRequest body) {
        body.setProvider(4);
        body.setToken(token);
        body.setExtraData(extraData);
    }

    @Override
    public void fillLinkRequest(AccountLinkRequest body) {
        body.setProvider(4);
        body.setToken(token);
        body.setExtraData(extraData);
    }

    @Override
    public int getProvider() {
        return 4;
    }
}
