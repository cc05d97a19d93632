/**
 * Stand-in for com.five_corp.ad.FiveAdInterstitial of the Five ad SDK (type only); not the real SDK.
 */
package com.five_corp.ad;

public class FiveAdInterstitial {
}
