/**
 * Stand-in for com.five_corp.ad.FiveAdInterstitialEventListener of the Five ad SDK (type only); not the real SDK.
 */
package com.five_corp.ad;

public interface FiveAdInterstitialEventListener {
}
