/*
 * Base for token credentials that also carry an auto-create flag, which AuthImpl sends as 1 or 0
 * on the sign-in request. Subclasses set the protected field in their constructors.
 */
package com.huawei.agconnect.auth.internal.credential;

import com.huawei.agconnect.auth.AGConnectAuthCredential;
import com.huawei.agconnect.auth.internal.request.body.AccountLinkRequest;
import com.huawei.agconnect.auth.internal.request.body.SignInRequest;

public abstract class AbstractTokenCredential implements AGConnectAuthCredential {
    protected boolean autoCreateUser;

    public abstract void fillSignInRequest(SignInRequest body);

    public abstract void fillLinkRequest(AccountLinkRequest body);

    public boolean isAutoCreateUser() {
        return autoCreateUser;
    }
}
