/*
 * Builds an unsupported-anchor message on request. Kind 0 concatenates the anchor itself, so a
 * null anchor prints as null. Other kinds call name(), which throws NullPointerException for a
 * null anchor.
 */
package app.gradient;

import messages.MessageProvider;

public final class AnchorErrorMessage implements MessageProvider {
    public final int kind; public final io.bidmachine.protobuf.rendering.Rendering.Phase.ViewComponent.Layout.Constraint.Anchor anchor;
    public AnchorErrorMessage(io.bidmachine.protobuf.rendering.Rendering.Phase.ViewComponent.Layout.Constraint.Anchor anchor, int kind){this.kind=kind;this.anchor=anchor;}
    @Override public Object getMessage(){ switch(kind){case 0: return "Unsupported SourceAnchor - " + anchor; default: return "Unsupported Anchor for SideType - " + anchor.name(); } }
}
