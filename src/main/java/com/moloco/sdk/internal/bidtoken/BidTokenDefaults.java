package com.moloco.sdk.internal.bidtoken;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public abstract class BidTokenDefaults {
    public static final CoroutineDispatcher ioDispatcher;

    static {
        // Set once in the static initializer; all readers share the IO dispatcher.
        ioDispatcher = Dispatchers.getIO();
    }
}
