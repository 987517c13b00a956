/*
 * Checks FAInterstitialAd against the stubbed SDK: whether showInterstitial(true) asks for and
 * shows an ad, judged by the entries the helper logs under its tag. Each test first clears the
 * helper's static ad by reflection, and each test decides whether the network is started. The log
 * lists are cumulative from the start of the test.
 */
package norvania.photoeditor.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FAInterstitialAdTest {
    private final Application application = RuntimeEnvironment.getApplication();
    private final FAInterstitialAd ad = FAInterstitialAd.getInstance();

    @Before
    public void setUp() throws Exception {
        // The field is static, hence the null target. Clearing it keeps an ad loaded in one test
        // out of the next.
        java.lang.reflect.Field field = FAInterstitialAd.class.getDeclaredField("mInterstitialAd");
        field.setAccessible(true);
        field.set(null, null);
    }

    /** Asks with load true, lets the network answer, and returns what the helper logged so far. */
    private List<String> tryShow() {
        ad.showInterstitial(true);
        shadowOf(Looper.getMainLooper()).idle();
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FAInterstitialAd")) {
            messages.add(item.msg);
        }
        return messages;
    }

    @Test
    public void showsTheLoadedAdThenSkipsTwoTriesBeforeAskingAgain() {
        FacebookHandler.init(application);
        FAInterstitialAd.init(application, "i");
        // Tries two and three add nothing and try four adds a second entry. The hour below passes
        // the stub's expiry, and by the seventh try a third entry exists.
        assertEquals(List.of("i"), tryShow());
        tryShow();
        assertEquals(List.of("i"), tryShow());
        assertEquals(List.of("i", "i"), tryShow());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(1));
        tryShow();
        tryShow();
        assertEquals(List.of("i", "i", "i"), tryShow());
    }

    @Test
    public void withLoadFalseNothingIsAskedAndTheCounterStaysAtTwo() {
        FacebookHandler.init(application);
        FAInterstitialAd.init(application, "i");
        ad.showInterstitial(false);
        ad.showInterstitial(false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(), ShadowLog.getLogsForTag("FAInterstitialAd"));
        assertEquals(List.of("i"), tryShow());
    }

    @Test
    public void beforeInitNothingIsAskedAndWithoutTheNetworkTheErrorIsLogged() {
        assertEquals(List.of(), tryShow());
        FAInterstitialAd.init(application, "i");
        // Without FacebookHandler.init the stubbed request fails, and the helper logs the stub's
        // error message.
        assertEquals(List.of("Audience Network is not initialized"), tryShow());
    }
}
