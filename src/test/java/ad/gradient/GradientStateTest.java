package ad.gradient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PixelFormat;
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
        Paint paint;
        float radius;

        @Override
        public void drawRoundRect(RectF rect, float rx, float ry, Paint paint) {
            this.paint = new Paint(paint);
            this.radius = rx;
        }
    }

    @Test
    public void opaqueColorsMakeAnOpaqueStateAndDrawable() {
        GradientState state = new GradientState(TOP_BOTTOM, new int[] {0xFFFF0000, 0xFF0000FF});
        assertTrue(state.isOpaque());
        assertTrue(state.getNeedsAlpha());
        Drawable drawable = state.newDrawable();
        assertSame(state, drawable.getConstantState());
        assertEquals(PixelFormat.OPAQUE, drawable.getOpacity());
    }

    @Test
    public void translucentColorsOrAnAngleOrCornerRadiiMakeItTranslucent() {
        GradientState translucent = new GradientState(TOP_BOTTOM, new int[] {0x80FF0000, 0xFF0000FF});
        assertFalse(translucent.isOpaque());
        assertFalse(translucent.getNeedsAlpha());
        assertEquals(PixelFormat.TRANSLUCENT, translucent.newDrawable().getOpacity());

        GradientState state = new GradientState(TOP_BOTTOM, new int[] {0xFFFF0000});
        state.setGradientAngle(90f);
        state.updateOpaqueState();
        assertFalse(state.isOpaque());
        state.setGradientAngle(0f);
        state.setCornerRadii(new float[8]);
        state.updateOpaqueState();
        assertFalse(state.isOpaque());
        assertTrue(state.getNeedsAlpha());
    }

    @Test
    public void drawablePaintsTheSolidColorOrTheGradient() {
        GradientState solid = new GradientState(TOP_BOTTOM, null);
        solid.setSolidColor(ColorStateList.valueOf(0xFF00FF00));
        Drawable drawable = solid.newDrawable();
        drawable.setBounds(0, 0, 20, 10);
        RecordingCanvas canvas = new RecordingCanvas();
        drawable.draw(canvas);
        assertEquals(0xFF00FF00, canvas.paint.getColor());
        assertNull(canvas.paint.getShader());
        assertEquals(solid.getCornerRadius(), canvas.radius, 0f);

        Drawable gradient = new GradientState(TOP_BOTTOM, new int[] {0xFFFF0000, 0xFF0000FF}).newDrawable();
        gradient.setBounds(0, 0, 20, 10);
        gradient.draw(canvas);
        assertTrue(canvas.paint.getShader() instanceof LinearGradient);
    }
}
