/*
 * Declares the callbacks an ad source reports through, one for each event from loading and showing
 * to clicks, rewards, impressions, expiry, errors and closing. Each callback receives the ad
 * object, and some also carry extra data such as the reward or the placement.
 */
package ads;

import billing.BillingAction;

import rewards.RewardItem;

import valvabex.AdLoadError;
import valvabex.PlacementInfo;
import valvabex.Placement;

import impressions.ImpressionData;

public interface AdEventListener {
    void onAdShown(Object ad);
    void onAdClicked(Object ad);
    void onAdHidden(Object ad);
    void onAdRewarded(Object ad, BillingAction action, RewardItem rewardItem);
    void onAdLoadFailed(Object ad, AdLoadError error);
    void onAdImpression(Object ad, ImpressionData impressionData);
    void onAdStarted(Object ad, PlacementInfo placementInfo);
    void onAdExpired(Object ad);
    void onAdLoaded(Object ad);
    void onAdDismissed(Object ad);
    void onAdError(Object ad, Placement placement);
    void onAdClosed(Object ad, Placement placement);
}
