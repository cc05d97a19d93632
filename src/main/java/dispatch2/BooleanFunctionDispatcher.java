/*
 * Unboxes a Boolean argument and passes it, with the bound Se target, to Se.a for id 0 or to Se.b
 * for any other id.
 */
package dispatch2;

import com.inmobi.media.Se;

public final class BooleanFunctionDispatcher implements functions.Function1 {
    public final int id;
    public final Se target;

    public BooleanFunctionDispatcher(Se target, int id) {
        this.id = id;
        this.target = target;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.id) {
            case 0:
                // A null argument throws NullPointerException when unboxed, and a non-Boolean
                // argument throws ClassCastException.
                return Se.a(this.target, ((Boolean) value).booleanValue());
            default:
                return Se.b(this.target, ((Boolean) value).booleanValue());
        }
    }
}
