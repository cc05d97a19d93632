/**
 * Stand-in for com.inmobi.media.x9_2, an obfuscated class of the InMobi SDK (type only); not the real SDK.
 */
package com.inmobi.media;

public class x9_2 {
}
