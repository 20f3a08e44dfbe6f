/*
 * Token-only credential for provider 8. The same token and provider code go into both sign-in and
 * link requests, with no extra data. The one-argument constructor sets autoCreateUser to true.
 */
package com.huawei.agconnect.auth.internal.credential;

import com.huawei.agconnect.auth.internal.request.body.AccountLinkRequest;
import com.huawei.agconnect.auth.internal.request.body.SignInRequest;

public class Provider8Credential extends AbstractTokenCredential {
    private String token;

    public Provider8Credential(String token) {
        this(token, true);
    }

    public Provider8Credential(String token, boolean autoCreateUser) {
        this.token = token;
        this.autoCreateUser = autoCreateUser;
    }

    @Override
    public void fillSignInRequest(SignInRequest body) {
        body.setProvider(8);
        body.setToken(token);
    }

    @Override
    public void fillLinkRequest(AccountLinkRequest body) {
        body.setProvider(8);
        body.setToken(token);
    }

    @Override
    public int getProvider() {
        return 8;
    }
}
