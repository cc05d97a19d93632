/**
 * Stand-in for com.five_corp.ad.internal.context.h_2, an obfuscated error type of the Five ad SDK
 * (type only); not the real SDK.
 */
package com.five_corp.ad.internal.context;

public class h_2 {
}
