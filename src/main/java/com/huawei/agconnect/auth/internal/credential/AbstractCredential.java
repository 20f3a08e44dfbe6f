/*
 * Base for credentials whose secrets sit in package-visible password and verifyCode fields that
 * subclasses fill. It carries no auto-create flag, so AuthImpl sends none for these.
 */
package com.huawei.agconnect.auth.internal.credential;

import com.huawei.agconnect.auth.AGConnectAuthCredential;
import com.huawei.agconnect.auth.internal.request.body.AccountLinkRequest;
import com.huawei.agconnect.auth.internal.request.body.SignInRequest;

public abstract class AbstractCredential implements AGConnectAuthCredential {
    String password;
    String verifyCode;

    @Override
    public int getProvider() {
        // Returns -1 unless a subclass overrides it; PasswordCredential returns 12.
        return -1;
    }

    public abstract void fillSignInRequest(SignInRequest body);

    public abstract void fillLinkRequest(AccountLinkRequest body);
}
