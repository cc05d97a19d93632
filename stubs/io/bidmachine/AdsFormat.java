/**
 * Stand-in for the BidMachine SDK's io.bidmachine.AdsFormat enum: the ten ad formats
 * app.internal.AdsFormatMap names, in the order it lists them.
 */
package io.bidmachine;

public enum AdsFormat {
    Banner, Banner_320x50, Banner_728x90, Banner_300x250, Interstitial, InterstitialStatic, InterstitialVideo,
    Rewarded, RewardedStatic, RewardedVideo
}
