/*
 * Provides one Iterator class with three behaviours chosen by the constructor. Modes 0 and 2 wrap
 * another sequence's iterator and pass each item through that sequence's transformer. Mode 1 walks
 * a view hierarchy depth-first in pre-order: source is a stack of parent iterators and iterator is
 * the level being drained. In that mode, next descends into any ViewGroup that has children and
 * climbs back when a level runs out. Only mode 0 supports remove.
 */
package view.tree;

import android.view.View;
import android.view.ViewGroup;

import viewgroups.ChildViewIterator;

import java.util.ArrayList;
import java.util.Iterator;

import collections.CollectionUtils;
import collections.MutableListUtils;

import markers.MappedMarker;

import sequences.TransformedSequence;

/**
 * Iterator with three modes: 0 and 2 map the items of a sequence, 1 walks a view tree depth-first.
 */
public final class ViewTreeIterator implements Iterator, MappedMarker {

    public final int mode;
    public final Object source;
    /**
     * Not final because mode 1 replaces it on each descent into a subtree and each climb out of
     * one.
     */
    public Iterator iterator;

    public ViewTreeIterator(MappingSequence source) {
        this.mode = 0;
        this.source = source;
        this.iterator = source.sequence.iterator();
    }

    public ViewTreeIterator(TransformedSequence source) {
        this.mode = 2;
        this.source = source;
        this.iterator = source.sequence.iterator();
    }

    /**
     * In mode 1 this check is correct only because next never leaves an exhausted iterator current
     * while the stack still holds one with items left.
     */
    public final boolean hasNext() {
        switch (mode) {
            case 0:
                return iterator.hasNext();
            case 1:
                return iterator.hasNext();
            default:
                return iterator.hasNext();
        }
    }

    /**
     * Mode 1 example: top level holds group A, which has child A1, and then view B; calls return
     * A, then A1, then B, and after B hasNext is false.
     */
    public final Object next() {
        Object item;
        switch (mode) {
            case 0:
                item = iterator.next();
                return ((MappingSequence) source).transformer.invoke(item);
            case 1:
                item = iterator.next();
                ArrayList stack = (ArrayList) source;
                View view = (View) item;
                ChildViewIterator childIterator = null;
                ViewGroup viewGroup = null;
                if (view instanceof ViewGroup) {
                    viewGroup = (ViewGroup) view;
                }
                if (viewGroup != null) {
                    childIterator = new ChildViewIterator(viewGroup, 0);
                }
                // A group with at least one child becomes the current level, and the parent
                // iterator is pushed so it can resume after the subtree; the group itself is
                // returned before its children.
                if (childIterator != null && childIterator.hasNext()) {
                    stack.add(iterator);
                    iterator = childIterator;
                    return item;
                }
                // Climb back up to the nearest parent that still has children left.
                while (!iterator.hasNext() && !stack.isEmpty()) {
                    iterator = (Iterator) CollectionUtils.last(stack);
                    MutableListUtils.removeLast(stack);
                }
                return item;
            default:
                item = iterator.next();
                return ((TransformedSequence) source).transformer.invoke(item);
        }
    }

    public final void remove() {
        switch (mode) {
            case 0:
                iterator.remove();
                return;
            case 1: {
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            }
            default:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }

    /**
     * Starts mode 1 with an empty stack; the given iterator supplies the top-level views.
     */
    public ViewTreeIterator(ChildViewIterator iterator) {
        this.mode = 1;
        this.source = new ArrayList();
        this.iterator = iterator;
    }
}
