/*
 * Checks the building blocks of the HTTP client: ByteArrayBody, per-instance header config, retry
 * defaults and their delay, and the suspending helpers Transformers.transform,
 * Transformers.transformEach and RequestExecutor.execute. The suspending helpers are driven from
 * Java by hand. A step returns the suspension marker and saves its continuation in saved. The test
 * checks what has happened so far, then resumes that continuation and looks at what reached the
 * outermost Done.
 */
package http.client;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import engine.ClientCall;

import io.ktor.client.request.HttpRequestBuilder;
import io.ktor.http.ContentType;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;

public class HttpClientPiecesTest {

    /**
     * The marker a suspend function returns to say it will finish later by resuming its
     * continuation.
     */
    private static final Object SUSPENDED = IntrinsicsKt.getCOROUTINE_SUSPENDED();

    /** The outermost caller: keeps the Result it is resumed with. */
    private static final class Done implements Continuation<Object> {
        Object result;

        @Override
        public CoroutineContext getContext() {
            return EmptyCoroutineContext.INSTANCE;
        }

        @Override
        public void resumeWith(Object result) {
            // In Java a Kotlin Result arrives as the plain value on success, or as a
            // Result.Failure on failure.
            this.result = result;
        }
    }

    /** A compiled suspend caller's continuation, which hands its result on to done. */
    private static ContinuationImpl caller(Done done) {
        return new ContinuationImpl(done) {
            @Override
            protected Object invokeSuspend(Object result) {
                // Rethrowing a failure lets the base continuation catch it and pass it on to done
                // as a failure, so done sees the same exception.
                ResultKt.throwOnFailure(result);
                return result;
            }
        };
    }

    /**
     * Holds the last continuation a step suspended with, so the test can resume it later; each
     * test overwrites it.
     */
    private final Continuation[] saved = new Continuation[1];

    @Test
    public void byteArrayBodyGivesItsBytesLengthAndType() {
        byte[] bytes = {1, 2, 3};
        ByteArrayBody body = new ByteArrayBody(null, bytes);
        // bytes() gives back the same array rather than a copy.
        assertSame(bytes, body.bytes());
        // The length is the array size, as a boxed Long.
        assertEquals(Long.valueOf(3), body.getContentLength());
        // A null content type falls back to application/octet-stream.
        assertEquals(ContentType.Application.INSTANCE.getOctetStream(), body.getContentType());
        assertEquals(ContentType.Text.INSTANCE.getPlain(), new ByteArrayBody(ContentType.Text.INSTANCE.getPlain(), bytes).getContentType());
    }

    @Test
    public void clientConfigsCollectTheirOwnHeaders() {
        ClientConfig config = new ClientConfig();
        config.getHeaders().append("Accept", "text/plain");
        assertEquals("text/plain", config.headers.get("Accept"));
        // A fresh ClientConfig starts with no headers, so headers are not shared between
        // instances.
        assertTrue(new ClientConfig().getHeaders().isEmpty());
    }

    @Test
    public void retryConfigDefaultsAndItsDelay() throws Exception {
        HttpClientConfig config = new HttpClientConfig();
        // The defaults are three retries and no retry on timeout.
        assertEquals(3, config.maxRetries);
        assertFalse(config.exceptionPolicy.retryOnTimeout);
        long start = System.nanoTime();
        Object done = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (Function2) (scope, cont) -> config.delay.invoke(20L, cont));
        assertSame(Unit.INSTANCE, done);
        assertTrue(System.nanoTime() - start >= 20_000_000L);
        // The delay provider goes through the config, so a delay set later is the one it uses.
        List<Object> delays = new ArrayList<>();
        config.delay = (millis, cont) -> delays.add(millis);
        // A null continuation is fine here because the replacement lambda never touches it.
        config.delayProvider.adapter.invoke(5L, null);
        assertEquals(List.of(5L), delays);
    }

    @Test
    public void transformHandsOnTheResultOfTheResumedTransformer() {
        Function3 transformer = (subject, body, cont) -> {
            saved[0] = (Continuation) cont;
            // Suspending here makes transform suspend too.
            return SUSPENDED;
        };
        Done done = new Done();
        // transform passes on the marker, meaning done will be resumed later.
        assertSame(SUSPENDED, Transformers.transform(transformer, "subject", "body", done));
        saved[0].resumeWith("transformed");
        // Resuming the transformer's continuation carries "transformed" through to done.
        assertEquals("transformed", done.result);

        Function3 direct = (subject, body, cont) -> subject + "+" + body;
        // A transformer that returns directly gives its value straight back, with no suspension.
        assertEquals("s+b", Transformers.transform(direct, "s", "b", new Done()));
    }

    @Test
    public void transformEachGoesOnWithTheNextTransformerAfterASuspension() {
        List<Object> calls = new ArrayList<>();
        Function2 first = (call, cont) -> {
            calls.add(call);
            saved[0] = (Continuation) cont;
            return SUSPENDED;
        };
        Function2 second = (call, cont) -> calls.add(call);
        ClientCall call = new ClientCall();
        Done done = new Done();
        // The first transformer suspends, so transformEach returns the marker before the second
        // one runs.
        assertSame(SUSPENDED, Transformers.transformEach(List.of(first, second), call, done));
        // Only the first transformer has run so far.
        assertEquals(1, calls.size());
        saved[0].resumeWith(Unit.INSTANCE);
        // Resuming continues the loop with the second transformer on the same call.
        assertEquals(List.of(call, call), calls);
        // After the last transformer, done is resumed with Unit.
        assertSame(Unit.INSTANCE, done.result);
    }

    @Test
    public void executeGivesTheHandlersResultOrFailureToItsCaller() {
        HttpRequestBuilder request = new HttpRequestBuilder();
        List<Object> handled = new ArrayList<>();
        RequestExecutor executor = new RequestExecutor((call, cont) -> {
            handled.add(call);
            saved[0] = cont;
            return SUSPENDED;
        });
        Done done = new Done();
        // The handler is given the request builder itself, and execute suspends when the handler
        // does.
        assertSame(SUSPENDED, executor.execute(request, caller(done)));
        assertEquals(List.of(request), handled);
        saved[0].resumeWith("response");
        assertEquals("response", done.result);

        executor.execute(request, caller(done));
        IOException failure = new IOException("offline");
        // createFailure wraps the exception as a failed Result; caller rethrows it, and done
        // receives it as a Result.Failure.
        saved[0].resumeWith(ResultKt.createFailure(failure));
        // The exception arrives as the same instance, not wrapped.
        assertSame(failure, ((Result.Failure) done.result).exception);
    }
}
