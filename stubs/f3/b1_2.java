/**
 * Stand-in for an obfuscated androidx core-ktx class (f3.b1_2): the iterator over a ViewGroup's
 * children (androidx.core.view.ViewGroupKt, on Google Maven only). It walks getChildAt in order
 * and keeps what it was given.
 */
package f3;

import android.view.View;
import android.view.ViewGroup;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * remove() here throws UnsupportedOperationException; the androidx ViewGroup iterator removes the
 * last child returned.
 */
public final class b1_2 implements Iterator<View> {

    public final ViewGroup group;

    public final int kind;

    public int index;

    public b1_2(ViewGroup group, int kind) {
        this.group = group;
        this.kind = kind;
    }

    @Override
    public boolean hasNext() {
        return index < group.getChildCount();
    }

    @Override
    public View next() {
        if (!hasNext()) throw new NoSuchElementException();
        return group.getChildAt(index++);
    }
}
