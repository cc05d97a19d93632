/*
 * Checks the adapter classes that sit between the Five ad SDK and its callers. These are the four
 * load-result handlers, FiveAdCallbackTask, NativeImageLoadTask and SystemUiVisibilityListener.
 * Each test builds one with a type number, triggers it, and reads the stub's recorded method name
 * and arguments to see which SDK member that type selects. The banner, interstitial and reward
 * handlers send type 0 to b and other types to a; the native handler does the reverse.
 */
package valvabex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.Window;

import com.five_corp.ad.AdLoader;
import com.five_corp.ad.AdReportDialogActivity;
import com.five_corp.ad.FiveAdNative;
import com.five_corp.ad.f_2;
import com.five_corp.ad.h_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FiveAdHandlersTest {

    /**
     * JUnit builds a fresh test instance for each test method, so every test starts with an empty
     * loader record and its own error object.
     */
    private final AdLoader loader = new AdLoader();
    private final com.five_corp.ad.internal.context.h_2 error = new com.five_corp.ad.internal.context.h_2();

    /** Reports the error through the handler, as the SDK does, and returns the loader method it reached. */
    private String report(h_2 handler, Object... expectedArgs) {
        handler.a(error);
        // assertArrayEquals compares element by element with equals, so a placement id such as 42
        // matches as a boxed Integer, and the error matches the shared instance.
        assertArrayEquals(expectedArgs, loader.lastArgs);
        return loader.lastMethod;
    }

    @Test
    public void bannerErrorGoesToBForTypeZeroAndAOtherwise() {
        AdLoader.LoadBannerAdCallback cb = new AdLoader.LoadBannerAdCallback() { };
        // Type 0 with placement 42 should reach b(cb, 42, error); type 1 reaches a with the same
        // arguments.
        assertEquals("b", report(new BannerAdResultHandler(loader, cb, 42, 0), cb, 42, error));
        assertEquals("a", report(new BannerAdResultHandler(loader, cb, 42, 1), cb, 42, error));
    }

    @Test
    public void interstitialErrorGoesToBForTypeZeroAndAOtherwise() {
        AdLoader.LoadInterstitialAdCallback cb = new AdLoader.LoadInterstitialAdCallback() { };
        assertEquals("b", report(new InterstitialAdResultHandler(loader, cb, 0), cb, error));
        assertEquals("a", report(new InterstitialAdResultHandler(loader, cb, 1), cb, error));
    }

    @Test
    public void nativeErrorGoesToAForTypeZeroAndBOtherwise() {
        AdLoader.LoadNativeAdCallback cb = new AdLoader.LoadNativeAdCallback() { };
        // This is the reverse of the other handlers: type 0 reaches a and type 1 reaches b.
        assertEquals("a", report(new NativeAdResultHandler(loader, cb, 9, 0), cb, 9, error));
        assertEquals("b", report(new NativeAdResultHandler(loader, cb, 9, 1), cb, 9, error));
    }

    @Test
    public void rewardErrorGoesToBForTypeZeroAndAOtherwise() {
        AdLoader.LoadRewardAdCallback cb = new AdLoader.LoadRewardAdCallback() { };
        assertEquals("b", report(new RewardAdResultHandler(loader, cb, 0), cb, error));
        assertEquals("a", report(new RewardAdResultHandler(loader, cb, 1), cb, error));
    }

    @Test
    public void adCallbackTaskCallsJThenGThenNByType() {
        f_2 ad = new f_2();
        String[] expected = {"j", "g", "n"};
        // The type indexes expected, so 0, 1 and 2 must reach j, g and n in that order.
        for (int type = 0; type < 3; type++) {
            new FiveAdCallbackTask(ad, type).run();
            assertEquals(expected[type], ad.lastMethod);
        }
    }

    @Test
    public void imageLoadTaskHandsItsCallbackToAThroughDByType() {
        FiveAdNative.LoadImageCallback cb = new FiveAdNative.LoadImageCallback() { };
        String[] expected = {"a", "b", "c", "d"};
        for (int type = 0; type < 4; type++) {
            // FiveAdNative keeps its record in static fields, so clearing the callback first stops
            // an earlier iteration's value from letting a run that never reached the stub still
            // pass.
            FiveAdNative.lastCallback = null;
            new NativeImageLoadTask(cb, type).run();
            assertEquals(expected[type], FiveAdNative.lastMethod);
            assertSame(cb, FiveAdNative.lastCallback);
        }
    }

    @Test
    public void systemUiChangeIsForwardedForItsWindowWithTheImmersiveFlags() {
        // setup() takes the activity through create, start and resume, which gives a real Window
        // to pass in.
        Window window = Robolectric.buildActivity(Activity.class).setup().get().getWindow();
        new SystemUiVisibilityListener(window).onSystemUiVisibilityChange(4);
        // The listener must forward its own window, a fixed flags value of 2822, and the
        // visibility it received (4) unchanged.
        assertArrayEquals(new Object[] {window, 2822, 4}, AdReportDialogActivity.lastA);
    }
}
