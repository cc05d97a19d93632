/*
 * Routes logging from many interfaces into one writer: each debug, warn and error overload calls
 * log with an Android priority, and log builds text with formatMessage before writing it under the
 * "BidMachineLog" tag in chunks of at most 1000 characters. The class also holds a few unrelated
 * helpers that share no state: HTTP header and response utilities, trimming of repeated stack
 * trace frames, parsing of a settings JSON object, and logging of profile installer result codes.
 * Many of the remaining overrides are fixed-value stubs such as false, -1, 1 or empty bodies. The
 * level field is set once in the constructor and never changed.
 */
package app.internal;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import com.explorestack.protobuf.c5_2;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import settings.SessionSettings;

import events.Event;

import hn.Listener;
import hn.Sink;

import ho.Callback;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import jo.SubtitleParserFactory;
import jo.SubtitleParserProvider;

import ln.Extractor;
import ln.Input;
import ln.SeekMap;
import ln.UnknownSeekMap;

import app.media.MediaRequest;

import nm.JsonParser;

import request.Request;
import request.Reader;

import oc.Resources2;

import org.json.JSONException;
import org.json.JSONObject;

import pm.Stream;

import rb.Failure;
import rb.Handler;
import rb.Result;
import rb.Source;

import ru.Response;
import ru.ResponseBuilder;

import ts.FullscreenAdWebViewRenderer;

import render.Renderer;

import profile.ProfileState;

import mq.DisplayConfig;

import outcome.Outcome;

import ir.Detail;
import ir.Logger;

import hr.Supplier;

import io.bidmachine.media3.common.Format;

import iv.AdWebViewFactoryProvider;

import fe.Identity;

import go.Features;

import kf.Settings;
import kf.SettingsParser;

import kv.Factory;

import lb.Delegate;

import lf.TrimmingStrategy;

import sb.Tracker;

import loader.Loader;

public class DiagnosticsHub implements OnUserEarnedRewardListener, Event, Callback, Listener, Logger, SubtitleParserProvider,
        SettingsParser, AdWebViewFactoryProvider, Delegate, TrimmingStrategy, Extractor, c5_2, Reader,
        FullscreenAdWebViewRenderer, Source, Loader, Tracker, Renderer, Sink {

    public final int level;

    public DiagnosticsHub(int level) {
        this.level = level;
    }

    // Returns a copy of the response without its body, or the response itself if it has none.
    public static final Response withoutBody(Response response) {
        // A null response, or one with no body, is returned as it is; otherwise the body is
        // cleared on a builder copy, so the response the caller passed in keeps its body.
        if ((response != null ? response.body : null) != null) {
            ResponseBuilder builder = response.newBuilder();
            builder.body = null;
            response = builder.build();
        }
        return response;
    }

    /**
     * Compares case-insensitively against the hop-by-hop headers that apply to one connection
     * only, so "content-type" gives true and "keep-alive" gives false.
     */
    public static boolean isEndToEndHeader(String header) {
        return !"Connection".equalsIgnoreCase(header)
                && !"Keep-Alive".equalsIgnoreCase(header)
                && !"Proxy-Authenticate".equalsIgnoreCase(header)
                && !"Proxy-Authorization".equalsIgnoreCase(header)
                && !"TE".equalsIgnoreCase(header)
                && !"Trailers".equalsIgnoreCase(header)
                && !"Transfer-Encoding".equalsIgnoreCase(header)
                && !"Upgrade".equalsIgnoreCase(header);
    }

    @Override
    public void warn(String message) {
        // Priority 5 is Log.WARN; the debug overloads use 3 (Log.DEBUG) and the error overloads
        // use 6 (Log.ERROR).
        log(5, null, message, null, null);
     }

    @Override
    public Outcome buildOutcome(Resources2 paramApphudInternal, MediaRequest paramAdRequest) {
        // Yields no outcome when the request has no source; otherwise it always wraps a Failure
        // with code 6001 together with the value 10.
        if (paramAdRequest.source == null)
            return null;
        return new Outcome(new Failure(new Handler(), 6001), 10);
    }

    // Collapses repeated frame sequences, keeping only the first few repeats of each.
    @Override
    public StackTraceElement[] trimRepeatedFrames(StackTraceElement[] stackTrace) {
        // Maps each frame to the index where it was last seen, which sets the length of the
        // candidate repeated block.
        HashMap<StackTraceElement, Integer> map = new HashMap<>();
        StackTraceElement[] result = new StackTraceElement[stackTrace.length];
        int index = 0;
        int repeatCount = 1;
        for (int i = 0; i < stackTrace.length; i++) {
          StackTraceElement element = stackTrace[i];
          Integer previousIndex = map.get(element);
          int repeatIndex = i;
          boolean isRepeat = false;
          if (previousIndex != null) {
              int prevPos = previousIndex;
              // The candidate block runs from the frame's previous position up to, but not
              // including, i, so its length is the distance between the two positions.
              int length = i - prevPos;
              // A repeat is only tested when a whole block of that length still fits before the
              // end of the array.
              if (i + length <= stackTrace.length) {
                  isRepeat = true;
                  for (int j = 0; j < length; j++) {
                      if (!stackTrace[prevPos + j].equals(stackTrace[i + j])) {
                          isRepeat = false;
                          break;
                      }
                  }
                  if (isRepeat) {
                    // Moves past the matched block; together with the loop's i++, the scan resumes
                    // at the first frame after it.
                    repeatIndex = i + length - 1;
                    // Worked example: frames A,B repeated 15 times (30 frames). The first A,B is
                    // copied as non-repeats, then 9 repeats are copied while repeatCount climbs
                    // from 1 to 10, and the last 5 repeats are dropped, leaving 20 frames.
                    if (repeatCount < 10) {
                        System.arraycopy(stackTrace, i, result, index, length);
                        index += length;
                        repeatCount++;
                    }
                  }
              }
          }
          // Any frame that does not start a repeated block is copied on its own and resets the
          // repeat counter.
          if (!isRepeat) {
              result[index] = stackTrace[i];
              index++;
              repeatCount = 1;
          }
          map.put(element, i);
          i = repeatIndex;
        }
        StackTraceElement[] trimmed = new StackTraceElement[index];
        System.arraycopy(result, 0, trimmed, 0, index);
        // The input array itself is returned when nothing was removed.
        if (index < stackTrace.length) {
          return trimmed;
        }
        return stackTrace;
    }

    @Override
    public Result defaultResult(Resources2 paramApphudInternal, MediaRequest paramAdRequest) {
        return Result.DEFAULT;
    }

    /**
     * Builds "[tag] message". An explicit message takes precedence over the supplier, and a
     * throwable's full printed stack trace follows after a newline. For example, tag "X" and
     * message "hi" give "[X] hi".
     */
    public String formatMessage(Object tag, String message, Supplier messageSupplier, Throwable throwable) {
        StringBuilder builder = new StringBuilder();
        if (tag != null) {
            builder.append("[").append(tag).append("]").append(" ");
        }
        if (message != null) {
            builder.append(message);
        } else if (messageSupplier != null) {
            builder.append((String) messageSupplier.get());
        }
        if (throwable != null) {
            if (builder.length() != 0) {
                builder.append("\n");
            }
            StringWriter stringWriter = new StringWriter(256);
            PrintWriter printWriter = new PrintWriter(stringWriter, false);
            throwable.printStackTrace(printWriter);
            printWriter.flush();
            builder.append(stringWriter.toString());
        }
        return builder.toString();
    }

    public void log(int priority, Object tag, String message, Supplier messageSupplier, Throwable throwable) {
        String formattedMessage = formatMessage(tag, message, messageSupplier, throwable);
        int chunkSize = 1000;
        // For example, 2500 characters give (2500+999)/1000 = 3 chunks, covering 0-1000, 1000-2000
        // and 2000-2500; each chunk is logged as a separate line at the same priority.
        if (formattedMessage.length() > chunkSize) {
            int chunks = (formattedMessage.length() + chunkSize - 1) / chunkSize;
            int startIndex = 0;
            for (int i = 0; i < chunks; i++) {
                int endIndex = Math.min(formattedMessage.length(), startIndex + chunkSize);
                Log.println(priority, "BidMachineLog", formattedMessage.substring(startIndex, endIndex));
                startIndex += chunkSize;
            }
        } else {
            Log.println(priority, "BidMachineLog", formattedMessage);
        }
    }

    /**
     * Reads the connection's whole input stream into memory and decodes it as UTF-8. The finally
     * block flushes and closes both streams and ignores any error from doing so.
     */
    public String readResponse(HttpURLConnection connection) throws IOException { InputStream inputStream = null;ByteArrayOutputStream outputStream = null;

    try {


      inputStream = connection.getInputStream();
      outputStream = new ByteArrayOutputStream();

      byte[] buffer = new byte[1024];
      int bytesRead;
      // The loop stops once read returns 0 or -1.
      while ((bytesRead = inputStream.read(buffer)) > 0) {
        outputStream.write(buffer, 0, bytesRead);
      }

      byte[] responseBytes = outputStream.toByteArray();
      // Decoding only after the whole body is collected keeps multibyte UTF-8 characters from
      // being split across 1024-byte buffer boundaries.
      return new String(responseBytes, StandardCharsets.UTF_8);
    } finally {
      int displayVersion = DisplayConfig.version;
      try {
        outputStream.flush();
      } catch (Throwable ignored) {
      }
      try {
        outputStream.close();
      } catch (Throwable ignored) {
      }
      try {
        inputStream.close();
      } catch (Throwable ignored) {
      }
    }
  }

    @Override
    public boolean isHardwareAccelerated(String codecName, MediaCodecInfo.CodecCapabilities capabilities) {
      return false;
    }

    @Override
    public long adjustTimestamp(long timestampUs) {
      int currentLevel = level;
      return timestampUs;
    }

    @Override
    public boolean supportsSecureAvc(String secureAvcName, String mimeType, MediaCodecInfo.CodecCapabilities capabilities) {
        // True only for the exact pair of feature name "secure-playback" and MIME type
        // "video/avc".
        return "secure-playback".equals(secureAvcName) && "video/avc".equals(mimeType);
    }

    @Override
    public void cancelLoad() { }

    @Override
    public SeekMap createSeekMap() {
        return new UnknownSeekMap(-9223372036854775807L);
    }

    @Override
    public void debug(Object tag, String message) {
        log(3, tag, message, null, null);
    }

    @Override
    public void error(String message) {
        log(6, null, message, null, null);
    }

    @Override
    public void onRequest(Detail request) {
        // The request is passed in the supplier slot, so its supplied text is logged at warn
        // level.
        log(5, null, null, request, null);
    }

    @Override
    public int priorityOf(MediaRequest request) {
      // Requests with a source get priority 1, and all others get 0.
      return request.source != null ? 1 : 0;
    }

    @Override
    public int getCodecCount() {
        return MediaCodecList.getCodecCount();
    }

    @Override
    public MediaCodecInfo getCodecInfoAt(int index) {
        return MediaCodecList.getCodecInfoAt(index);
    }

    @Override
    public long getTime() {
        return SystemClock.elapsedRealtime();
    }

    @Override
    public void debug(Object tag, Supplier messageSupplier) {
        log(3, tag, null, messageSupplier, null);
    }

    @Override
    public boolean isSupported(Format format) {
        return false;
    }

    @Override
    public long getDurationUs(Input input) {
        return -1L;
    }

    @Override
    public void error(Object tag, Supplier messageSupplier) {
        log(6, tag, null, messageSupplier, null);
    }

    @Override
    public void warn(Throwable throwable) {
      log(5, null, null, null, throwable);
    }

    // Records the load time once; later calls return early.
    @Override
    public void load() {
        // The outer lock is held for the whole method, so two callers cannot both see loaded as
        // false. The inner monitor guards the reads and writes of the shared ProfileState fields.
        synchronized (ProfileState.lock) {
            synchronized (ProfileState.monitor) {
                if (ProfileState.loaded) {
                    return;
                }
            }
            // The timestamp is taken between the two inner sections, and loaded is only set after
            // loadTime, inside the same inner section.
            long now = ProfileState.nowMillis();

            synchronized (ProfileState.monitor) {
                SystemClock.elapsedRealtime();
                ProfileState.loadTime = now;
                ProfileState.loaded = true;
            }
        }
    }

    @Override
    public void attach(Looper looper, ob.Listener listener) { }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public void warn(Object tag, Throwable throwable) {
        log(5, tag, null, null, throwable);
    }

    @Override
    public void onUserEarnedReward(RewardItem rewardItem) { }

    @Override
    public Settings parseSettings(Identity identity, JSONObject settingsJson) throws JSONException {
        settingsJson.optInt("settings_version", 0);
        int defaultCacheDuration = 3600;
        // Each tuning value falls back to a default when its key is missing: cache 3600 s, upload
        // rate 10.0 per minute, backoff base 1.2, step 60 s.
        int cacheDuration = settingsJson.optInt("cache_duration", defaultCacheDuration);
        double defaultOnDemandRate = 10.0;
        double onDemandUploadRate = settingsJson.optDouble("on_demand_upload_rate_per_minute", defaultOnDemandRate);
        double defaultOnDemandBackoffBase = 1.2;
        double onDemandBackoffBase = settingsJson.optDouble("on_demand_backoff_base", defaultOnDemandBackoffBase);
        int defaultOnDemandBackoffStepDuration = 60;
        int onDemandBackoffStepDuration = settingsJson.optInt("on_demand_backoff_step_duration_seconds", defaultOnDemandBackoffStepDuration);
        int defaultMaxCustomExceptionEvents = 8;
        // A missing "session" object falls back to a limit of 8 custom exception events, which is
        // the same result as a session object without that key.
        SessionSettings sessionSettings = (settingsJson.has("session"))
            ? new SessionSettings(settingsJson.getJSONObject("session").optInt("max_custom_exception_events", defaultMaxCustomExceptionEvents))
            : new SessionSettings((new JSONObject()).optInt("max_custom_exception_events", defaultMaxCustomExceptionEvents));
        // Unlike the other keys, "features" is required; getJSONObject throws JSONException when
        // it is absent, and that exception propagates to the caller.
        JSONObject featuresJson = settingsJson.getJSONObject("features");
        boolean defaultCollectReports = true;
        boolean defaultCollectAnrs = false;
        boolean defaultCollectBuildIds = false;
        boolean collectReports = featuresJson.optBoolean("collect_reports", defaultCollectReports);
        boolean collectAnrs = featuresJson.optBoolean("collect_anrs", defaultCollectAnrs);
        boolean collectBuildIds = featuresJson.optBoolean("collect_build_ids", defaultCollectBuildIds);
        Features features = new Features(collectReports, collectAnrs, collectBuildIds);
        // An explicit "expires_at" is used as given. Otherwise the expiry is now plus
        // cache_duration seconds converted to milliseconds; for example, the default 3600 gives
        // the current time plus 3,600,000 ms.
        long expiresAt = (settingsJson.has("expires_at"))
            ? settingsJson.optLong("expires_at")
            : (long) cacheDuration * 1000L + System.currentTimeMillis();
        return new Settings(
            expiresAt,
            sessionSettings,
            features,
            onDemandUploadRate,
            onDemandBackoffBase,
            onDemandBackoffStepDuration
        );
    }

    @Override
    public void prepare() {
    }

    @Override
    public boolean accepts(Request request) {
        return false;
    }

    @Override
    public void error(Supplier messageSupplier) {
      log(6, null, null, messageSupplier, null);
    }

    @Override
    public void release() {
    }

    @Override
    public void debug(Supplier messageSupplier) {
        log(3, null, null, messageSupplier, null);
    }

    @Override
    public boolean secureDecodersExplicit() {
        return false;
    }

    @Override
    public void shutdown() {
    }

    @Override
    public void startSeek(long position) {
    }

    @Override
    public void onProfileCompressed() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    @Override
    public void warn(Object tag, Supplier messageSupplier) {
        log(5, tag, null, messageSupplier, null);
    }

    @Override
    public iv.AdWebViewFactory getFactory(String adType) {
      // The same shared factory instance is returned whatever the ad type.
      return Factory.instance;
    }

    @Override
    public void warnContextNotAttached() {
        log(5, "SessionManager", "Context not attached", null, null);
    }

    @Override
    public int getSupportLevel(Format format) {
        return 1;
    }

    @Override
    public void error(Throwable throwable) {
        log(6, null, null, null, throwable);
    }

    @Override
    public SubtitleParserFactory createParser(Format format) {
        // Always throws, so callers must not request a parser from this provider.
        throw new IllegalStateException(
            "This SubtitleParser.Factory doesn't support any formats.")
;
    }

    @Override
    public void debug(String message) {
        log(3, null, message, null, null);
    }

    @Override
    public void logInstallResult(int resultCode, Object message) {
        String resultMessage;
        // Turns an install result code into its name; codes without a case, such as 9, give an
        // empty string.
        switch (resultCode) {
            case 1:
                resultMessage = "RESULT_INSTALL_SUCCESS";
                break;
            case 2:
                resultMessage = "RESULT_ALREADY_INSTALLED";
                break;
            case 3:
                resultMessage = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case 4:
                resultMessage = "RESULT_NOT_WRITABLE";
                break;
            case 5:
                resultMessage = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 6:
                resultMessage = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 7:
                resultMessage = "RESULT_IO_EXCEPTION";
                break;
            case 8:
                resultMessage = "RESULT_PARSE_EXCEPTION";
                break;
            case 10:
                resultMessage = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 11:
                resultMessage = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
            default:
                resultMessage = "";
        }

        // Codes 6, 7 and 8 are logged as errors, with message cast to Throwable, so for those
        // codes the caller must pass a Throwable or null. All other codes are logged at debug
        // level.
        if (resultCode != 6 && resultCode != 7 && resultCode != 8) {
            Log.d("ProfileInstaller", resultMessage);
        } else {
            Log.e("ProfileInstaller", resultMessage, (Throwable) message);
        }
    }

    @Override
    public Object readSettings(Uri uri, Stream stream) throws IOException {
        // Only the first line of the stream is read and handed to the JSON parser; anything after
        // that line is ignored.
        BufferedReader reader = new BufferedReader(
            new InputStreamReader(stream));
        String line = reader.readLine();
        return JsonParser.parse(line);
    }

    @Override
    public void onRequest(Request request, boolean priority) {
    }
}
