/*
 * Runs one ApsAd through ApsAsyncUtil: run hands the ad to ApsUtils.Companion.a and returns its
 * result, and onExecutionCompleted passes the same ad, the ApsResult and that result on to b.
 */
package aps;

import com.amazon.aps.ads.ApsAd;
import com.amazon.aps.ads.util.ApsUtils;
import com.amazon.aps.shared.util.ApsAsyncUtil;
import com.amazon.aps.shared.util.ApsResult;

public final class ApsAdTask implements ApsAsyncUtil.ApsReturnRunnable, ApsAsyncUtil.ApsExecutionListener {

    public final ApsAd apsAd;

    public ApsAdTask(ApsAd apsAd){
        this.apsAd = apsAd;
    }

    @Override
    public Object run() {
        return ApsUtils.Companion.a(apsAd);
    }

    @Override
    public void onExecutionCompleted(ApsResult apsResult, Object result) {
        // The cast requires the result of run to be a Boolean or null; any other type throws
        // ClassCastException here.
        ApsUtils.Companion.b(apsAd, apsResult, (Boolean) result);
    }
}
