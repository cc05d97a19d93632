/*
 * Checks that AdsFormatMap's array, indexed by AdsFormat ordinal, numbers the listed formats 1 to
 * 10.
 */
package app.internal;

import static org.junit.Assert.assertEquals;

import io.bidmachine.AdsFormat;

import org.junit.Test;

public class AdsFormatMapTest {
    @Test
    public void eachFormatMapsToItsCase() {
        // The position in this array is the expected number minus one, so inserting a format means
        // shifting every format after it.
        AdsFormat[] inOrder = {AdsFormat.Banner, AdsFormat.Banner_320x50, AdsFormat.Banner_728x90,
                AdsFormat.Banner_300x250, AdsFormat.Interstitial, AdsFormat.InterstitialStatic,
                AdsFormat.InterstitialVideo, AdsFormat.Rewarded, AdsFormat.RewardedStatic, AdsFormat.RewardedVideo};
        for (int i = 0; i < inOrder.length; i++) {
            assertEquals(i + 1, AdsFormatMap.$SwitchMap$io$bidmachine$AdsFormat[inOrder[i].ordinal()]);
        }
    }
}
