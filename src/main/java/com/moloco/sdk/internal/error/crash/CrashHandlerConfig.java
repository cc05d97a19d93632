/*
 * Pairs the reporter given at construction with a settable uncaught-exception handler; callers
 * read and write both fields directly.
 */
package com.moloco.sdk.internal.error.crash;

import app.adapter.d_2;

public final class CrashHandlerConfig {
    /**
     * Mutable and null until assigned; reporter is fixed at construction.
     */
    public Thread.UncaughtExceptionHandler defaultHandler;
    public final d_2 reporter;

    public CrashHandlerConfig(d_2 reporter) {
        this.reporter = reporter;
    }
}
