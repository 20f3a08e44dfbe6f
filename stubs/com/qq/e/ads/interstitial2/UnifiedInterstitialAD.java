/*
 * Stand-in for the ad SDK's interstitial ad (not the SDK itself): it serves no ad, so every load
 * is answered with onNoAD, and there is never an ad to show, close or play. See the README.
 */
package com.qq.e.ads.interstitial2;

import android.app.Activity;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.util.NoAdService;

public class UnifiedInterstitialAD {
    private final UnifiedInterstitialADListener listener;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.listener = listener;
    }

    public void loadAD() {
        NoAdService.answer(listener::onNoAD);
    }

    public void show() {
    }

    public void close() {
    }

    public void destroy() {
    }

    /** No ad has loaded, so there is no eCPM level. */
    public String getECPMLevel() {
        return null;
    }

    /** No ad has loaded, so it has no pattern. */
    public int getAdPatternType() {
        return 0;
    }

    public void setMediaListener(UnifiedInterstitialMediaListener mediaListener) {
    }

    public void setVideoOption(VideoOption videoOption) {
    }

    public void setMinVideoDuration(int seconds) {
    }

    public void setMaxVideoDuration(int seconds) {
    }

    public void setVideoPlayPolicy(int videoPlayPolicy) {
    }
}
