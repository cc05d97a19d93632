package dispatch2;

import com.inmobi.media.Se;

/**
 * Function taking a Boolean. Null throws NullPointerException on unboxing, and any other type
 * throws ClassCastException. Id 0 calls Se.a and others Se.b.
 */
public final class BooleanFunctionDispatcher implements functions.Function1 {
    public final int id;
    public final Se target;

    public BooleanFunctionDispatcher(Se se, int i) {
        this.id = i;
        this.target = se;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.id) {
            case 0:
                return Se.a(this.target, ((Boolean) obj).booleanValue());
            default:
                return Se.b(this.target, ((Boolean) obj).booleanValue());
        }
    }
}
