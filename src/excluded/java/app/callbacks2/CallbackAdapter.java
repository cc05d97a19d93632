/*
 * Routes calls from many unrelated interfaces to one target object, with mode choosing the branch
 * taken in apply, registerComponent and the no-argument a. Each method casts target to the type
 * its interface call expects and forwards the arguments, so an adapter built with a target of the
 * wrong type fails with ClassCastException only when the mismatched method is called. Most methods
 * ignore mode and serve a single interface, and every mode value not listed in a switch falls to
 * its default branch.
 */
package app.callbacks2;

import android.location.LocationManager;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;

import audio.StreamMetadata;

import cache.ContextCache;

import collect.StringList;
import collect.StringListBuilder;
import collect.StringListFactory;

import com.five_corp.ad.internal.view.G;
import com.five_corp.ad.internal.y_2;
import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponent;
import com.google.firebase.inject.Provider;
import com.google.firebase.remoteconfig.internal.rollouts.RolloutsStateSubscriptionsHandler;
import com.vallania.sdk.base.common.webview.u_2;
import com.vallania.sdk.flow.components.helper.p_2;

import components.DeferredHandler;

import config.RemoteConfigComponent;

import crash.NativeComponentProxy;
import crash.RolloutsSubscriber;

import device.ContextFactory;

import functions.Transformer;

import interop.RemoteConfigInterop;

import io.appmetrica.analytics.coreapi.internal.backport.FunctionWithThrowable;
import io.appmetrica.analytics.networkokhttp.impl.c_2;
import io.bidmachine.ContextProvider;

import java.util.concurrent.atomic.AtomicBoolean;

import lazy.ValueSupplier;

import listeners.TaskCallbackAdapter;

import media.TrackGroup;

import mraid.AdWebViewScreenKt;

import network.HttpResponse;
import network.RequestInterceptor;

import pipeline.RequestChain;

import receiver.NumberUtils;

import seeking.TimestampConverter;

import selection.SelectionParameters;
import selection.TrackInfo;
import selection.TrackInfoFactory;

import source.SourceHolder;
import source.SourceItem;

import tasks.ValueConsumer;

public final class CallbackAdapter implements
        TimestampConverter,
        p_2,
        DeferredHandler,
        com.five_corp.ad.internal.view.a_2,
        com.five_corp.ad.internal.view.b_2,
        com.five_corp.ad.internal.ad_report.b_2,
        u_2,
        TrackInfoFactory,
        com.five_corp.ad.internal.view.f_2,
        FunctionWithThrowable,
        ValueConsumer,
        Transformer,
        ValueSupplier,
        RequestInterceptor {
    // Selects the target type and behaviour for callbacks shared by several interfaces.
    public final int mode;

    /**
     * Receives every forwarded call, and its runtime type must match whichever interface method is
     * invoked.
     */
    public final Object target;

    public CallbackAdapter(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public int a(int index) {
        return ((y_2) target).a(index);
    }

    @Override
    public Object apply(Object value) {
        switch (mode) {
            // Mode 3 is an identity mapping: the value is cast to SourceItem and returned
            // unchanged.
            case 3: {
                SourceHolder holder = (SourceHolder) this.target;
                SourceItem object = (SourceItem) value;
                // Dereferences holder, so a null target throws NullPointerException before the
                // value is returned.
                holder.getClass();
                return object;
            }
            // Any other mode treats target as the location provider and value as a
            // LocationManager, and returns the static helper's result.
            default: {
                final io.appmetrica.analytics.location.impl.u_2 locationProvider = (io.appmetrica.analytics.location.impl.u_2) this.target;
                final LocationManager locationManager = (LocationManager) value;
                return io.appmetrica.analytics.location.impl.u_2.a(locationProvider, locationManager);
            }
        }
    }

    @Override
    public long scaleTimestamp(long value) {
        StreamMetadata params = (StreamMetadata) target;
        // Divides the product of value and the sample rate by one million, then clamps it into the
        // sample index range 0 to totalSamples minus 1; for example, value 2,000,000 at rate
        // 44,100 gives 88,200, which becomes 49,999 when totalSamples is 50,000.
        return NumberUtils.clamp(value * params.sampleRate / 1000000, 0L, params.totalSamples - 1);
    }

    @Override
    public StringList buildTrackGroups(int i, TrackGroup videoGroup, int[] formatResults) {
        SelectionParameters mappedTrackInfo = (SelectionParameters) target;
        StringListBuilder builder = StringListFactory.builder();

        // Builds one TrackInfo per entry of the group, pairing entry j with formatResults[j], so
        // formatResults needs at least videoGroup.length elements; an empty group yields an empty
        // list.
        for (int j = 0; j < videoGroup.length; j++) {
            builder.add(new TrackInfo(i, videoGroup, j, mappedTrackInfo, formatResults[j]));
        }
        return builder.build();
    }

    @Override
    public HttpResponse interceptRequest(RequestChain r) {
        return c_2.a((io.appmetrica.analytics.networkokhttp.impl.d_2) target, r);
    }

    @Override
    public void execute(Object value) {
        AdWebViewScreenKt mraidController = (AdWebViewScreenKt) this.target;
        final String s = (String) value;

        // Forwards the string to the controller's listener, passing the controller itself as the
        // first argument.
        mraidController.listener.onMessage(mraidController, s);
    }

    @Override
    public void registerComponent(Provider component) {
        switch (mode) {
            // Any mode other than 13 registers target as a rollouts subscriber with the remote
            // config instance the provider yields; Java matches case 13 even though default is
            // written first.
            default:
                final RolloutsSubscriber subscriber = (RolloutsSubscriber) target;
                final RolloutsStateSubscriptionsHandler rolloutsStateSubscriptionsHandler = ((RemoteConfigComponent) ((RemoteConfigInterop) component.get())).getRemoteConfig().getRolloutsStateSubscriptionsHandler();
                // The subscriber joins the handler's collection before the task listener is
                // attached, so it is already present when the success callback runs.
                rolloutsStateSubscriptionsHandler.d.add(subscriber);
                final Task task = rolloutsStateSubscriptionsHandler.a.c();
                // The listener runs on the handler's c executor and receives the handler, task and
                // subscriber through a TaskCallbackAdapter in mode 10.
                task.addOnSuccessListener(rolloutsStateSubscriptionsHandler.c, new TaskCallbackAdapter(
                        rolloutsStateSubscriptionsHandler, task, subscriber, 10));
                if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
                    Log.d("FirebaseCrashlytics", "Registering RemoteConfig Rollouts subscriber", null);
                }
                break;
            // Mode 13 logs first, then stores the native component obtained from the provider in
            // the proxy's component holder.
            case 13:
                final NativeComponentProxy subscriber2 = (NativeComponentProxy) target;
                if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
                    Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null);
                }
                subscriber2.component.set((CrashlyticsNativeComponent) component.get());
                break;
        }
    }

    @Override
    public Object getValue() {
        // Builds a value with ContextFactory from the provider's application context and returns
        // what ContextCache resolves for it.
        ContextProvider provider = (ContextProvider) this.target;
        AtomicBoolean initState = ContextCache.initialized;
        return ContextCache.resolve(ContextFactory.create(provider.getApplicationContext()));
    }

    @Override
    public void a() {
        // Mode 5 treats target as G, and every other mode treats it as the handler type.
        switch (mode) {
            default:
                ((com.five_corp.ad.internal.handler.b_2) target).a();
                break;
            case 5:
                ((G) target).a();
                break;
        }
    }

    /**
     * Forwards both floats unchanged to the target's b method, not its a method.
     */
    @Override
    public void a(float value, float deviceScaleFactor) {
        ((com.five_corp.ad.internal.layouter.d_2) target).b(value, deviceScaleFactor);
    }

    @Override
    public void a(View view, float x, float y) {
        ((com.vallania.sdk.flow.components.video.popup.f_2) target).a(view, x, y);
    }

    @Override
    public void a(WebView webView, int marginPx) {
        ((com.vallania.sdk.flow.components.video.template.p_2) target).a(webView, marginPx);
    }

}
