/*
 * Builds five int arrays once, during class initialization, that turn enum ordinals into small
 * consecutive case numbers for switches over layout anchors, watermark algorithms, payload types,
 * locations and script inject timings. Each array is sized by the enum's values().length and
 * filled from its constants. Each fill is guarded, so a constant absent at runtime leaves its slot
 * at zero instead of aborting initialization. A consumer indexes an array with an ordinal and
 * switches on the number it reads.
 */
package app.gradient;

import io.bidmachine.protobuf.rendering.Rendering;
import io.bidmachine.protobuf.rendering.WatermarkAlgorithm;
import io.bidmachine.protobuf.rendering.WatermarkLocation;
import io.bidmachine.protobuf.rendering.WatermarkPayloadType;

/** Ordinal lookup tables for switches over layout anchors, watermark settings and script inject timings. */
public abstract class AnchorMappingTables {
    /**
     * Entries are case labels, not ordinals. A 0 means the constant has no dedicated label and
     * matches none of the labels, which start at 1.
     */
    public static final int[] $EnumSwitchMapping$0;
    public static final int[] $EnumSwitchMapping$1;
    public static final int[] $EnumSwitchMapping$2;
    public static final int[] $EnumSwitchMapping$3;
    public static final int[] $EnumSwitchMapping$4;

    static {
        int[] anchors = new int[Rendering.Phase.ViewComponent.Layout.Constraint.Anchor.values().length];
        // Catching NoSuchFieldError lets initialization finish when the enum at runtime lacks this
        // constant, and the slot then stays 0. The eight anchors get 1 to 8 in the order listed,
        // so ANCHOR_TOP always reads 4 whatever its ordinal is.
        try {
            anchors[Rendering.Phase.ViewComponent.Layout.Constraint.Anchor.ANCHOR_WIDTH.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            anchors[Rendering.Phase.ViewComponent.Layout.Constraint.Anchor.ANCHOR_HEIGHT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            anchors[Rendering.Phase.ViewComponent.Layout.Constraint.Anchor.ANCHOR_LEFT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            anchors[Rendering.Phase.ViewComponent.Layout.Constraint.Anchor.ANCHOR_TOP.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            anchors[Rendering.Phase.ViewComponent.Layout.Constraint.Anchor.ANCHOR_RIGHT.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            anchors[Rendering.Phase.ViewComponent.Layout.Constraint.Anchor.ANCHOR_BOTTOM.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            anchors[Rendering.Phase.ViewComponent.Layout.Constraint.Anchor.ANCHOR_CENTER_X.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            anchors[Rendering.Phase.ViewComponent.Layout.Constraint.Anchor.ANCHOR_CENTER_Y.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = anchors;
        // Only WM_ALGO_RGB_STRIP receives a label (1); every other algorithm ordinal reads 0.
        int[] algorithms = new int[WatermarkAlgorithm.values().length];
        try {
            algorithms[WatermarkAlgorithm.WM_ALGO_RGB_STRIP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$1 = algorithms;
        // Likewise, only WM_PAYLOAD_BID_ID maps to 1.
        int[] payloadTypes = new int[WatermarkPayloadType.values().length];
        try {
            payloadTypes[WatermarkPayloadType.WM_PAYLOAD_BID_ID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$2 = payloadTypes;
        // The six locations map to 1 through 6: the top row from left to right, then the bottom
        // row in the same order.
        int[] locations = new int[WatermarkLocation.values().length];
        try {
            locations[WatermarkLocation.WM_LOCATION_TOP_LEFT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            locations[WatermarkLocation.WM_LOCATION_TOP_CENTER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            locations[WatermarkLocation.WM_LOCATION_TOP_RIGHT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            locations[WatermarkLocation.WM_LOCATION_BOTTOM_LEFT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            locations[WatermarkLocation.WM_LOCATION_BOTTOM_CENTER.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            locations[WatermarkLocation.WM_LOCATION_BOTTOM_RIGHT.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$3 = locations;
        // Document start maps to 1 and document end to 2; any other inject timing reads 0.
        int[] injectTimings = new int[Rendering.Phase.ViewComponent.ScriptConfig.InjectTiming.values().length];
        try {
            injectTimings[Rendering.Phase.ViewComponent.ScriptConfig.InjectTiming.INJECT_TIMING_AT_DOCUMENT_START.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            injectTimings[Rendering.Phase.ViewComponent.ScriptConfig.InjectTiming.INJECT_TIMING_AT_DOCUMENT_END.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$4 = injectTimings;
    }
}
