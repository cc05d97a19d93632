/*
 * Checks that each lazily built default is created once and returned as the same non-null instance
 * on every read. It also checks that HttpDefaults and LazyHttpHolder build different objects, and
 * that BidTokenDefaults reuses the coroutine IO dispatcher rather than making its own.
 */
package com.moloco.sdk.acm.http;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import com.moloco.sdk.internal.bidtoken.BidTokenDefaults;
import com.moloco.sdk.internal.ortb.OrtbDefaults;

import kotlin.Lazy;
import kotlinx.coroutines.Dispatchers;

import org.junit.Test;

public class LazyDefaultsTest {

    @Test
    public void eachLazyDefaultBuildsOnceAndHandsTheSameValueBack() {
        for (Lazy lazy : new Lazy[] {HttpDefaults.lazyValue, LazyHttpHolder.lazyValue, OrtbDefaults.lazyValue}) {
            Object first = lazy.getValue();
            assertNotNull(first);
            assertSame(first, lazy.getValue());
        }
        assertNotSame(HttpDefaults.lazyValue.getValue(), LazyHttpHolder.lazyValue.getValue());
    }

    @Test
    public void bidTokenDefaultsShareTheIoDispatcher() {
        assertSame(Dispatchers.getIO(), BidTokenDefaults.ioDispatcher);
    }
}
