/**
 * Stand-in for com.five_corp.ad.FiveAdCustomLayoutEventListener of the Five ad SDK (type only); not the real SDK.
 */
package com.five_corp.ad;

public interface FiveAdCustomLayoutEventListener {
}
