package com.moloco.sdk.internal.error.crash;

import static org.junit.Assert.assertSame;

import app.adapter.d_2;

import org.junit.Test;

public class CrashHandler2Test {

    @Test
    public void holdsItsReporterAndThePreviousHandler() {
        d_2 reporter = new d_2();
        Thread.UncaughtExceptionHandler previous = (thread, error) -> { };
        CrashHandler2 config = new CrashHandler2(reporter);
        config.defaultHandler = previous;
        assertSame(reporter, config.reporter);
        assertSame(previous, config.defaultHandler);
    }
}
