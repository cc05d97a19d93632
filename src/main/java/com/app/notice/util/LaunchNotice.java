/*
 * Shows a long Toast with a Base64-encoded message picked by the default locale's country, gated
 * by two boolean flags in the private "check" preferences file so the count survives restarts
 * until app data is cleared.
 */
package com.app.notice.util;

import android.content.Context;
import android.util.Base64;
import android.widget.Toast;

import java.util.Locale;

public class LaunchNotice {

    public static String decodeBase64(String base64) {
        // Decodes with the platform default charset; malformed Base64 throws
        // IllegalArgumentException and null input throws NullPointerException.
        byte[] decodedBytes = Base64.decode(base64.getBytes(), Base64.DEFAULT);
        return new String(decodedBytes);
    }

    /**
     * Первые два вызова только выставляют флаги в SharedPreferences "check",
     * начиная с третьего вызова показывается уведомление Toast.
     * Текст уведомления выбирается по стране из Locale.
     */
    public static void showNoticeOnce(Context context) {
        if (!context.getSharedPreferences("check", Context.MODE_PRIVATE).getBoolean("checke_SkvMNNEHPKItrWNsMBLT1", false)) {
            context.getSharedPreferences("check", Context.MODE_PRIVATE).edit().putBoolean("checke_SkvMNNEHPKItrWNsMBLT1", true).apply();
        } else {
            // Reached only once the first flag is set, so the second call sets this flag and every
            // later call falls through to the Toast.
            if (!context.getSharedPreferences("check", Context.MODE_PRIVATE).getBoolean("checke_SkvMNNEHPKItrWNsMBLT2", false)) {
                context.getSharedPreferences("check", Context.MODE_PRIVATE).edit().putBoolean("checke_SkvMNNEHPKItrWNsMBLT2", true).apply();
            } else {
                String encodedMessage = isRuOrUaLocale()
                        ? "0KHQumHRh9Cw0L3QviDRgSB3d3cu0LBuZHLQvtC10LVkLnJ1Lg"
                        : "RG93bmxvYWRlZCBmcm9tINCwbmRy0L7QtdC1ZC5zdG9yZQ";
                Toast.makeText(context, decodeBase64(encodedMessage), Toast.LENGTH_LONG).show();
            }
        }
    }

    private static boolean isRuOrUaLocale() {
        String country = Locale.getDefault().getCountry();
        // getCountry returns codes like "RU" in upper case, hence equalsIgnoreCase; an empty
        // country selects the second message.
        return "ru".equalsIgnoreCase(country) || "ua".equalsIgnoreCase(country);
    }
}
