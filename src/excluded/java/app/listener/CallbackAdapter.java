/*
 * Wraps one stored callback object so it can serve as any of many unrelated listener and callback
 * interfaces. Each constructor stores a callback and an integer type. Methods shared by several
 * roles switch on type to pick how the callback is cast and which call it gets, and any unmatched
 * type falls to the default branch. Methods without a switch assume the callback has the single
 * class they cast to, so a mismatched adapter fails with ClassCastException only when that method
 * runs. Both fields are final, so an adapter never changes its target after construction.
 */
package app.listener;

import android.view.Display;
import android.view.View;

import extractor.StreamInfo;

import com.applovin.shadow.okhttp3.Call;
import com.applovin.shadow.okhttp3.EventListener;
import com.applovin.shadow.okhttp3.internal.Util;
import com.five_corp.ad.internal.context.l_2;
import com.vallania.sdk.base.common.executor.n_2;
import com.vallania.sdk.flow.components.endcard.m_2;
import com.vallania.sdk.flow.components.helper.p_2;
import com.vallania.sdk.flow.components.video.y_2;
import com.vallania.sdk.video.exo.video.q_2;

import app.stream.TrackHelper;

import captions.SeiConsumer;

import codec.CodecInfo;
import codec.CodecScorer;
import codec.CodecUtil;

import collections.CollectionUtils;

import connection.HttpCall;

import functions.ObserverFunction;

import http.CallListener;
import http.ListenerFactory;

import mediautil.ListenerEvent;

import seek.TimestampConverter;

import telemetry.LoadData;

import viewcompat.SessionSettings;
import viewcompat.SessionSettingsListener;

import java.io.IOException;

import player.PlaybackSettings;
import player.PlayerError;
import player.PlayerListener;
import player.PlayerMetadata;
import player.PlayerTracks;

public final class CallbackAdapter implements n_2, p_2, SeiConsumer, ListenerEvent,
        com.five_corp.ad.internal.context.b_2, ListenerFactory, EventListener.Factory, SessionSettingsListener,
        q_2, TimestampConverter, CodecScorer, com.five_corp.ad.internal.context.k_2,
        com.five_corp.ad.internal.time.b_2, com.vungle.ads.internal.ui.view.b_2, m_2 {

    /**
     * Picks the branch in each switching method; the same number means different things in
     * different methods, such as 26 in a() against 6 to 15 in invoke().
     */
    public final int type;

    /**
     * Target of every call; its expected class depends on both type and the interface method
     * invoked, and it is cast at each use rather than checked on construction.
     */
    public final Object callback;

    public CallbackAdapter(Object callback, int type) {
        this.type = type;
        this.callback = callback;
    }

    @Override
    public void a() {
        // Type 26 hands the callback to the static l_2.a; every other type calls w() on it
        // instead.
        switch (type) {
            case 26:
                com.five_corp.ad.internal.context.k_2 contextListener = (com.five_corp.ad.internal.context.k_2) callback;
                l_2.a(contextListener);
                break;
            default:
                ((y_2) callback).w();
                break;
        }
    }

    @Override
    public void accept(Object o) {
        // Type 0 uses the first callback shape; any other type uses the second, so the class of
        // the argument o must match type as well.
        switch (type) {
            case 0:
                ((com.vallania.sdk.flow.components.endcard.c_2) callback).a((com.vallania.sdk.base.network.bean.e_2) o);
                break;
            default:
                ((com.vallania.sdk.flow.components.endcard.d_2) callback).a((com.vallania.sdk.flow.components.endcard.b_2) o);
                break;
        }
    }

    @Override
    public long toSampleIndex(long timeUs) {
        StreamInfo streamInfo = (StreamInfo) callback;
        // Converts microseconds to a sample index as sampleRate * timeUs / 1000000, multiplying
        // before dividing so truncation happens once, then bounds it by 0 and totalSamples - 1;
        // for example 44100 Hz at 500000 us gives 22050.
        return mediautil.MediaUtils.constrainValue((streamInfo.sampleRate * timeUs) / 1000000, 0L, streamInfo.totalSamples - 1L);
    }

    @Override
    public int score(Object obj) {
        androidx.media3.common.b_2 format = (androidx.media3.common.b_2) callback;
        CodecInfo codecInfo = (CodecInfo) obj;
        String mimeType = codecInfo.mimeType;
        // A codec scores 1 only when its MIME type matches the format's m field or the alternative
        // MIME type from CodecUtil and isFormatSupported accepts the format with false; every
        // other case scores 0.
        if (mimeType.equals(format.m) || mimeType.equals(CodecUtil.getAlternativeMimeType(format))) {
            return codecInfo.isFormatSupported(format, false) ? 1 : 0;
        }
        return 0;
    }

    @Override
    public EventListener create(Call call) {
        return Util.a((EventListener) callback, call);
    }

    /**
     * Reads SnapshotRegistry.observers and assigns back the result of CollectionUtils.plus with
     * this observer, both under SnapshotRegistry.lock, so two calls of this method cannot
     * interleave and drop one addition.
     */
    public void registerListener() {
        ObserverFunction observer = (ObserverFunction) callback;
        synchronized (snapshot.SnapshotRegistry.lock) {
            snapshot.SnapshotRegistry.observers = CollectionUtils.plus((Iterable) snapshot.SnapshotRegistry.observers, observer);
        }
    }

    @Override
    public CallListener createListener(HttpCall call) {
        // Ignores the call and returns the stored callback, so every call shares one listener
        // instance.
        return (CallListener) callback;
    }

    @Override
    public void invoke(Object listener) {
        // Types 6 to 10 deliver a stored value to a PlayerListener, with type 9 reading metadata
        // from the component listener's player; types 14, 15 and all others update an analytics
        // MetricsListener, so the listener argument's class depends on type.
        switch (type) {
            case 6:
                PlayerMetadata casInstalled = (PlayerMetadata) callback;
                ((PlayerListener) listener).onMetadataChanged(casInstalled);
                break;
            case 7:
                PlayerTracks tracks = (PlayerTracks) callback;
                ((PlayerListener) listener).onTracksChanged(tracks);
                break;
            case 8:
                subtitle.SubtitleCues inline = (subtitle.SubtitleCues) callback;
                ((PlayerListener) listener).onCues(inline);
                break;
            case 9:
                engine.ComponentListener apkInstalled = (engine.ComponentListener) callback;
                ((PlayerListener) listener).onMetadataChanged(apkInstalled.player.metadata);
                break;
            case 10:
                PlaybackSettings customUrlAction = (PlaybackSettings) callback;
                ((PlayerListener) listener).onPlaybackSettingsChanged(customUrlAction);
                break;
            case 14:
                LoadData error = (LoadData) callback;
                ((analytics.MetricsListener) listener).ioErrorType = error.dataType;
                break;
            case 15:
                // Adds to the running dropped and played frame totals instead of replacing them,
                // so repeated decoder reports accumulate.
                decoder.DecoderStats response = (decoder.DecoderStats) callback;
                ((analytics.MetricsListener) listener).droppedFrames += response.droppedBufferCount;
                ((analytics.MetricsListener) listener).playedFrames += response.renderedBufferCount;
                break;
            // Any unlisted type treats the callback as a PlayerError and stores it as the pending
            // error, overwriting an earlier one.
            default:
                PlayerError close = (PlayerError) callback;
                ((analytics.MetricsListener) listener).pendingError = close;
                break;
        }
    }

    @Override
    public SessionSettings onApply(View view, SessionSettings sessionSettings) {
        return com.vungle.ads.internal.ui.l_2.a((com.vungle.ads.internal.ui.l_2) callback, view, sessionSettings);
    }

    /**
     * Always builds a type-14 adapter keeping only the LoadData; bus, task, the exception and the
     * flag are not stored, so invoke() later copies just error.dataType.
     */
    public CallbackAdapter(analytics.PlaybackEventTime bus, telemetry.LoadEvent task, LoadData error, IOException e, boolean flag) {
        this.type = 14;
        this.callback = error;
    }

    @Override
    public void a(float f, float f2) {
        com.vungle.ads.internal.ui.view.n_2.a((com.vungle.ads.internal.ui.view.n_2) callback, f, f2);
    }

    /**
     * Same as the two-argument constructor except for a leading event-time value that is not
     * stored.
     */
    public CallbackAdapter(analytics.PlaybackEventTime bus, Object plan, int type) {
        this.type = type;
        this.callback = plan;
    }

    @Override
    public void a(Display display) {
        ((com.vallania.sdk.video.exo.video.v_2) callback).a(display);
    }

    @Override
    public void a(View view, float f, float f2) {
        // Type 2 calls the callback's own a method, type 13 passes it as an OnClickListener to the
        // static r_2.a, and any other type calls a on a third callback class.
        switch (type) {
            case 2:
                com.vallania.sdk.flow.components.endcard.i_2 endCard = (com.vallania.sdk.flow.components.endcard.i_2) callback;
                endCard.a(view, f, f2);
                break;
            case 13:
                com.vallania.sdk.flow.components.helper.r_2.a((View.OnClickListener) callback, view, f, f2);
                break;
            default:
                ((com.vallania.sdk.flow.components.video.c_2) callback).a(view, f, f2);
                break;
        }
    }

    @Override
    public void a(com.five_corp.ad.internal.context.h_2 context) {
        ((com.five_corp.ad.internal.adselector.b_2) callback).a(context);
    }

    @Override
    public void a(com.five_corp.ad.internal.l_2 result) {
        ((com.five_corp.ad.internal.context.c_2) callback).a(result);
    }

    @Override
    public void consume(long timeUs, mediautil.ParsableBuffer buffer) {
        // Passes the buffer to CaptionUtil.consume with the TrackHelper's state cast to a
        // SampleOutput array, so that state must already hold such an array when caption data
        // arrives.
        captions.CaptionUtil.consume(timeUs, buffer, (captions.SampleOutput[]) ((TrackHelper) callback).state);
    }

}
