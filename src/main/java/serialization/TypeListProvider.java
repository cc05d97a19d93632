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
                ArrayList list = types;
                // Drops a leading and a trailing empty entry.
                return list.isEmpty() ? CollectionsKt.emptyList() : list.subList(((CharSequence) CollectionsKt.first(list)).length() == 0 && list.size() > 1 ? 1 : 0, ((CharSequence) CollectionsKt.last(list)).length() == 0 ? CollectionsKt.getLastIndex(list) : 1 + CollectionsKt.getLastIndex(list));
        }
    }
}
