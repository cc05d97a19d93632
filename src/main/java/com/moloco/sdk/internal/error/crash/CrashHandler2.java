package com.moloco.sdk.internal.error.crash;

import app.adapter.d_2;

public final class CrashHandler2 {
    /**
     * Mutable and null until assigned; reporter is fixed at construction.
     */
    public Thread.UncaughtExceptionHandler defaultHandler;
    public final d_2 reporter;

    public CrashHandler2(d_2 reporter) {
        this.reporter = reporter;
    }
}
