/*
 * Routes callbacks from several media and ad components to one wrapped object, choosing the route
 * from an integer kind fixed at construction. Each callback method reads kind and target on its
 * own, so the same kind number can mean different things in different methods. Methods with a
 * single route ignore kind and only cast target. invoke works differently from the others: target
 * holds a captured value, and the listener passed in is the object that gets updated, so the value
 * can be applied to many listeners.
 */
package app.media;

import analytics.EventTime;
import analytics.StatsCollector;

import android.app.Application;

import app.receiver.Action;

import com.amazon.aps.ads.util.ApsMraidHandler;
import com.amazon.device.ads.DTBMRAIDCloseButtonListener;
import com.five_corp.ad.AdLoader;
import com.five_corp.ad.FiveAdErrorCode;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.gms.appset.AppSetIdInfo;
import com.google.android.gms.tasks.OnSuccessListener;
import com.inmobi.media.F1;

import common.MediaDetails;
import common.PlayerError;
import common.PlayerEventListener;

import java.io.IOException;
import java.util.List;

import dispatch.PluginConfigurer;

import metrics.MetricsCollector;

import net.pubnative.lite.sdk.DeviceInfo;
import net.pubnative.lite.sdk.HyBid;
import net.pubnative.lite.sdk.TopicManager;
import net.pubnative.lite.sdk.api.RequestManager;
import net.pubnative.lite.sdk.contentinfo.AdFeedbackActivity;
import net.pubnative.lite.sdk.contentinfo.AdFeedbackView;
import net.pubnative.lite.sdk.db.OnDatabaseResetListener;
import net.pubnative.lite.sdk.models.AdRequest;
import net.pubnative.lite.sdk.models.AdRequestFactory;
import net.pubnative.lite.sdk.mraid.MRAIDView;
import net.pubnative.lite.sdk.prefs.SessionImpressionPrefs;
import net.pubnative.lite.sdk.provider.TopicProvider;
import net.pubnative.lite.sdk.utils.HyBidAdvertisingId;
import net.pubnative.lite.sdk.utils.browser.BrowserActivity;

import player.FrameCounters;
import player.PlayerComponent;
import player.PlayerImpl;

import source.LoadEvent;
import source.MediaLoadInfo;

import text.Cues;

import util.ListenerAction;

public final class ListenerAdapter implements Action, HyBidAdvertisingId.Listener, OnDatabaseResetListener, TopicProvider.Callback, AdRequestFactory.Callback, MRAIDView.OnExpandCreativeFailListener, BrowserActivity.WebViewCloseListener, OnSuccessListener, ListenerAction, com.vallania.sdk.base.common.webview.y_2, DTBMRAIDCloseButtonListener, com.five_corp.ad.i_2 {
   // selects which wrapped callback each method forwards to
   public final int kind;
   /**
    * Each callback casts this object before forwarding, and the type it expects depends on both
    * kind and which callback fires. A mismatched pair therefore fails with ClassCastException only
    * when the callback runs, not when the adapter is built.
    */
   public final Object target;

   /**
    * Only the third argument is stored as target; the second parameter is never kept, so the
    * object to forward to must be passed last.
    */
   public ListenerAdapter(int kind, Object target, Object realTarget) {
      this.kind = kind;
      this.target = realTarget;
   }

   /**
    * Ignores kind: target is always cast to the banner component, and both floats are passed
    * through unchanged.
    */
   public void a(float first, float second) {
      ((com.vallania.sdk.flow.components.banner.f_2)this.target).a(first, second);
   }

   /**
    * kind picks the listener type: 0 to 2 expect a PlayerListener, 10 to 12 a StatsCollector, 16
    * to 19 a PlayerEventListener, and 23 and every other value a MetricsCollector.
    */
   public void invoke(Object listener) {
      int kind = this.kind;
      Object target = this.target;

      switch (kind) {
         case 0: {
            // The metadata is read from the holder's player when invoke runs, not when the adapter
            // was created, so the listener sees the player's state at delivery time.
            PlayerHolder holder = (PlayerHolder)target;
            ((PlayerListener)listener).onMediaMetadataChanged(holder.player.mediaMetadata);
            return;
         }
         case 1: {
            Metadata metadata = (Metadata)target;
            ((PlayerListener)listener).onMetadata(metadata);
            return;
         }
         case 2: {
            CueList cues = (CueList)target;
            ((PlayerListener)listener).onCues(cues);
            return;
         }
         case 10: {
            PlaybackError error = (PlaybackError)target;
            ((StatsCollector)listener).pendingError = error;
            return;
         }
         case 11: {
            FrameCounters counters = (FrameCounters)target;
            StatsCollector collector = (StatsCollector)listener;
            // Counts accumulate across calls rather than being replaced: with droppedFrames at 3
            // and a counter value of 2, the collector ends at 5.
            collector.droppedFrames += counters.droppedFrameCount;
            collector.skippedFrames += counters.skippedFrameCount;
            return;
         }
         case 12: {
            MediaLoadInfo loadInfo = (MediaLoadInfo)target;
            StatsCollector collector = (StatsCollector)listener;
            // Only the data type of the failed load is recorded; the rest of the load info is not
            // copied.
            collector.lastErrorDataType = loadInfo.dataType;
            return;
         }
         case 16: {
            MediaDetails details = (MediaDetails)target;
            PlayerEventListener eventListener = (PlayerEventListener)listener;
            // the value is read but not used
            int flag = PlayerImpl.sharedFlag;
            eventListener.onMediaMetadataChanged(details);
            return;
         }
         case 17: {
            Cues cues = (Cues)target;
            ((PlayerEventListener)listener).onCues(cues);
            return;
         }
         case 18: {
            PlayerComponent component = (PlayerComponent)target;
            ((PlayerEventListener)listener).onMediaMetadataChanged(component.player.mediaMetadata);
            return;
         }
         case 19: {
            androidx.media3.common.Metadata metadata = (androidx.media3.common.Metadata)target;
            ((PlayerEventListener)listener).onMetadata(metadata);
            return;
         }
         case 23: {
            PlayerError error = (PlayerError)target;
            ((MetricsCollector)listener).pendingError = error;
            return;
         }
         // Any kind not matched above lands here and is treated as a frame-counter update for a
         // MetricsCollector, summed the same way as kind 11.
         default: {
            FrameCounters counters = (FrameCounters)target;
            MetricsCollector collector = (MetricsCollector)listener;
            collector.droppedFrames += counters.droppedFrameCount;
            collector.skippedFrames += counters.skippedFrameCount;
            return;
         }
      }
   }

   public void onDatabaseReset() {
      // Kind 4 treats target as the Application; any other kind clears the session impression
      // preferences.
      switch(this.kind) {
      case 4:
         HyBid.b((Application)this.target);
         break;
      default:
         ((SessionImpressionPrefs)this.target).nukePrefs();
      }
   }

   public void onError(FiveAdErrorCode code) {
      // Kinds 26, 27 and 28 select the reward, native and interstitial load callbacks; any other
      // kind is treated as a banner load callback. The error code is passed on unchanged.
      switch(this.kind) {
      case 26:
         ((AdLoader.LoadRewardAdCallback)this.target).onError(code);
         break;
      case 27:
         ((AdLoader.LoadNativeAdCallback)this.target).onError(code);
         break;
      case 28:
         ((AdLoader.LoadInterstitialAdCallback)this.target).onError(code);
         break;
      default:
         ((AdLoader.LoadBannerAdCallback)this.target).onError(code);
      }

   }

   public void onExpandFailed() {
      // Kind 7 treats target as the feedback activity; any other kind treats it as the feedback
      // view.
      switch(this.kind) {
      case 7:
         AdFeedbackActivity.a((AdFeedbackActivity)this.target);
         break;
      default:
         AdFeedbackView.a((AdFeedbackView)this.target);
      }

   }

   public void onHyBidAdvertisingIdFinish(String advertisingId, Boolean limited) {
      DeviceInfo.a((DeviceInfo)this.target, advertisingId, limited);
   }

   public void onRequestCreated(AdRequest request) {
      RequestManager.a((RequestManager)this.target, request);
   }

   public void onResult(List topics) {
      TopicManager.a((TopicManager)this.target, topics);
   }

   public void onSuccess(Object result) {
      // Kind 14 passes the raw result to the plugin configurer without a cast; any other kind
      // requires the result to be an AppSetIdInfo, or the cast throws.
      switch(this.kind) {
      case 14:
         F1.a((PluginConfigurer)this.target, result);
         break;
      default:
         com.vungle.ads.internal.platform.c_2.a((com.vungle.ads.internal.platform.c_2)this.target, (AppSetIdInfo)result);
      }

   }

   public void onWebViewCloseRequested() {
      BrowserActivity.b((BrowserActivity)this.target);
   }

   public void useCustomButtonUpdated() {
      ApsMraidHandler.e((ApsMraidHandler)this.target);
   }

   /**
    * Stores both arguments as given, with target first and kind second, unlike the three-argument
    * form.
    */
   public ListenerAdapter(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   /**
    * Always builds a kind-12 adapter, so invoke later copies loadInfo's data type into a
    * StatsCollector. The event time, load event, exception and flag are not retained.
    */
   public ListenerAdapter(EventTime eventTime, LoadEvent loadEvent, MediaLoadInfo loadInfo, IOException error, boolean flag) {
      this.kind = 12;
      this.target = loadInfo;
   }
}
