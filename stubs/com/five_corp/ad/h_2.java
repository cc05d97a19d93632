/**
 * Stand-in for com.five_corp.ad.h_2, an obfuscated error-callback interface of the Five ad SDK; not the
 * real SDK.
 */
package com.five_corp.ad;

public interface h_2 {
    void a(com.five_corp.ad.internal.context.h_2 errorInfo);
}
