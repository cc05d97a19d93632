/**
 * Stand-in for com.inmobi.ads.AdMetaInfo of the InMobi SDK; not the real SDK. Only the type is used
 * here.
 */
package com.inmobi.ads;

/**
 * Empty here; InMobi's AdMetaInfo carries the bid and creative ID.
 */
public class AdMetaInfo {
}
