/*
 * Packs one of several deferred calls into a single Runnable. The constructor stores a target,
 * three arguments and a task type, and run picks the call by that type, casting each stored object
 * to the type that call expects. Types 0 to 7 each have their own case, and every other value,
 * negatives included, falls to the default case. A stored object of the wrong type throws
 * ClassCastException only when run executes, not at construction.
 */
package valvabex;

import android.app.Activity;
import android.media.AudioTrack;
import android.os.Handler;
import android.view.View;

import com.five_corp.ad.AdLoader;
import com.five_corp.ad.internal.view.G;
import com.ironsource.adapters.ironsource.nativeAd.IronSourceNativeAdAdapter;
import com.ironsource.mediationsdk.ads.nativead.AdapterNativeAdData;
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd;
import com.ironsource.mediationsdk.ads.nativead.interfaces.NativeAdSmashListener;
import com.ironsource.mediationsdk.adunit.adapter.internal.nativead.AdapterNativeAdViewBinder;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.vallania.sdk.base.common.webview.o_2;

import java.io.File;
import java.util.List;

import app.media.EventBus;
import listener.ListenerHandle;
import app.stream.ExecutorHolder;
import app.tasks.TaggedRunnable;

import org.json.JSONObject;

public final class AdTaskRunnable implements Runnable {
    public final int taskType;
    public final Object target;
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;

    public AdTaskRunnable(Object target, Object firstArg, Object secondArg, Object thirdArg, int taskType) {
        this.taskType = taskType;
        this.target = target;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
    }

    @Override
    public final void run() {
        switch (this.taskType) {
            // Calls a on the AdLoader target with a signal callback and two internal values.
            case 0:
                ((AdLoader) this.target).a(
                        (AdLoader.CollectSignalCallback) this.firstArg,
                        (com.five_corp.ad.internal.l_2) this.secondArg,
                        (com.five_corp.ad.internal.context.g_2) this.thirdArg);
                break;
            case 1:
                // Static call: the adapter target is passed as its first argument rather than
                // being the receiver.
                IronSourceNativeAdAdapter.a(
                        (IronSourceNativeAdAdapter) this.target,
                        (JSONObject) this.firstArg,
                        (NativeAdSmashListener) this.secondArg,
                        (String) this.thirdArg);
                break;
            case 2:
                ((com.five_corp.ad.internal.adselector.a_2) this.target).a(
                        (List) this.firstArg,
                        (com.five_corp.ad.internal.context.i_2) this.secondArg,
                        (com.five_corp.ad.internal.adselector.b_2) this.thirdArg);
                break;
            case 3:
                LevelPlayNativeAd.b(
                        (LevelPlayNativeAd) this.target,
                        (AdapterNativeAdData) this.firstArg,
                        (AdapterNativeAdViewBinder) this.secondArg,
                        (AdInfo) this.thirdArg);
                break;
            case 4:
                // Flushes and releases the audio track. The finally block then notifies the
                // EventBus and drops one reference to the shared executor, even if flush or
                // release throws; such an exception still propagates afterwards.
                AudioTrack audioTrack = (AudioTrack) this.target;
                EventBus eventBus = (EventBus) this.firstArg;
                Handler threadHandler = (Handler) this.secondArg;
                ListenerHandle listenerHandle = (ListenerHandle) this.thirdArg;
                try {
                    audioTrack.flush();
                    audioTrack.release();
                } finally {
                    // Posts only when an EventBus was given and the handler's looper thread is
                    // still alive. With a null EventBus the handler is never read, so it may then
                    // be null.
                    if (eventBus != null && threadHandler.getLooper().getThread().isAlive()) {
                        threadHandler.post(new TaggedRunnable(5, eventBus, listenerHandle));
                    }
                    Object lock = ExecutorHolder.lock;
                    // The count is shared by every task of this kind, so it changes only under
                    // ExecutorHolder.lock. For example, a count of 2 drops to 1 and the executor
                    // stays; a count of 1 drops to 0, which shuts the executor down and clears the
                    // field.
                    synchronized (lock) {
                        ExecutorHolder.refCount--;
                        if (ExecutorHolder.refCount == 0) {
                            ExecutorHolder.executor.shutdown();
                            ExecutorHolder.executor = null;
                        }
                    }
                }
                break;
            case 5:
                ((com.five_corp.ad.internal.handler.b_2) this.target).a(
                        (Activity) this.firstArg,
                        (G) this.secondArg,
                        (String) this.thirdArg);
                break;
            // Cases 6 and 7 call the same target method a and choose the overload by the first
            // argument: a File here, a String in case 7.
            case 6:
                ((com.vallania.sdk.flow.components.video.template.hybrid.g_2) this.target).a(
                        (File) this.firstArg,
                        (o_2) this.secondArg,
                        (com.vallania.sdk.flow.components.video.template.hybrid.e_2) this.thirdArg);
                break;
            case 7:
                ((com.vallania.sdk.flow.components.video.template.hybrid.g_2) this.target).a(
                        (String) this.firstArg,
                        (o_2) this.secondArg,
                        (com.vallania.sdk.flow.components.video.template.hybrid.e_2) this.thirdArg);
                break;
            // Every taskType not matched above, such as 8 or any other int, lands here.
            default:
                ((com.vallania.sdk.flow.components.video.template.style.d_2) this.target).a(
                        (View) this.firstArg,
                        (com.vallania.sdk.flow.components.video.template.style.model.b_2) this.secondArg,
                        (com.vallania.sdk.flow.components.video.template.style.model.c_2) this.thirdArg);
                break;
        }
    }
}
