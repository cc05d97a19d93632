package com.moloco.sdk.internal.bidtoken;

import pt.m0_2;

import wt.d_2;
import wt.e_2;

public abstract class BidTokenDefaults {
    public static final d_2 encoder;

    static {
        e_2 dispatcher = m0_2.a;
        // Set once in the static initializer; all readers share d_2.e.
        encoder = d_2.e;
    }
}
