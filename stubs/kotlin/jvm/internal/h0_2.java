/**
 * Stand-in for kotlin.jvm.internal.h0_2, an obfuscated Kotlin runtime class the Yandex Mobile Ads SDK
 * takes (type only); not the real class. Java, since Kotlin sources may not declare package kotlin.*.
 */
package kotlin.jvm.internal;

public class h0_2 {
}
