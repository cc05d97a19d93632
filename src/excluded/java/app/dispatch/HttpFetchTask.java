/*
 * Runs one of two background jobs chosen by the constructor: an HTTP fetch for an HttpRequest or a
 * refresh of a ViewConfig. The fetch opens a connection and hands either a body read through the
 * request's diagnostics or null to the request on success. Every other outcome becomes a
 * LoadError, launched as an ErrorNotifier on the bridge's main dispatcher, and is dropped silently
 * when the request has no bridge. The connection variable is passed to a helper in finally whether
 * or not it was opened.
 */
package app.dispatch;

import app.adapter.MultiRoleBridge;
import app.coroutines.CoroutinesKt;
import app.coroutines.ScopeData;
import app.events.LoadError;
import app.handler.HandlerTask;
import app.internal.DiagnosticsHub;
import app.notify.ErrorNotifier;
import app.scheduling.DispatcherRegistry;
import app.view.ViewConfig;

import com.moloco.sdk.internal.publisher.i0;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.o1_2;

import java.net.HttpURLConnection;

public final class HttpFetchTask extends HandlerTask {
    /**
     * Selects the branch in perform: 0 from the HttpRequest constructor, 1 from the ViewConfig
     * constructor; perform treats any value other than 0 as the ViewConfig case.
     */
    public final int taskKind;
    /**
     * Holds the HttpRequest or the ViewConfig and is cast back according to taskKind.
     */
    public final Object taskArg;

    public HttpFetchTask(HttpRequest request) {
        super(0);
        this.taskKind = 0;
        this.taskArg = request;
    }

    @Override
    public final void perform() {
        switch (this.taskKind) {
            case 0: {
                HttpRequest request = (HttpRequest) this.taskArg;
                MultiRoleBridge bridge = request.bridge;
                // Declared outside the try so that finally can see it; it stays null when
                // openConnection throws.
                HttpURLConnection connection = null;
                try {
                    connection = request.openConnection(i0.Q(request.url, request.params));
                    int code = connection.getResponseCode();
                    if (code == HttpURLConnection.HTTP_OK) {
                        DiagnosticsHub diagnostics = request.diagnostics;
                        if (diagnostics != null) {
                            // The inner try makes sure failures in readResponse or deliver are
                            // reported here and not by the outer catch.
                            try {
                                request.deliver(diagnostics.readResponse(connection));
                            } catch (Throwable throwable) {
                                String message = throwable.getMessage();
                                LoadError error = new LoadError(message == null ? "Unknown error" : message);
                                if (bridge != null) {
                                    CoroutinesKt.launch((ScopeData) bridge.scopeData,
                                            ((DispatcherRegistry) bridge.dispatchers).getMainDispatcher(),
                                            null,
                                            new ErrorNotifier(bridge, error, null, 3),
                                            2);
                                }
                            }
                        } else {
                            request.deliver(null);
                        }
                    } else if (code == 204) {
                        // 204 No Content also counts as success and delivers null, the same as a
                        // 200 without diagnostics.
                        request.deliver(null);
                    } else {
                        // Any other code, such as 404 with message Not Found, yields the text
                        // Server response code - 404 Not Found.
                        LoadError error = new LoadError(
                                "Server response code - " + code + " " + connection.getResponseMessage());
                        if (bridge != null) {
                            CoroutinesKt.launch((ScopeData) bridge.scopeData,
                                    ((DispatcherRegistry) bridge.dispatchers).getMainDispatcher(),
                                    null,
                                    new ErrorNotifier(bridge, error, null, 3),
                                    2);
                        }
                    }
                } catch (Throwable throwable) {
                    String message = throwable.getMessage();
                    LoadError error = new LoadError(message != null ? message : "Unknown error");
                    if (bridge != null) {
                        CoroutinesKt.launch((ScopeData) bridge.scopeData,
                                ((DispatcherRegistry) bridge.dispatchers).getMainDispatcher(),
                                null,
                                new ErrorNotifier(bridge, error, null, 3),
                                2);
                    }
                } finally {
                    o1_2.g0(connection);
                }
                return;
            }
            // Runs refresh and catches any throwable, so nothing propagates out of perform.
            default: {
                try {
                    ((ViewConfig) this.taskArg).refresh();
                } catch (Throwable throwable) {
                    android.support.v4.media.session.b_2.q(throwable);
                }
                return;
            }
        }
    }

    public HttpFetchTask(ViewConfig config) {
        super(0);
        this.taskKind = 1;
        this.taskArg = config;
    }
}
