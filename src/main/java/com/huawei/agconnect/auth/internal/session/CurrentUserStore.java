package com.huawei.agconnect.auth.internal.session;

import com.huawei.agconnect.auth.internal.TokenImpl;
import com.huawei.agconnect.auth.internal.user.AGConnectDefaultUser;
import com.huawei.agconnect.core.service.auth.TokenSnapshot;

/**
 * The one current user; each change is told to the registered token listeners.
 */
public final class CurrentUserStore {
    /**
     * volatile so a user set on one thread is seen by reads on other threads.
     */
    private static volatile AGConnectDefaultUser currentUser;

    private CurrentUserStore() {
    }

    /**
     * Starts with no user signed in.
     */
    public static void init() {
        currentUser = null;
    }

    public static AGConnectDefaultUser getCurrentUser() {
        return currentUser;
    }

    /**
     * A null user means signed out; listeners then get a snapshot with a null token.
     */
    public static void setCurrentUser(AGConnectDefaultUser user, TokenSnapshot.State state) {
        currentUser = user;
        // The user is stored before listeners run, so a listener calling getCurrentUser sees the
        // new one.
        TokenListenerRegistry.notifyChanged(new TokenImpl(state, user == null ? null : user.getAccessToken()));
    }
}
