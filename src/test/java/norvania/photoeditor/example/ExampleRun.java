/*
 * Sets up a Robolectric activity whose content is a row of four 100 by 100 px frames and starts
 * the ad network. It then fills the frames with a banner, a large banner, a rectangle and a dark
 * native ad, and opens a splash dialog. It asks for an interstitial four times, running the main
 * looper after each try so the stubbed loads answer, and then advances the clock five seconds.
 * Finally it prints each frame's height and child type and the native ad's colours, then releases
 * the handler.
 */
package norvania.photoeditor.example;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import norvania.photoeditor.utils.FAInterstitialAd;
import norvania.photoeditor.utils.FacebookHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/** Calls the helpers as an activity does and prints what comes of each call. An example, not a test. */
@RunWith(RobolectricTestRunner.class)
public class ExampleRun {
    @Test
    public void run() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Android log calls go to standard output, so the helpers' entries appear among the
        // printed lines.
        ShadowLog.stream = System.out;
        LinearLayout root = new LinearLayout(activity);
        activity.setContentView(root);
        FrameLayout[] containers = new FrameLayout[4];
        for (int i = 0; i < containers.length; i++) {
            containers[i] = new FrameLayout(activity);
            root.addView(containers[i], new LinearLayout.LayoutParams(100, 100));
        }

        // This must come before the show calls: a load answered before init only logs the
        // not-initialized error.
        FacebookHandler.init(activity.getApplication());
        FacebookHandler handler = FacebookHandler.getInstance(activity);
        handler.showBanner(containers[0], "banner");
        handler.showLargeBanner(containers[1], "large-banner");
        handler.showRectangle(containers[2], "rectangle");
        handler.showNativeAd(containers[3], "native", true);
        handler.showSplash(android.R.layout.simple_list_item_1);
        Dialog splash = ShadowDialog.getLatestDialog();
        System.out.println("splash showing: " + splash.isShowing());

        FAInterstitialAd.init(activity, "interstitial");
        for (int i = 1; i <= 4; i++) {
            System.out.println("showInterstitial(true), try " + i);
            FAInterstitialAd.getInstance().showInterstitial(true);
            // Idling runs each posted load answer before the next try. FAInterstitialAdTest shows
            // that only tries one and four add a log entry.
            shadowOf(getMainLooper()).idle();
        }
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        System.out.println("after 5 s, splash showing: " + splash.isShowing());

        for (FrameLayout container : containers) {
            System.out.println("container of " + container.getLayoutParams().height + " px: "
                    + container.getChildAt(0).getClass().getSimpleName());
        }
        TextView nativeAd = (TextView) containers[3].getChildAt(0);
        System.out.printf("native ad '%s', text %08x on %08x%n", nativeAd.getText(),
                nativeAd.getCurrentTextColor(), ((ColorDrawable) nativeAd.getBackground()).getColor());
        handler.destroy();
    }
}
