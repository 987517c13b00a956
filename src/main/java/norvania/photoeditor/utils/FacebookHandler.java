/*
 * Places Audience Network banners, native ads and a timed splash dialog inside an activity. init
 * runs once with the Application, and getInstance then returns a shared handler tied to a live
 * activity. The three banner methods build an AdView through loadAdView, which sizes and fills a
 * container. showNativeAd renders into a container once loading finishes. destroy releases the
 * most recent banner and native ad held in the fields. The activity is shared by every path,
 * including network checks, pixel conversion and the splash dialog's guarded dismissal.
 */
package norvania.photoeditor.utils;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.facebook.ads.NativeAdViewAttributes;

public class FacebookHandler {
    public static String TAG = "FacebookHandler";
    private static FacebookHandler facebookHandler;

    /**
     * Splash display time in milliseconds, used by the delayed dismissal in showSplash.
     */
    private static final int SPLASH_DURATION = 5000;
    private Activity mActivity;
    /**
     * Each showNativeAd call overwrites this field, so destroy reaches only the latest native ad.
     */
    private NativeAd nativeAd;
    /**
     * Each banner call overwrites this field, so destroy reaches only the latest banner.
     */
    private AdView mAdView;

    /**
     * When true, placement ids get a test-creative prefix before loading.
     */
    private boolean testAds = false;

    public FacebookHandler(Activity act) {
        this.mActivity = act;
        // Test mode always starts off; setTestAds must be called after construction to turn it on.
        setTestAds(false);
    }

    /**
     * Only the first call creates the handler. Later calls return it bound to that first activity
     * and ignore their argument, until that activity is gone.
     */
    public static FacebookHandler getInstance(AppCompatActivity appCompatActivity) {
        // The handler is rebuilt when none exists or its activity is unusable. API 17 and later
        // check isDestroyed, and older versions fall back to isFinishing.
        if (facebookHandler == null || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
                ? facebookHandler.mActivity.isDestroyed() : facebookHandler.mActivity.isFinishing())) {
            facebookHandler = new FacebookHandler(appCompatActivity);
        }
        return facebookHandler;
    }

    public Activity getActivity() {
        return mActivity;
    }

    public static void init(Application application) {
        AudienceNetworkAds.initialize(application);
        // Registers a device hash with AdSettings so that the device receives test ads.
        AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH");
    }

    public void setTestAds(boolean testAds) {
        this.testAds = testAds;
    }

    public void onBackPressed() { }

    public void resume() {

    }

    public void pause() {

    }

    /**
     * Null checks cover the case where no banner or native ad was ever requested.
     */
    public void destroy() {
        if(mAdView != null) {
            mAdView.destroy();
        }
        if(nativeAd != null){
            nativeAd.destroy();
        }
    }

    /**
     * The three banner methods differ only in the AdSize passed to loadAdView.
     */
    public void showBanner(ViewGroup containerView, String unitId) {
        loadAdView(containerView, unitId, AdSize.BANNER_HEIGHT_50);
    }

    public void showLargeBanner(ViewGroup containerView, String unitId) {
        loadAdView(containerView, unitId, AdSize.BANNER_HEIGHT_90);
    }

    public void showRectangle(ViewGroup containerView, String unitId) {
        loadAdView(containerView, unitId, AdSize.RECTANGLE_HEIGHT_250);
    }

    private void loadAdView (final ViewGroup containerView, String unitId, AdSize adSize) {
        String placementId = unitId;
        // In test mode "abc" becomes "IMG_16_9_APP_INSTALL#abc", which asks for a test image
        // creative.
        if (testAds) {
            placementId = "IMG_16_9_APP_INSTALL#" + unitId;
        }
        // Reserve the ad's height in the container when online
        if (isNetworkAvailable()) {
            // Offline, the container keeps its own height. Online, a 50 dp banner becomes 50 ×
            // density pixels through Utils.pxFromDp, e.g. 150 px at density 3.
            ViewGroup.LayoutParams layoutParams = containerView.getLayoutParams();
            layoutParams.height = (int) Utils.pxFromDp(mActivity, adSize.getHeight());
        }
        mAdView = new AdView(mActivity, placementId, adSize);
        // Appended without clearing the container, unlike the native path, which removes old views
        // first.
        containerView.addView(mAdView);
        mAdView.loadAd(mAdView.buildLoadAdConfig().withAdListener(adListener).build());
    }

    /**
     * Shared by every banner load; it only logs the error message or the placement id.
     */
    private AdListener adListener = new AdListener() {
        @Override
        public void onError(Ad ad, AdError adError) {
            // Ad error callback
            FacebookHandler.this.showLogMessage(adError.getErrorMessage());
        }

        @Override
        public void onAdLoaded(Ad ad) {
            // Ad loaded callback
            FacebookHandler.this.showLogMessage(ad.getPlacementId());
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

    /**
     * Loads asynchronously. The container is filled only when onAdLoaded fires, and darkTheme
     * picks custom colours over the default rendering.
     */
    public void showNativeAd(final ViewGroup containerView, String unitId,
                             boolean darkTheme) {
        String placementId = unitId;
        if (testAds) {
            // In test mode the prefix requests a test video creative.
            placementId = "VID_HD_16_9_15S_APP_INSTALL#" + unitId;
        }
        nativeAd = new NativeAd(mActivity, placementId);
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
                FacebookHandler.this.showLogMessage(adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed
                FacebookHandler.this.showLogMessage(ad.getPlacementId());
                // Built on every load but used only in the darkTheme branch.
                NativeAdViewAttributes myViewAttributes = new NativeAdViewAttributes()
                        .setBackgroundColor(Color.BLACK)
                        .setTitleTextColor(Color.WHITE)
                        .setDescriptionTextColor(Color.LTGRAY)
                        .setButtonColor(Color.WHITE)
                        .setButtonTextColor(Color.BLACK);
                View adView = null;
                if(darkTheme) {
                    adView = NativeAdView.render(mActivity, (NativeAd) ad, myViewAttributes);
                } else {
                    adView = NativeAdView.render(mActivity, (NativeAd) ad);
                }
                // Clearing first means repeated calls replace the previous ad instead of stacking
                // views.
                containerView.removeAllViews();
                containerView.addView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
            }
        };
        // Initiate a request to load an ad.
        nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());
    }

    private void showToastMessage(String message) {
        Toast.makeText(mActivity, message, Toast.LENGTH_SHORT).show();
    }

    private void showLogMessage(String message) {
        Log.d(TAG, message);
    }

    /**
     * The layout is inflated without a parent into a full-screen translucent dialog. The dialog
     * cannot be cancelled, so only the timer closes it, after SPLASH_DURATION.
     */
    public void showSplash(int splashLayoutId) {
        View view = LayoutInflater.from(mActivity).inflate(splashLayoutId, null);
        final Dialog dialog = new Dialog(mActivity, android.R.style.Theme_Translucent_NoTitleBar);
        WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();
        wmlp.gravity = Gravity.CENTER;
        // Clearing the dim flag keeps the content behind the splash undarkened.
        wmlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        wmlp.width = LinearLayout.LayoutParams.MATCH_PARENT;
        wmlp.height = LinearLayout.LayoutParams.MATCH_PARENT;
        wmlp.windowAnimations = android.R.style.Animation_Toast;

        dialog.setContentView(view);
        dialog.setCancelable(false);
        dialog.show();

        // A Handler created with no argument binds to the calling thread's Looper, so this must
        // run on a thread that has one, such as the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissDialog(dialog);
            }
        }, SPLASH_DURATION);
    }

    /**
     * If the activity is destroyed, or finishing on older APIs, the method returns without
     * touching the dialog. Otherwise it dismisses the dialog only if it is still showing.
     */
    private void dismissDialog(Dialog dialog) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (mActivity.isDestroyed())
                return;
        } else {
            if (mActivity.isFinishing())
                return;
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) mActivity.getSystemService
                (Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // A null result means no active network; it also counts as offline when the network is
        // present but not connected.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
}
