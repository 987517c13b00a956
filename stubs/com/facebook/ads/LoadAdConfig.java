// Stand-in for the Audience Network SDK; it contacts nothing.
// One request for an ad; it is answered on the main looper, as the network would answer later.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

public class LoadAdConfig implements Runnable {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Context context;
    private final Ad ad;
    AdListener listener;
    boolean loaded;
    long loadedAt;

    LoadAdConfig(Context context, Ad ad) {
        this.context = context;
        this.ad = ad;
    }

    public LoadAdConfig withAdListener(AdListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Returns this same object, whereas the SDK's build yields a separate config object from its
     * builder.
     */
    public LoadAdConfig build() {
        return this;
    }

    void send() {
        // The answer runs only when the main looper is idled, as the tests do, rather than after a
        // network round trip.
        handler.post(this);
    }

    void cancel() {
        handler.removeCallbacks(this);
    }

    @Override
    public void run() {
        // The check is against the ad's own application, so initializing for another application
        // fails the request.
        if (!AudienceNetworkAds.isStarted(context)) {
            listener.onError(ad, new AdError("Audience Network is not initialized"));
            return;
        }
        loaded = true;
        loadedAt = SystemClock.uptimeMillis();
        listener.onAdLoaded(ad);
    }
}
