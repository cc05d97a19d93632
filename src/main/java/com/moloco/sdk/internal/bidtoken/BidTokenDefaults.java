package com.moloco.sdk.internal.bidtoken;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public abstract class BidTokenDefaults {
    public static final CoroutineDispatcher encoder;

    static {
        // Set once in the static initializer; all readers share the IO dispatcher.
        encoder = Dispatchers.getIO();
    }
}
