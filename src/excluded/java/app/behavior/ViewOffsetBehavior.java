package app.behavior;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.datepicker.l_2;

import viewcompat.ViewRegistry;

import java.util.WeakHashMap;

/**
 * Subclasses override layoutChild to change how the child is placed; onLayoutChild always returns
 * true.
 */
public abstract class ViewOffsetBehavior extends coordinator.LayoutBehavior {

    public l_2 viewOffsetHelper;

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        // First let lay the child out
        layoutChild(parent, child, layoutDirection);

        // The helper is created only on the first layout and reused afterwards, so it stays bound
        // to the first child passed in.
        if (viewOffsetHelper == null) {
            viewOffsetHelper = new l_2(child);
        }
        // Remember the position the child was laid out at
        l_2 helper = viewOffsetHelper;
        View view = helper.b;
        helper.c = view.getTop();
        helper.d = view.getLeft();
        // Move the child back onto the remembered position
        l_2 offsetHelper = viewOffsetHelper;
        View offsetView = offsetHelper.b;
        // Each offset is the recorded position minus the current one; with top 120 just recorded,
        // -(120 - 120) gives 0.
        int topOffset = 0 - (offsetView.getTop() - offsetHelper.c);
        WeakHashMap viewMap = ViewRegistry.views;
        offsetView.offsetTopAndBottom(topOffset);
        offsetView.offsetLeftAndRight(0 - (offsetView.getLeft() - offsetHelper.d));
        return true;
    }

    public void layoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        // Let the parent lay it out by default
        parent.q(layoutDirection, child);
    }

}
