// Stand-in for the Audience Network SDK; it contacts nothing.
// The network counts as started for the application that initialized it.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    private static Context started;

    /**
     * Takes effect at once, whereas the SDK's initialize completes asynchronously.
     */
    public static void initialize(Context context) {
        started = context.getApplicationContext();
    }

    static boolean isStarted(Context context) {
        return started != null && started == context.getApplicationContext();
    }
}
