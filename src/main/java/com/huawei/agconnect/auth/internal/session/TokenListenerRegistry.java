/*
 * Holds the listeners that CurrentUserStore.setCurrentUser notifies, in order, with each new token
 * snapshot.
 */
package com.huawei.agconnect.auth.internal.session;

import com.huawei.agconnect.core.service.auth.OnTokenListener;
import com.huawei.agconnect.core.service.auth.TokenSnapshot;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The listeners told of each change of the signed-in state.
 */
public final class TokenListenerRegistry {
    /**
     * Copy-on-write, so registering or removing inside onChanged leaves the running loop on its
     * starting snapshot; a listener added twice hears each change twice.
     */
    private static final List<OnTokenListener> LISTENERS = new CopyOnWriteArrayList<>();

    private TokenListenerRegistry() {
    }

    public static void register(OnTokenListener listener) {
        LISTENERS.add(listener);
    }

    public static void unregister(OnTokenListener listener) {
        LISTENERS.remove(listener);
    }

    static void notifyChanged(TokenSnapshot snapshot) {
        for (OnTokenListener listener : LISTENERS) {
            listener.onChanged(snapshot);
        }
    }
}
