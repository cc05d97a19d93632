/**
 * Stand-in for com.five_corp.ad.FiveAdVideoReward of the Five ad SDK (type only); not the real SDK.
 */
package com.five_corp.ad;

public class FiveAdVideoReward {
}
