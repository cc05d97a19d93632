/*
 * Checks the text of three error-message classes, each built from a Rendering enum value and a
 * kind. The anchor message changes its wording with the kind, while the cache-type and orientation
 * messages read the same for kinds 0 and 1.
 */
package app.gradient;

import static org.junit.Assert.assertEquals;

import io.bidmachine.protobuf.rendering.Rendering;

import org.junit.Test;

public class ErrorMessagesTest {
    @Test
    public void anchorMessageNamesTheSourceAnchorOrTheSideTypeAnchor() {
        // A null value is printed as "null" instead of being rejected.
        assertEquals("Unsupported SourceAnchor - null", new AnchorErrorMessage(null, 0).getMessage());
        assertEquals("Unsupported Anchor for SideType - ANCHOR_TOP",
                new AnchorErrorMessage(Rendering.Phase.ViewComponent.Layout.Constraint.Anchor.ANCHOR_TOP, 1).getMessage());
    }

    @Test
    public void cacheTypeAndOrientationMessagesAreTheSameForEitherKind() {
        for (int kind = 0; kind < 2; kind++) {
            assertEquals("Unsupported CacheType - CACHE_TYPE_STREAM_LOAD",
                    new CacheTypeErrorMessage(Rendering.CacheType.CACHE_TYPE_STREAM_LOAD, kind).getMessage());
            assertEquals("Unsupported Orientation - ORIENTATION_LANDSCAPE",
                    new OrientationErrorMessage(Rendering.Orientation.ORIENTATION_LANDSCAPE, kind).getMessage());
        }
    }
}
