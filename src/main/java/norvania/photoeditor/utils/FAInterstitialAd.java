/*
 * Shows a full-screen interstitial ad through one shared static ad object and throttles how often
 * a new ad is requested. init must run first to create the ad and reset the throttle.
 * showInterstitial shows a loaded ad or else tries a load. The listener's callbacks close the
 * loop: dismissal tries to fetch the next ad, and a successful load restarts the throttle count.
 */
package norvania.photoeditor.utils;

import android.content.Context;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public class FAInterstitialAd {
    private static InterstitialAd mInterstitialAd;
    private static FAInterstitialAd faInterstitialAd;
    /**
     * Load gate: a request is made only at 2, onAdLoaded resets it to 0, and each blocked attempt
     * adds one, capped at 2.
     */
    private static int adCounter = 2;
    /**
     * Copied from the latest showInterstitial argument; while false, attempts only advance the
     * counter.
     */
    private static boolean loadAd;

    public static FAInterstitialAd getInstance() {
        if (faInterstitialAd == null) {
            faInterstitialAd = new FAInterstitialAd();
        }
        return faInterstitialAd;
    }

    /**
     * Replaces any earlier ad object and reopens the gate, so the first showInterstitial after
     * this can request a load at once.
     */
    public static void init(final Context context, String interstitialAdId) {
        adCounter = 2;
        mInterstitialAd = new InterstitialAd(context ,interstitialAdId);
    }

    private InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
        @Override
        public void onInterstitialDisplayed(Ad ad) {
            // Interstitial displayed callback
        }

        // After an ad closes this tries to prepare the next one, still subject to the gate.
        @Override
        public void onInterstitialDismissed(Ad ad) {
            // Interstitial dismissed callback
            loadInterstitialAd();
        }

        @Override
        public void onError(Ad ad, AdError adError) {
            // Ad error callback
            showLogMessage(adError.getErrorMessage());
        }

        // Zeroing the counter means two more blocked attempts must pass before another request,
        // e.g. 0 to 1 on dismissal, 1 to 2 on the next show, then a load on the one after.
        @Override
        public void onAdLoaded(Ad ad) {
            // Interstitial ad is loaded and ready to be displayed
            adCounter = 0;
            showLogMessage(ad.getPlacementId());
        }

        @Override
        public void onAdClicked(Ad ad) {
            // Ad clicked callback
        }

        @Override
        public void onLoggingImpression(Ad ad) {
            // Ad impression logged callback
        }
    };

    private void loadInterstitialAd() {
        // All three conditions must hold; a missing ad, loadAd false or a count below 2 falls to
        // the counting branch instead.
        if (mInterstitialAd != null && loadAd && adCounter == 2) {
            // Skips the request when a valid ad is already waiting, so a loaded ad is not
            // replaced.
            if(!mInterstitialAd.isAdLoaded() || mInterstitialAd.isAdInvalidated()) {
                mInterstitialAd.loadAd(
                        mInterstitialAd.buildLoadAdConfig()
                                .withAdListener(interstitialAdListener)
                                .build());
            }
        } else {
            adCounter++;
            // The cap keeps the counter at 2 however many attempts pile up, so it never overflows
            // past the trigger value.
            if (adCounter > 2) {
                adCounter = 2;
            }
        }
    }

    private boolean isInterstitialLoaded() {
        return mInterstitialAd != null && mInterstitialAd.isAdLoaded() && !mInterstitialAd.isAdInvalidated();
    }

    /**
     * Shows only a loaded ad that has not been invalidated; otherwise the call counts as a load
     * attempt.
     */
    public void showInterstitial(boolean load) {
        loadAd = load;
        if (isInterstitialLoaded()) {
            mInterstitialAd.show();
        } else {
            loadInterstitialAd();
        }
    }

    private void showLogMessage(String message) {
        Log.d(getClass().getSimpleName(), message);
    }
}
