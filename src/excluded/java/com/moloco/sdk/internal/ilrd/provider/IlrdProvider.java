/*
 * Links to the revenue callbacks of one of two mediation SDKs, chosen by variant: 0 uses AppLovin
 * MAX and 1 uses LevelPlay. The constructor sets the source type, makes two lazies from supplier
 * objects, and creates revenueFlow holding IlrdNotStarted plus revenueChannel. start() runs the
 * matching subscribe method. That method registers a subscriber or listener bound to this provider
 * and hands revenueFlow a status: IlrdStartFailed with the error text, or IlrdStarted.
 */
package com.moloco.sdk.internal.ilrd.provider;

import android.content.Context;

import com.applovin.communicator.AppLovinCommunicator;
import com.applovin.communicator.AppLovinCommunicatorMessage;
import com.moloco.sdk.internal.ilrd.IlrdNotStarted;
import com.moloco.sdk.internal.ilrd.IlrdStartFailed;
import com.moloco.sdk.internal.ilrd.IlrdStarted;
import com.moloco.sdk.internal.ilrd.model.IlrdSource;
import com.unity3d.mediation.LevelPlay;
import com.unity3d.mediation.impression.LevelPlayImpressionData;

import io.bidmachine.w1_2;

import os.i_2;
import os.j;
import os.l_2;
import os.w_2;

import st.d1_2;
import st.n_2;
import st.o1_2;

public final class IlrdProvider {
    /**
     * 0 maps to MAX and AppLovin, and 1 to LevelPlay. The constructor and start() branch on this
     * value separately.
     */
    public final int variant;
    public final Context context;
    public final l_2 dataFlowLazy;
    public final o1_2 revenueFlow;
    public final as.a_2 source;
    public final IlrdSource sourceType;
    public final l_2 revenueFlowLazy;

    public IlrdProvider(Context context, as.a_2 impressionScope, int variant) {
        this.variant = variant;
        this.context = context;
        this.source = impressionScope;
        switch (variant) {
            case 1:
                this.sourceType = IlrdSource.LEVELPLAY;
                // The suppliers are created before revenueFlow and revenueChannel are assigned, so
                // they must not be invoked until the constructor returns.
                this.revenueFlowLazy = i.a_2.G(new ChannelSupplier(this, 0));
                this.dataFlowLazy = i.a_2.G(new ChannelSupplier(this, 1));
                this.revenueFlow = n_2.c(IlrdNotStarted.INSTANCE);
                this.revenueChannel = n_2.b(0, 0, 7);
                return;
            default:
                this.sourceType = IlrdSource.MAX;
                this.revenueFlowLazy = i.a_2.G(new StateSupplier(this, 0));
                this.dataFlowLazy = i.a_2.G(new StateSupplier(this, 1));
                this.revenueFlow = n_2.c(IlrdNotStarted.INSTANCE);
                this.revenueChannel = n_2.b(0, 0, 7);
                return;
        }
    }

    /**
     * Synchronized, so concurrent start() calls on one provider run one at a time.
     */
    private final synchronized Object subscribeAppLovin() {
        Object unit;
        Object valueOf;
        Object communicator;
        try {
            int messageField = AppLovinCommunicatorMessage.b;
            try {
                communicator = AppLovinCommunicator.getInstance();
            } catch (Throwable unused) {
                communicator = AppLovinCommunicator.getInstance(this.context);
            }
        } catch (Throwable e2) {
            communicator = w1_2.w(e2);
        }
        // If a Throwable can be taken from the communicator outcome, no subscription is made.
        Throwable instanceFailure = j.a(communicator);
        if (instanceFailure == null) {
            ((AppLovinCommunicator) communicator).subscribe(new MaxRevenueEventSubscriber(this), "max_revenue_events");
            unit = w_2.a;
        } else {
            unit = w1_2.w(instanceFailure);
        }
        // A Throwable here becomes IlrdStartFailed with its toString() text; if there is none, the
        // status is IlrdStarted.
        Throwable failure = j.a(unit);
        if (failure != null) {
            valueOf = new IlrdStartFailed(failure.toString());
        } else {
            valueOf = IlrdStarted.INSTANCE;
        }
        o1_2 mutableStateFlow = this.revenueFlow;
        mutableStateFlow.j(null, valueOf);
        return unit;
    }

    private final synchronized Object subscribeLevelPlay() {
        Object unit = w_2.a;
        Object valueOf;
        Object registration;
        try {
            LevelPlay levelPlay = LevelPlay.INSTANCE;
            LevelPlayImpressionData.Companion companion = LevelPlayImpressionData.Companion;
            // An error thrown while registering is caught here instead of escaping start().
            LevelPlay.addImpressionDataListener(new LevelPlayImpressionListener(this));
            registration = unit;
        } catch (Throwable e2) {
            registration = w1_2.w(e2);
        }
        Throwable registrationFailure = j.a(registration);
        if (registrationFailure != null) {
            unit = w1_2.w(registrationFailure);
        }
        Throwable failure = j.a(unit);
        if (failure != null) {
            valueOf = new IlrdStartFailed(failure.toString());
        } else {
            valueOf = IlrdStarted.INSTANCE;
        }
        o1_2 mutableStateFlow = this.revenueFlow;
        mutableStateFlow.j(null, valueOf);
        return unit;
    }

    /**
     * Both branches return the same field, so the result depends only on the type fixed in the
     * constructor.
     */
    public final IlrdSource getSourceType() {
        switch (this.variant) {
            case 0:
                return this.sourceType;
            default:
                return this.sourceType;
        }
    }

    /**
     * Returns the subscribe outcome; the status reaches revenueFlow as a side effect.
     */
    public final Object start() {
        switch (this.variant) {
            case 0:
                return subscribeAppLovin();
            default:
                return subscribeLevelPlay();
        }
    }

    /**
     * Assigned in the constructor next to revenueFlow; the suppliers read it for their non-zero
     * variant.
     */
    public final d1_2 revenueChannel;
}
