// Stand-in for the Audience Network SDK; it contacts nothing.
// show() stands for a user who closes the ad at once.
package com.facebook.ads;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

public class InterstitialAd extends BaseAd {
    public InterstitialAd(Context context, String placementId) {
        super(context, placementId);
    }

    public boolean isAdLoaded() {
        return config != null && config.loaded;
    }

    // A loaded ad expires after an hour.
    public boolean isAdInvalidated() {
        return isAdLoaded() && SystemClock.uptimeMillis() - config.loadedAt >= 3600000;
    }

    /**
     * Both callbacks run synchronously within this call, and config is cleared first, so
     * isAdLoaded is false afterwards until a new load is answered. The SDK instead shows a
     * full-screen activity and calls onInterstitialDismissed only when the user closes it.
     */
    public void show() {
        InterstitialAdListener listener = (InterstitialAdListener) config.listener;
        config = null;
        listener.onInterstitialDisplayed(this);
        Log.d("InterstitialAd", getPlacementId() + " displayed, then dismissed");
        listener.onInterstitialDismissed(this);
    }
}
