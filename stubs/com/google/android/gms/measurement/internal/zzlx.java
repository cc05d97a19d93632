package com.google.android.gms.measurement.internal;

/**
 * Stand-in for zzlx, an obfuscated interface of Google Play services measurement. No code in the
 * build calls its methods, so the stand-in declares none.
 */
public interface zzlx {
}
