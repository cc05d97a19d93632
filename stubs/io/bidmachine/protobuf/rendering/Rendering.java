/**
 * Stand-in for the BidMachine SDK's rendering protobuf (io.bidmachine.protobuf.rendering.Rendering),
 * not on Maven Central: only the nested enums that the error messages name, with the constants
 * the repo's code names.
 */
package io.bidmachine.protobuf.rendering;

public final class Rendering {
    /**
     * Protobuf-generated enums expose wire numbers through getNumber(); these constants have only
     * ordinals.
     */
    public enum CacheType {
        CACHE_TYPE_INVALID, CACHE_TYPE_FULL_LOAD, CACHE_TYPE_PARTIAL_LOAD, CACHE_TYPE_STREAM_LOAD, UNRECOGNIZED
    }

    public enum Orientation {
        ORIENTATION_PORTRAIT, ORIENTATION_LANDSCAPE, ORIENTATION_SYSTEM
    }

    public static final class Phase {
        public static final class ViewComponent {
            public static final class Layout {
                public static final class Constraint {
                    public enum Anchor {
                        ANCHOR_WIDTH, ANCHOR_HEIGHT, ANCHOR_LEFT, ANCHOR_TOP, ANCHOR_RIGHT, ANCHOR_BOTTOM,
                        ANCHOR_CENTER_X, ANCHOR_CENTER_Y
                    }
                }
            }
        }
    }
}
