// Stand-in for the Audience Network SDK; it contacts nothing.
package com.facebook.ads;

import android.content.Context;

public class NativeAd extends BaseAd {
    public NativeAd(Context context, String placementId) {
        super(context, placementId);
    }

    /**
     * Only removes an unanswered request; an ad already answered stays loaded.
     */
    public void destroy() {
        if (config != null) {
            config.cancel();
        }
    }
}
