/*
 * Robolectric tests that pin GradientState's opacity rules, the painting, padding and tint of its
 * drawable, the copy constructor, and the joining of changing configurations. A recording canvas
 * captures the paint of each rounded-rectangle draw, so the assertions read the color, shader and
 * filter that the drawable chose. Most tests build a TOP_BOTTOM state from literal ARGB colors and
 * check one property at a time.
 */
package ad.gradient;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.res.ColorStateList;
import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GradientStateTest {
    private static final GradientDrawable.Orientation TOP_BOTTOM = GradientDrawable.Orientation.TOP_BOTTOM;

    /** Keeps the paint of the last rounded rectangle drawn. */
    private static final class RecordingCanvas extends Canvas {
        /**
         * A copy, because the drawable reuses one Paint, which a later draw would overwrite.
         */
        Paint paint;
        /**
         * Only rx is kept; the drawable passes the same uniform radius for both axes.
         */
        float radius;

        /**
         * Only this call is recorded, so states drawn in these tests must have no oval shape and
         * no corner-radii array.
         */
        @Override
        public void drawRoundRect(RectF rect, float rx, float ry, Paint paint) {
            this.paint = new Paint(paint);
            this.radius = rx;
        }
    }

    @Test
    public void opaqueColorsMakeAnOpaqueStateAndDrawable() {
        // Both colors have alpha FF, so the state is opaque, and needsAlpha is expected to be true
        // here.
        GradientState state = new GradientState(TOP_BOTTOM, new int[] {0xFFFF0000, 0xFF0000FF});
        assertTrue(state.isOpaque());
        assertTrue(state.getNeedsAlpha());
        Drawable drawable = state.newDrawable();
        // The drawable hands back the very state object it was made from, not a copy.
        assertSame(state, drawable.getConstantState());
        // An opaque state with the drawable's default alpha of 255 gives OPAQUE.
        assertEquals(PixelFormat.OPAQUE, drawable.getOpacity());
    }

    @Test
    public void translucentColorsOrAnAngleOrCornerRadiiMakeItTranslucent() {
        // A 0x80 alpha on one color is enough to make the whole state translucent, and needsAlpha
        // is then expected to be false.
        GradientState translucent = new GradientState(TOP_BOTTOM, new int[] {0x80FF0000, 0xFF0000FF});
        assertFalse(translucent.isOpaque());
        assertFalse(translucent.getNeedsAlpha());
        assertEquals(PixelFormat.TRANSLUCENT, translucent.newDrawable().getOpacity());

        GradientState state = new GradientState(TOP_BOTTOM, new int[] {0xFFFF0000});
        state.setGradientAngle(90f);
        // The test calls updateOpaqueState after each change, before reading isOpaque.
        state.updateOpaqueState();
        assertFalse(state.isOpaque());
        state.setGradientAngle(0f);
        // A radii array makes the state translucent even when every value in it is 0, while
        // needsAlpha stays true.
        state.setCornerRadii(new float[8]);
        state.updateOpaqueState();
        assertFalse(state.isOpaque());
        assertTrue(state.getNeedsAlpha());
    }

    @Test
    public void drawablePaintsTheSolidColorOrTheGradient() {
        // With no colors, only the solid color is left to paint.
        GradientState solid = new GradientState(TOP_BOTTOM, null);
        solid.setSolidColor(ColorStateList.valueOf(0xFF00FF00));
        Drawable drawable = solid.newDrawable();
        drawable.setBounds(0, 0, 20, 10);
        RecordingCanvas canvas = new RecordingCanvas();
        drawable.draw(canvas);
        // With no shader, the solid color goes to the paint unchanged at full alpha.
        assertEquals(0xFF00FF00, canvas.paint.getColor());
        assertNull(canvas.paint.getShader());
        // With no radii array, the uniform corner radius is drawn through drawRoundRect.
        assertEquals(solid.getCornerRadius(), canvas.radius, 0f);

        Drawable gradient = new GradientState(TOP_BOTTOM, new int[] {0xFFFF0000, 0xFF0000FF}).newDrawable();
        gradient.setBounds(0, 0, 20, 10);
        gradient.draw(canvas);
        // Two colors give a shader, and the TOP_BOTTOM orientation with the default type makes it
        // linear.
        assertTrue(canvas.paint.getShader() instanceof LinearGradient);
    }

    @Test
    public void drawableGivesTheStatePaddingOnceItIsSet() {
        GradientState state = new GradientState(TOP_BOTTOM, null);
        Drawable drawable = state.newDrawable();
        Rect padding = new Rect(9, 9, 9, 9);
        // Without state padding the answer is false, and the default empties the rect, so the 9s
        // become 0s.
        assertFalse(drawable.getPadding(padding));
        assertEquals(new Rect(), padding);
        // Padding set on the state after the drawable exists still shows, because the drawable
        // reads its shared state on every call.
        state.setPadding(new Rect(1, 2, 3, 4));
        assertTrue(drawable.getPadding(padding));
        assertEquals(new Rect(1, 2, 3, 4), padding);
    }

    @Test
    public void drawableTintsWithTheColorForItsStateUnlessAFilterIsSet() {
        GradientState red = new GradientState(TOP_BOTTOM, null);
        red.setSolidColor(ColorStateList.valueOf(0xFFFF0000));
        // The tint is blue when pressed and green otherwise.
        red.setTintList(new ColorStateList(new int[][] {{android.R.attr.state_pressed}, {}},
                new int[] {0xFF0000FF, 0xFF00FF00}));
        Drawable drawable = red.newDrawable();
        drawable.setBounds(0, 0, 20, 10);
        // Pressing selects blue, and SRC_IN draws the red solid color as blue while keeping its
        // alpha.
        drawable.setState(new int[] {android.R.attr.state_pressed});
        RecordingCanvas canvas = new RecordingCanvas();
        drawable.draw(canvas);
        // The cast shows that the state supplies a blend mode here, SRC_IN, so no PorterDuff
        // fallback is used.
        BlendModeColorFilter tint = (BlendModeColorFilter) canvas.paint.getColorFilter();
        assertEquals(0xFF0000FF, tint.getColor());
        assertEquals(BlendMode.SRC_IN, tint.getMode());

        ColorFilter own = new PorterDuffColorFilter(0xFF000000, PorterDuff.Mode.MULTIPLY);
        // A filter set on the drawable replaces the tint completely.
        drawable.setColorFilter(own);
        drawable.draw(canvas);
        assertSame(own, canvas.paint.getColorFilter());
    }

    @Test
    public void copyTakesEveryFieldAndOwnsItsArraysAndPadding() {
        // Every field gets a value away from its default, so a field the copy constructor skipped
        // would fail its assertion.
        GradientState source = new GradientState(TOP_BOTTOM, new int[] {0xFFFF0000, 0xFF0000FF});
        source.setChangingConfigs(1);
        source.setFlags(2);
        source.setSolidColor(ColorStateList.valueOf(0xFF00FF00));
        source.setTintList(ColorStateList.valueOf(0xFF000000));
        source.setStops(new float[] {0f, 1f});
        source.setColorStopIndex(3);
        source.setGradientAngle(45f);
        source.setCornerRadii(new float[] {1, 2, 3, 4, 5, 6, 7, 8});
        source.setPadding(new Rect(1, 2, 3, 4));
        source.setStartIndex(4);
        source.setEndIndex(5);
        source.setCornerRadius(6f);
        source.setStrokeWidth(7f);
        source.setGradientType(GradientDrawable.RADIAL_GRADIENT);
        source.setGradientShape(GradientDrawable.OVAL);
        source.setUseLevel(true);
        source.setCenterXRatio(0.1f);
        source.setCenterYRatio(0.2f);
        source.setRadiusRatio(0.3f);
        source.setPadBits(8);
        source.setOpaque(true);
        source.setNeedsAlpha(false);
        source.setFillColor(ColorStateList.valueOf(0xFFFFFFFF));
        source.setBlendMode(BlendMode.MULTIPLY);

        GradientState copy = new GradientState(source);
        // Orientation and the color lists are compared by identity: the copy shares these objects.
        assertSame(source.getOrientation(), copy.getOrientation());
        assertEquals(1, copy.getChangingConfigs());
        assertEquals(2, copy.getFlags());
        assertArrayEquals(source.getColorStates(), copy.getColorStates());
        assertSame(source.getSolidColor(), copy.getSolidColor());
        assertSame(source.getTintList(), copy.getTintList());
        assertArrayEquals(new float[] {0f, 1f}, copy.getStops(), 0f);
        assertEquals(3, copy.getColorStopIndex());
        assertEquals(45f, copy.getGradientAngle(), 0f);
        assertArrayEquals(new float[] {1, 2, 3, 4, 5, 6, 7, 8}, copy.getCornerRadii(), 0f);
        assertEquals(new Rect(1, 2, 3, 4), copy.getPadding());
        assertEquals(4, copy.getStartIndex());
        assertEquals(5, copy.getEndIndex());
        assertEquals(6f, copy.getCornerRadius(), 0f);
        assertEquals(7f, copy.getStrokeWidth(), 0f);
        assertEquals(GradientDrawable.RADIAL_GRADIENT, copy.getGradientType());
        assertEquals(GradientDrawable.OVAL, copy.getGradientShape());
        assertTrue(copy.getUseLevel());
        assertEquals(0.1f, copy.getCenterXRatio(), 0f);
        assertEquals(0.2f, copy.getCenterYRatio(), 0f);
        assertEquals(0.3f, copy.getRadiusRatio(), 0f);
        assertEquals(8, copy.getPadBits());
        assertTrue(copy.isOpaque());
        assertFalse(copy.getNeedsAlpha());
        assertSame(source.getFillColor(), copy.getFillColor());
        assertEquals(BlendMode.MULTIPLY, copy.getBlendMode());

        // Changing the source's arrays and padding after copying must leave the copy unchanged,
        // which shows that the copy owns these four.
        source.getColorStates()[0] = null;
        source.getStops()[0] = 0.5f;
        source.getCornerRadii()[0] = 9f;
        source.getPadding().left = 9;
        // The copy still holds the red list even though the source slot is now null.
        assertEquals(0xFFFF0000, copy.getColorStates()[0].getDefaultColor());
        assertEquals(0f, copy.getStops()[0], 0f);
        assertEquals(1f, copy.getCornerRadii()[0], 0f);
        assertEquals(1, copy.getPadding().left);
    }

    @Test
    public void changingConfigurationsJoinTheStateAndItsColorLists() {
        GradientState state = new GradientState(TOP_BOTTOM, null);
        state.setChangingConfigs(1);
        assertEquals(1, state.getChangingConfigurations());
        state.setTintList(changingOn(2));
        state.setSolidColor(changingOn(4));
        state.setFillColor(changingOn(8));
        // The state's own 1 ORed with the tint's 2, the solid's 4 and the fill's 8 gives 15;
        // distinct bits make a dropped list lose its bit.
        assertEquals(15, state.getChangingConfigurations());
    }

    /**
     * An anonymous subclass that reports a chosen configuration bit for its list.
     */
    private static ColorStateList changingOn(final int configs) {
        return new ColorStateList(new int[][] {{}}, new int[] {0xFF000000}) {
            @Override
            public int getChangingConfigurations() {
                return configs;
            }
        };
    }
}
