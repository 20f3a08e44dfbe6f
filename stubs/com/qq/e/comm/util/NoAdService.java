/*
 * Stand-in for the ad SDK's network (not the SDK itself): no ad service is reached, so every fetch
 * or load is answered "no ad", on the main thread as a network answer would be. See the README.
 */
package com.qq.e.comm.util;

import android.os.Handler;
import android.os.Looper;

public final class NoAdService {
    public static final int NO_AD_CODE = 5004;

    private NoAdService() {
    }

    /** Posts the "no ad" answer to the main thread. */
    public static void answer(final Callback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onNoAD(new AdError(NO_AD_CODE, "no ad: this build serves no ads"));
            }
        });
    }

    public interface Callback {
        void onNoAD(AdError error);
    }
}
