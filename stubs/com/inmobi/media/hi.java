/**
 * Stand-in for com.inmobi.media.hi, an obfuscated listener type of the InMobi SDK; not the real SDK.
 * Only the type is used here.
 */
package com.inmobi.media;

public class hi {
}
