// Stand-in for the Audience Network SDK; it contacts nothing.
package com.facebook.ads;

import android.content.Context;

abstract class BaseAd implements Ad {
    private final Context context;
    private final String placementId;
    LoadAdConfig config;

    BaseAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    public LoadAdConfig buildLoadAdConfig() {
        return new LoadAdConfig(context, this);
    }

    /**
     * Each call replaces config, so only the latest request counts for isAdLoaded. The SDK's
     * loadAd sends a network request instead.
     */
    public void loadAd(LoadAdConfig config) {
        this.config = config;
        config.send();
    }
}
