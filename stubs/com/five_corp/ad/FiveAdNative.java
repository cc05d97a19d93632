/**
 * Stand-in for com.five_corp.ad.FiveAdNative of the Five ad SDK, with its obfuscated static members
 * a to d; not the real SDK. It loads no image and only keeps the last call it was given.
 */
package com.five_corp.ad;

public class FiveAdNative {
    public interface LoadImageCallback {
    }

    /** Name and callback of the last static call. */
    public static String lastMethod;
    public static LoadImageCallback lastCallback;

    private static void record(String method, LoadImageCallback callback) {
        lastMethod = method;
        lastCallback = callback;
    }

    public static void a(LoadImageCallback callback) {
        record("a", callback);
    }

    public static void b(LoadImageCallback callback) {
        record("b", callback);
    }

    public static void c(LoadImageCallback callback) {
        record("c", callback);
    }

    public static void d(LoadImageCallback callback) {
        record("d", callback);
    }
}
