/*
 * Passes each failed connection result straight to zb_2.a. The listener has no fields, so any one
 * instance behaves the same as any other.
 */
package dispatch2;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.inmobi.media.zb_2;

public final class ConnectionFailedListener implements GoogleApiClient.OnConnectionFailedListener {
    @Override
    public final void onConnectionFailed(ConnectionResult connectionResult) {
        zb_2.a(connectionResult);
    }
}
