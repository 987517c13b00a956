// Stand-in for the Audience Network SDK; it contacts nothing.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View implements Ad {
    private final String placementId;
    private LoadAdConfig config;

    /**
     * adSize is ignored, so this view has no ad size of its own, whereas the SDK's view shows an
     * ad of that size.
     */
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    public LoadAdConfig buildLoadAdConfig() {
        return new LoadAdConfig(getContext(), this);
    }

    public void loadAd(LoadAdConfig config) {
        this.config = config;
        config.send();
    }

    /**
     * Only removes an unanswered request; one already answered stays loaded.
     */
    public void destroy() {
        if (config != null) {
            config.cancel();
        }
    }
}
