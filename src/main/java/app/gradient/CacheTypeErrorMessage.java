/*
 * Produces an unsupported-cache-type message on request. Both kinds yield identical text, and
 * name() throws NullPointerException if the stored type is null.
 */
package app.gradient;

import messages.MessageProvider;

public final class CacheTypeErrorMessage implements MessageProvider {
    public final int kind; public final io.bidmachine.protobuf.rendering.Rendering.CacheType type;
    public CacheTypeErrorMessage(io.bidmachine.protobuf.rendering.Rendering.CacheType type, int kind){this.kind=kind;this.type=type;}
    @Override public Object getMessage(){ switch(kind){case 0: return "Unsupported CacheType - " + type.name(); default: return "Unsupported CacheType - " + type.name(); } }
}
