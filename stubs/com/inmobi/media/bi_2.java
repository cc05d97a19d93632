/**
 * Stand-in for com.inmobi.media.bi_2, an obfuscated class of the InMobi SDK; not the real SDK.
 * It only keeps the name and arguments of the last call.
 */
package com.inmobi.media;

import android.content.DialogInterface;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;

public class bi_2 {
    /** Name of the last method called. */
    public static String lastMethod;
    /** Arguments of that call, in order. */
    public static Object[] lastArgs;

    public static void a(GeolocationPermissions.Callback callback, String origin, DialogInterface dialog, int which) {
        lastMethod = "a";
        lastArgs = new Object[] {callback, origin, dialog, which};
    }

    public static void b(GeolocationPermissions.Callback callback, String origin, DialogInterface dialog, int which) {
        lastMethod = "b";
        lastArgs = new Object[] {callback, origin, dialog, which};
    }

    public static void a(JsResult result, DialogInterface dialog, int which) {
        lastMethod = "a";
        lastArgs = new Object[] {result, dialog, which};
    }

    public static void b(JsResult result, DialogInterface dialog, int which) {
        lastMethod = "b";
        lastArgs = new Object[] {result, dialog, which};
    }

    public static void c(JsResult result, DialogInterface dialog, int which) {
        lastMethod = "c";
        lastArgs = new Object[] {result, dialog, which};
    }
}
