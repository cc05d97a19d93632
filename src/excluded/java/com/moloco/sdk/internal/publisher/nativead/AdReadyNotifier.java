/*
 * Suspend block that tells a load callback an ad is ready. It builds a MolocoAd from the owning
 * loader's ad unit id, the bid price as a Float and the bid's extra ad info. It then calls
 * onAdLoaded with that ad, the load timestamp and the bid's OrtbBidInfo. create copies the
 * captured listener, loader, bid and timestamp into a fresh instance, and invoke runs that
 * instance at once.
 */
package com.moloco.sdk.internal.publisher.nativead;

import com.moloco.sdk.internal.ortb.model.Bid;
import com.moloco.sdk.internal.ortb.model.OrtbBidInfo;
import com.moloco.sdk.internal.publisher.AdLoadCallback;
import com.moloco.sdk.internal.publisher.AdLoadCallbackAdapter;
import com.moloco.sdk.publisher.MolocoAd;
import com.moloco.sdk.publisher.MolocoAdKt;

import io.bidmachine.w1_2;

import os.w_2;

public final class AdReadyNotifier extends vs.i_2 implements dt.g_2 {
    public final AdLoadCallback listener;
    public final NativeAdLoader owner;
    public final Bid response;
    public final long timestamp;

    public AdReadyNotifier(AdLoadCallback listener, NativeAdLoader owner, Bid response, long timestamp, ts.c_2 completion) {
        super(2, completion);
        this.listener = listener;
        this.owner = owner;
        this.response = response;
        this.timestamp = timestamp;
    }

    @Override
    public final ts.c_2 create(Object obj, ts.c_2 completion) {
        Bid bid = this.response;
        long loadedTimestamp = this.timestamp;
        return new AdReadyNotifier(this.listener, this.owner, bid, loadedTimestamp, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // invokeSuspend completes without suspending, so its result is dropped and the unit value
        // is returned directly.
        AdReadyNotifier notifier = (AdReadyNotifier) create(obj, (ts.c_2) obj2);
        w_2 unit = w_2.a;
        notifier.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        us.a_2 suspended = us.a_2.COROUTINE_SUSPENDED;
        w1_2.Q(obj);
        String adUnitId = this.owner.adUnitId;
        Bid bid = this.response;
        MolocoAd molocoAd = MolocoAdKt.createAdInfo(adUnitId, new Float(bid.price), bid.adInfoExtra);
        OrtbBidInfo bidInfo = bid.ext.bidInfo;
        ((AdLoadCallbackAdapter) this.listener).onAdLoaded(molocoAd, this.timestamp, bidInfo);
        return w_2.a;
    }
}
