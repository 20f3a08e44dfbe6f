/*
 * Wraps the user that AuthImpl has just stored so a sign-in task can return it; the user is fixed
 * at construction.
 */
package com.huawei.agconnect.auth.internal;

import com.huawei.agconnect.auth.AGConnectUser;
import com.huawei.agconnect.auth.SignInResult;

public class SignInResultImpl implements SignInResult {
    private AGConnectUser user;

    public SignInResultImpl(AGConnectUser user) {
        this.user = user;
    }

    @Override
    public AGConnectUser getUser() {
        return user;
    }
}
