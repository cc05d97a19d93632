/*
 * Produces an unsupported-orientation message when asked. Kind 0 and every other kind return the
 * same text built from name(), so a null orientation throws NullPointerException.
 */
package app.gradient;

import messages.MessageProvider;

public final class OrientationErrorMessage implements MessageProvider {
    public final int kind; public final io.bidmachine.protobuf.rendering.Rendering.Orientation orientation;
    public OrientationErrorMessage(io.bidmachine.protobuf.rendering.Rendering.Orientation orientation, int kind){this.kind=kind;this.orientation=orientation;}
    @Override public Object getMessage(){ switch(kind){case 0: return "Unsupported Orientation - " + orientation.name(); default: return "Unsupported Orientation - " + orientation.name(); } }
}
