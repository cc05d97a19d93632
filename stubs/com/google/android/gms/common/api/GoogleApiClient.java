/**
 * Stand-in for com.google.android.gms.common.api.GoogleApiClient of Google Play services; not the
 * real library. Only its nested listener interface is used here.
 */
package com.google.android.gms.common.api;

import com.google.android.gms.common.ConnectionResult;

/**
 * Declares no abstract methods here, unlike Play services' GoogleApiClient, which declares connect
 * and disconnect.
 */
public abstract class GoogleApiClient {
    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult connectionResult);
    }
}
