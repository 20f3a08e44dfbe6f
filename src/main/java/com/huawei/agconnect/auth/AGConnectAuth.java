/*
 * Entry point for the auth service: getInstance fetches the implementation registered on the
 * current AGConnectInstance, and every operation goes through that object. Sign-in, sign-up and
 * token calls return tasks that carry a SignInResult or Token or fail with an exception, while
 * signOut and deleteUser return nothing.
 */
package com.huawei.agconnect.auth;

import com.huawei.agconnect.AGConnectInstance;
import com.huawei.agconnect.core.service.auth.OnTokenListener;
import com.huawei.agconnect.core.service.auth.Token;
import com.huawei.hmf.tasks.Task;

/**
 * The auth service of the current AGConnectInstance.
 */
public abstract class AGConnectAuth {
    public static AGConnectAuth getInstance() {
        return (AGConnectAuth) AGConnectInstance.getInstance().getService(AGConnectAuth.class);
    }

    public abstract void addTokenListener(OnTokenListener listener);

    public abstract Task<SignInResult> createUser(EmailUser emailUser);

    public abstract void deleteUser();

    public abstract AGConnectUser getCurrentUser();

    public abstract Task<Token> getTokens();

    public abstract String getUid();

    public abstract void removeTokenListener(OnTokenListener listener);

    public abstract Task<SignInResult> signIn(AGConnectAuthCredential credential);

    public abstract Task<SignInResult> signInAnonymously();

    public abstract void signOut();
}
