/**
 * Stand-in for com.five_corp.ad.AdReportDialogActivity of the Five ad SDK, with its obfuscated static
 * member a; not the real SDK. It is an Activity, as the real one is, and only keeps the last call.
 */
package com.five_corp.ad;

import android.app.Activity;
import android.view.Window;

public class AdReportDialogActivity extends Activity {
    /** Arguments of the last call to {@link #a}, in order. */
    public static Object[] lastA;

    public static void a(Window window, int flags, int visibility) {
        lastA = new Object[] {window, flags, visibility};
    }
}
