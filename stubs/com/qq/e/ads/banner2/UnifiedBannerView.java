/*
 * Stand-in for the ad SDK's banner view (not the SDK itself): an empty view that serves no ad, so
 * every load is answered with onNoAD. See the README.
 */
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.widget.FrameLayout;

import com.qq.e.comm.util.NoAdService;

public class UnifiedBannerView extends FrameLayout {
    private final UnifiedBannerADListener listener;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.listener = listener;
    }

    public void loadAD() {
        NoAdService.answer(listener::onNoAD);
    }

    public void destroy() {
    }
}
