/*
 * Drives FacebookHandler on a fresh activity per test, with the stubbed SDK answering banners,
 * native ads, the splash dialog and destroy. A show call posts the stub's answer to the main
 * looper, so each test idles it, through answer or idleFor, before checking the containers or the
 * entries logged under FacebookHandler.TAG. The xxhdpi qualifier fixes the density at 3, and the
 * height checks depend on that.
 */
package norvania.photoeditor.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xxhdpi")
public class FacebookHandlerTest {
    private ActivityController<AppCompatActivity> controller;
    private AppCompatActivity activity;
    private LinearLayout root;
    private FacebookHandler handler;

    @Before
    public void setUp() {
        controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        activity = controller.get();
        root = new LinearLayout(activity);
        activity.setContentView(root);
        // The handler is made directly, not through getInstance, so the static singleton plays no
        // part except in the getInstance test.
        handler = new FacebookHandler(activity);
    }

    private FrameLayout container() {
        FrameLayout container = new FrameLayout(activity);
        // The 7 px height is a marker: a show call that reserves space overwrites it, and one that
        // doesn't leaves it.
        root.addView(container, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 7));
        return container;
    }

    private static List<String> logs() {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(FacebookHandler.TAG)) {
            messages.add(item.msg);
        }
        return messages;
    }

    private static void answer() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void initStartsTheNetworkAndAnAdAskedBeforeLogsItsError() {
        handler.showBanner(container(), "early");
        answer();
        // There is no init yet, so the stub answers with this error, which the handler logs.
        assertEquals(List.of("Audience Network is not initialized"), logs());

        FacebookHandler.init(activity.getApplication());
        handler.showBanner(container(), "late");
        answer();
        // The placement is at index 1 because the first banner's error entry is still in the log.
        assertEquals("late", logs().get(1));
    }

    @Test
    public void getInstanceKeepsTheFirstActivityUntilItIsDestroyed() throws Exception {
        java.lang.reflect.Field field = FacebookHandler.class.getDeclaredField("facebookHandler");
        field.setAccessible(true);
        // Clears the static singleton so that the first getInstance call here creates it.
        field.set(null, null);
        FacebookHandler first = FacebookHandler.getInstance(activity);
        AppCompatActivity other = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Asked with another activity, getInstance returns the existing handler, which keeps the
        // first activity.
        assertSame(first, FacebookHandler.getInstance(other));
        assertSame(activity, first.getActivity());
        controller.pause().stop().destroy();
        // Once the first activity is destroyed, the handler returned carries the activity passed
        // in.
        assertSame(other, FacebookHandler.getInstance(other).getActivity());
    }

    @Test
    public void bannersReserveTheirHeightInPxAndLoad() {
        FacebookHandler.init(activity.getApplication());
        FrameLayout banner = container();
        FrameLayout large = container();
        FrameLayout rectangle = container();
        handler.showBanner(banner, "b");
        handler.showLargeBanner(large, "l");
        handler.showRectangle(rectangle, "r");
        answer();
        // At density 3, 50 dp gives 150 px, 90 gives 270 and 250 gives 750.
        assertEquals(150, banner.getLayoutParams().height);
        assertEquals(270, large.getLayoutParams().height);
        assertEquals(750, rectangle.getLayoutParams().height);
        assertTrue(rectangle.getChildAt(0) instanceof AdView);
        // The entries follow the order of the show calls, since the looper runs posted answers in
        // order.
        assertEquals(List.of("b", "l", "r"), logs());
    }

    @Test
    public void offlineABannerLeavesTheHeight() {
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network leaves the marker height untouched, even before any init.
        shadowOf(manager).setActiveNetworkInfo(null);
        FrameLayout banner = container();
        handler.showBanner(banner, "b");
        assertEquals(7, banner.getLayoutParams().height);
    }

    @Test
    public void testAdsAskForSamplePlacements() {
        FacebookHandler.init(activity.getApplication());
        handler.setTestAds(true);
        FrameLayout banner = container();
        handler.showBanner(banner, "u");
        handler.showNativeAd(container(), "u", false);
        answer();
        // Test mode prefixes the placement with a sample type, and native ads get a different one.
        assertEquals("IMG_16_9_APP_INSTALL#u", ((AdView) banner.getChildAt(0)).getPlacementId());
        assertEquals(List.of("IMG_16_9_APP_INSTALL#u", "VID_HD_16_9_15S_APP_INSTALL#u"), logs());
    }

    @Test
    public void nativeAdReplacesTheContainersViewsInItsTheme() {
        FacebookHandler.init(activity.getApplication());
        FrameLayout dark = container();
        FrameLayout light = container();
        dark.addView(new View(activity));
        handler.showNativeAd(dark, "d", true);
        handler.showNativeAd(light, "n", false);
        answer();

        // The view added beforehand is gone, leaving only the rendered ad.
        assertEquals(1, dark.getChildCount());
        TextView ad = (TextView) dark.getChildAt(0);
        assertEquals("d", ad.getText());
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, ad.getLayoutParams().height);
        // The dark flag gives a black background and white text. Without it, the stub's default
        // colours of white and black apply.
        assertEquals(Color.BLACK, ((ColorDrawable) ad.getBackground()).getColor());
        assertEquals(Color.WHITE, ad.getCurrentTextColor());
        TextView plain = (TextView) light.getChildAt(0);
        assertEquals(Color.WHITE, ((ColorDrawable) plain.getBackground()).getColor());
        assertEquals(Color.BLACK, plain.getCurrentTextColor());
    }

    @Test
    public void splashClosesAfterFiveSeconds() {
        handler.showSplash(android.R.layout.simple_list_item_1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog is not cancelable, so the back key does not close it.
        assertFalse(shadowOf(dialog).isCancelable());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4999));
        assertTrue(dialog.isShowing());
        // The last millisecond reaches five seconds, when the dialog is dismissed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void splashIsLeftAloneOnceTheActivityIsDestroyed() {
        handler.showSplash(android.R.layout.simple_list_item_1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // Once the activity is destroyed, the five-second close does not happen.
        assertTrue(dialog.isShowing());
    }

    @Test
    public void destroyStopsTheLatestBannerAndNativeAd() {
        FacebookHandler.init(activity.getApplication());
        FrameLayout nativeContainer = container();
        handler.showBanner(container(), "b");
        handler.showNativeAd(nativeContainer, "n", true);
        handler.destroy();
        // Calling destroy before idling removes the pending answers, so nothing is logged and no
        // native view is rendered into the container.
        answer();
        assertEquals(List.of(), logs());
        assertEquals(0, nativeContainer.getChildCount());
    }
}
