/**
 * Stand-in for com.google.android.gms.common.ConnectionResult of Google Play services; not the real
 * library. Only the type is used here.
 */
package com.google.android.gms.common;

/**
 * Empty here; Play services' ConnectionResult carries an error code.
 */
public class ConnectionResult {
}
