/*
 * Stand-in for the ad SDK's splash ad (not the SDK itself): it serves no ad, so every fetch is
 * answered with onNoAD. See the README.
 */
package com.qq.e.ads.splash;

import android.app.Activity;
import android.view.ViewGroup;

import com.qq.e.comm.util.NoAdService;

public class SplashAD {
    private final SplashADListener listener;

    public SplashAD(Activity activity, String posId, SplashADListener listener, int fetchDelay) {
        this.listener = listener;
    }

    public void fetchAndShowIn(ViewGroup container) {
        NoAdService.answer(listener::onNoAD);
    }

    public void showAd(ViewGroup container) {
    }
}
