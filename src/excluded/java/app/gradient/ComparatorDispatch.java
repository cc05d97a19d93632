/*
 * Provides one Comparator whose kind, fixed at construction, selects the ordering. The options are
 * phase sequence, a numeric field of various rendering and layout types, the first int of an
 * array, descending price, a two-key transition order, descending view elevation, or constraint
 * orientation. Each branch casts both arguments to the type its kind expects, so a mismatched kind
 * throws ClassCastException on the first compare.
 */
package app.gradient;

import android.support.v4.media.session.b_2;
import android.view.View;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.location.ActivityTransition;

import constraints.ConstraintDetails;
import constraints.ConstraintInfo;

import entries.LayoutEntry;

import io.bidmachine.AdResponse;
import io.bidmachine.protobuf.rendering.Rendering;
import io.bidmachine.protobuf.sdk.MetricRequirement;

import items.PriorityItem;

import java.util.Comparator;
import java.util.WeakHashMap;

import layout.LayoutItem;

import results.Result;

import views.ViewElevation;
import views.ViewTagStore;

public final class ComparatorDispatch implements Comparator {
    public final int kind;
    public ComparatorDispatch(int k) { kind = k; }
    @Override
    public int compare(Object o1, Object o2) {
        switch (kind) {
            case 0: return b_2.y(((Rendering.Phase) o1).getSequence(), ((Rendering.Phase) o2).getSequence());
            // Kinds 1, 6 and 10 subtract int fields, which gives ascending order with the sign of
            // the difference as the result.
            case 1: { androidx.viewpager.widget.c_2 a = (androidx.viewpager.widget.c_2) o1; androidx.viewpager.widget.c_2 b = (androidx.viewpager.widget.c_2) o2; return a.b - b.b; }
            case 2: return b_2.y(((com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.c_2) o1).a, ((com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.c_2) o2).a);
            case 3: return b_2.y(((com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.a_2) o1).b, ((com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.a_2) o2).b);
            case 4: return b_2.y(((com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.j) o1).b, ((com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.j) o2).b);
            case 5: return b_2.y(((MetricRequirement) o1).getMeasurementIndex(), ((MetricRequirement) o2).getMeasurementIndex());
            case 6: { int[] a = (int[]) o1; int[] b = (int[]) o2; return a[0] - b[0]; }
            case 7: return b_2.y(((PriorityItem) o1).priority, ((PriorityItem) o2).priority);
            // Negating Double.compare puts the highest price first. For prices 2.0 and 1.5,
            // Double.compare gives 1, which is negated to -1, so the 2.0 response sorts ahead.
            case 8: { AdResponse response1 = (AdResponse) o1; AdResponse response2 = (AdResponse) o2; return -Double.compare(response1.getPrice(), response2.getPrice()); }
            // Orders by b and then by c, both ascending. Preconditions.checkNotNull throws
            // NullPointerException if either transition is null.
            case 9: { ActivityTransition transition1 = (ActivityTransition) o1; ActivityTransition transition2 = (ActivityTransition) o2; Preconditions.checkNotNull(transition1); Preconditions.checkNotNull(transition2); if (transition1.b != transition2.b) { return transition1.b >= transition2.b ? 1 : -1; } else if (transition1.c == transition2.c) { return 0; } else { return transition1.c < transition2.c ? -1 : 1; } }
            case 10: { LayoutEntry entryA = (LayoutEntry) o1; LayoutEntry entryB = (LayoutEntry) o2; return entryA.order - entryB.order; }
            // Higher Z sorts first: zA 4.0 and zB 2.0 return -1. Equal values, or NaN on either
            // side, return 0, since both comparisons are then false.
            case 11: { View vA = (View) o1; View vB = (View) o2; WeakHashMap transitionNames = ViewTagStore.viewMap; float zA = ViewElevation.getZ(vA); float zB = ViewElevation.getZ(vB); int b; if (zA > zB) { b = -1; } else { b = zA < zB ? 1 : 0; } return b; }
            // A missing constraintInfo or details leaves that side's orientation null, and the
            // null is passed on unchanged.
            case 12: { LayoutItem sA = ((LayoutItem) o1); LayoutItem sB = ((LayoutItem) o2); ConstraintInfo constraints1 = sA.constraintInfo; Integer orientation1 = null; if (constraints1 != null) { ConstraintDetails constraintDetails1 = constraints1.details; if (constraintDetails1 != null) { orientation1 = constraintDetails1.orientation; } } ConstraintInfo constraints2 = sB.constraintInfo; Integer orientation2 = null; if (constraints2 != null) { ConstraintDetails constraintDetails2 = constraints2.details; if (constraintDetails2 != null) { orientation2 = constraintDetails2.orientation; } } return b_2.y(orientation1, orientation2); }
            // The default branch handles kind 13 and any other unmatched kind by comparing
            // Result.value.
            default: return b_2.y(((Result) o1).value, ((Result) o2).value);
        }
    }
}
