/*
 * Both methods follow one pattern. On first entry they wrap the caller's continuation in a fresh
 * state object at label 0. A continuation that comes back with the sign bit of its label set is a
 * resumption, and clearing the bit restores the label saved before suspending. transform makes one
 * suspending call, while transformEach loops over the transformers and saves its iterator and call
 * in the state before each step, so a resumption continues with the next transformer.
 */
package http.client;

import java.util.Iterator;

import engine.ClientCall;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Runs the client's suspending transformers. Each method may suspend: it then returns
 * COROUTINE_SUSPENDED, keeps its state in its continuation, and goes on when that is resumed.
 */
public final class Transformers {

    private Transformers() {
    }

    /**
     * Applies transformer, a suspend (subject, body) function, and returns what it returns.
     */
    public static Object transform(Object transformer, Object subject, Object body, Continuation continuation) {
        TransformContinuation state;
        // A flagged TransformContinuation is a re-entry; subtracting MIN_VALUE clears the bit,
        // turning MIN_VALUE + 1 into 1.
        if (continuation instanceof TransformContinuation
                && (((TransformContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            state = (TransformContinuation) continuation;
            state.label -= Integer.MIN_VALUE;
        } else {
            state = new TransformContinuation(continuation);
        }
        switch (state.label) {
            case 0:
                ResultKt.throwOnFailure(state.result);
                state.label = 1;
                // Label 1 is set first, so a later resumption of this state lands in case 1; a
                // result that doesn't suspend is returned directly.
                return ((Function3) transformer).invoke(subject, body, state);
            case 1:
                ResultKt.throwOnFailure(state.result);
                // After resumption, result holds the transformer's value; a failure has already
                // been rethrown by throwOnFailure.
                return state.result;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }

    /**
     * Hands call to each of transformers, suspend (call) functions, in order; returns Unit once
     * the last has finished.
     */
    public static Object transformEach(Object transformers, Object call, Continuation continuation) {
        IteratorContinuation state;
        if (continuation instanceof IteratorContinuation
                && (((IteratorContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            state = (IteratorContinuation) continuation;
            state.label -= Integer.MIN_VALUE;
        } else {
            state = new IteratorContinuation(continuation);
        }
        Iterator iterator;
        ClientCall clientCall;
        switch (state.label) {
            case 0:
                ResultKt.throwOnFailure(state.result);
                // First entry starts from the beginning. transformers must be an Iterable of
                // Function2 and call a ClientCall, or the casts throw ClassCastException.
                iterator = ((Iterable) transformers).iterator();
                clientCall = (ClientCall) call;
                break;
            case 1:
                ResultKt.throwOnFailure(state.result);
                // On resumption the suspended transformer has finished, so the saved iterator's
                // next element is the transformer that follows it.
                iterator = state.iterator;
                clientCall = state.call;
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        while (iterator.hasNext()) {
            Function2 next = (Function2) iterator.next();
            // The position is saved before each call, because a suspension leaves this frame and
            // only the state survives.
            state.iterator = iterator;
            state.call = clientCall;
            state.label = 1;
            // Any other return value means the transformer finished at once; that value is ignored
            // and the loop goes on. For example, with three transformers where the second
            // suspends, the method returns after the second, and on resumption the saved iterator
            // yields the third.
            if (next.invoke(clientCall, state) == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return IntrinsicsKt.getCOROUTINE_SUSPENDED();
            }
        }
        // With no transformers, Unit is returned at once.
        return Unit.INSTANCE;
    }
}
