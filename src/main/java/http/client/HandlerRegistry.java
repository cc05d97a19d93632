/*
 * Two lists, one of request handlers and one of response handlers, plus an enabled flag that
 * starts as true.
 */
package http.client;

import java.util.ArrayList;

public final class HandlerRegistry {

    public final ArrayList requestHandlers = new ArrayList();

    public final ArrayList responseHandlers = new ArrayList();

    public boolean enabled = true;
}
