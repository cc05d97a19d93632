/*
 * Builds, once at class load, an array that maps each ImageView.ScaleType ordinal to a fixed case
 * number from 1 to 7, so a switch can branch on the platform enum through stable values.
 */
package app.scheduling;

import android.widget.ImageView;

/**
 * Ordinal lookup table used by switches over {@link ImageView.ScaleType}.
 */
public abstract class ScaleTypeMapping {
    public static final int[] $SwitchMap$android$widget$ImageView$ScaleType;

    static {
        // Sized by the enum present at runtime, so every ordinal is in range; slots left unmapped
        // stay 0, which matches no case.
        int[] switchMap = new int[ImageView.ScaleType.values().length];
        // NoSuchFieldError is swallowed for each constant separately, so a constant absent at
        // runtime only leaves its own slot at 0.
        try {
            switchMap[ImageView.ScaleType.CENTER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[ImageView.ScaleType.CENTER_CROP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[ImageView.ScaleType.CENTER_INSIDE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[ImageView.ScaleType.FIT_CENTER.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[ImageView.ScaleType.FIT_END.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[ImageView.ScaleType.FIT_START.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[ImageView.ScaleType.FIT_XY.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$android$widget$ImageView$ScaleType = switchMap;
    }
}
