package serialization;

import java.util.ArrayList;

import kotlin.reflect.KType;

import kotlin.collections.CollectionsKt;

import functions.Function0;

public final class TypeListProvider implements Function0 {

    public final int mode;
    public final ArrayList types;

    public TypeListProvider(ArrayList types, int mode) {
        this.mode = mode;
        this.types = types;
    }

    @Override
    public final Object invoke() {
        // Mode 0 returns the first type's classifier. Other modes treat the entries as
        // CharSequences and return a view of the list, not a copy.
        switch (mode) {
            case 0:
                return ((KType) types.get(0)).getClassifier();
            default:
                // For example, ["", "a", ""] gives ["a"], but a lone [""] gives an empty list: its
                // leading blank is kept, but its trailing one is cut.
                // Drops a leading and a trailing empty entry.
                return types.isEmpty() ? CollectionsKt.emptyList() : types.subList(((CharSequence) CollectionsKt.first(types)).length() == 0 && types.size() > 1 ? 1 : 0, ((CharSequence) CollectionsKt.last(types)).length() == 0 ? CollectionsKt.getLastIndex(types) : 1 + CollectionsKt.getLastIndex(types));
        }
    }
}
