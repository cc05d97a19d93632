package com.moloco.sdk.internal.ilrd.provider;

import st.x0_2;
import st.y0_2;

public final class StateSupplier implements dt.a_2 {
    public final int variant;
    public final IlrdProvider provider;

    public StateSupplier(IlrdProvider ilrdProvider, int variant) {
        this.variant = variant;
        this.provider = ilrdProvider;
    }

    @Override
    public final Object invoke() {
        // Variant 0 wraps revenueFlow in y0_2; any other value wraps revenueChannel in x0_2.
        switch (this.variant) {
            case 0:
                return new y0_2(this.provider.revenueFlow);
            default:
                return new x0_2(this.provider.revenueChannel);
        }
    }
}
