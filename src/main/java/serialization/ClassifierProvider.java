/*
 * Supplies a value from a list of types on demand. Modes 0 and 1 both return the classifier of the
 * first element, which must be a KType, so an empty list throws. Any other mode returns the list
 * itself.
 */
package serialization;

import java.util.List;

import kotlin.reflect.KType;

import functions.Function0;

public final class ClassifierProvider implements Function0 {

    public final int mode;
    public final List types;

    public ClassifierProvider(List types, int mode) {
        this.mode = mode;
        this.types = types;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0:
                return ((KType) types.get(0)).getClassifier();
            case 1:
                return ((KType) types.get(0)).getClassifier();
            default:
                return types;
        }
    }
}
