/*
 * Adapts one object to many callback interfaces. kind is fixed by the constructor, and target
 * holds the object that the callbacks act on. onFailure, onDone and onSuccess switch on kind to
 * choose a behaviour. Every other method casts target straight to the type it needs, so each
 * instance only serves the callbacks that match what it was built with. createTaskWith and get
 * both synchronize on this instance when they write and read target.
 */
package unnamed;

import android.graphics.Rect;
import android.os.Build;
import android.os.DeadObjectException;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.PointerIcon;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Objects;

import io.flutter.plugin.editing.TextInputPlugin;

import org.json.JSONObject;

public final class DispatchAdapter implements ServiceProgressCallbacks, ResultCallback, ErrorCallback, ByteDataSource, FrameLocator, TrackInfoFactory, SubtitleParser, MotionObserver, ServiceConnectionCallbacks, AsyncCallback, JsonProvider, TaskFactory, ValueSource, ItemConsumer, StatusListener, ResponseListener, SessionListener, ThrowingCall, ChannelHandler {
   public final int kind;
   public Object target;

   /**
    * Kind 4, used by createKeyData. The handler must have a factory registered for the primitive
    * class, or the class must be Void; otherwise the constructor throws IllegalArgumentException.
    */
   public DispatchAdapter(KeyTypeHandler handler, Class primitiveClass) {
      this.kind = 4;
      if (!handler.primitiveFactories.keySet().contains(primitiveClass) && !Void.class.equals(primitiveClass)) {
         throw new IllegalArgumentException("Given internalKeyMananger " + handler.toString()
               + " does not support primitive class " + primitiveClass.getName());
      }
      this.target = handler;
   }

   /**
    * Kind 17 only reports the error. Any other kind treats target as a RequestComponent and marks
    * its listener inactive, the opposite of onSuccess.
    */
   @Override
   public void onFailure(Throwable error) {
      switch (this.kind) {
         case 17:
            AdRuntime.INSTANCE.exceptionReporter.report("DefaultGmsgHandlers.attributionReportingManager", error);
            return;
         default:
            ((RequestComponent) this.target).listener.setActive(false);
            return;
      }
   }

   /**
    * All arguments are ignored; any status completes the pending request.
    */
   @Override
   public void onStatus(String status, int code, String detail, boolean flag) {
      ((PendingRequest) this.target).complete();
   }

   /**
    * Clears the service under the loader's lock, and notifyAll wakes threads waiting on that lock
    * so they see the null service; onConnected is the counterpart.
    */
   @Override
   public void onConnectionSuspended(int cause) {
      CacheServiceLoader loader = (CacheServiceLoader) this.target;
      synchronized (loader.lock) {
         loader.service = null;
         loader.lock.notifyAll();
      }
   }

   @Override
   public void onDone() {
      switch (this.kind) {
         case 18:
            ((OverlayHost) this.target).controller.notifyClosed();
            return;
         // Case 24 does nothing when the engine is absent; otherwise the click is reported while
         // holding the engine's monitor.
         case 24: {
            NativeAdEngine engine = ((MediaViewHost) this.target).engine;
            if (engine != null) {
               synchronized (engine) {
                  engine.delegate.onAssetClicked("_videoMediaView");
               }
            }
            return;
         }
         // Sends the event record only while the flag in the registry is on.
         case 26: {
            Flag flag = Flags.reportPreconnectEvents;
            if ((Boolean) FlagRegistry.INSTANCE.store.get(flag)) {
               CallRecord record = ((PreconnectTask) this.target).recorder.newRecord();
               record.put("action", "ptard");
               record.put("ptard", "r");
               record.send();
            }
            return;
         }
         // Clears the slot under its own monitor, the same one onSessionLoaded uses to replace the
         // session.
         default: {
            LoaderSlot slot = (LoaderSlot) this.target;
            synchronized (slot) {
               slot.current = null;
            }
            return;
         }
      }
   }

   /**
    * Hashes size bytes starting at offset through every digest. Limit is set before position so
    * the new position never exceeds the limit. For offset 100 and size 50, limit becomes 150,
    * position 100, and the slice holds exactly those 50 bytes.
    */
   @Override
   public void feedIntoDigests(MessageDigest[] digests, long offset, int size) {
      ByteBuffer source = (ByteBuffer) this.target;
      ByteBuffer region;
      // The shared buffer's limit and position are changed here and left that way, so concurrent
      // callers must hold its monitor while slicing.
      synchronized (source) {
         int start = (int) offset;
         ((Buffer) source).limit(start + size);
         ((Buffer) source).position(start);
         region = source.slice();
      }
      for (MessageDigest digest : digests) {
         ((Buffer) region).position(0);
         digest.update(region);
      }
   }

   /**
    * Converts a time in microseconds to a frame index, clamped to the valid range. With sampleRate
    * 44100 and timeUs 500000, scaled / 1000000 gives 22050; if frameCount is 10000 the result is
    * 9999. Negative times give 0, and so does a frameCount of 0, because max wins over the -1
    * bound.
    */
   @Override
   public long frameIndexAt(long timeUs) {
      FrameIndex index = (FrameIndex) this.target;
      long scaled = timeUs * index.sampleRate;
      return Math.max(0L, Math.min(scaled / 1000000L, index.frameCount - 1L));
   }

   /**
    * Passes a null graph, so createTaskWith always builds a fresh graph from the factory.
    */
   @Override
   public PendingTask createTask(TaskRequest request, ComponentFactory factory) {
      return createTaskWith(request, factory, null);
   }

   /**
    * Fetches the service under the lock only when a client exists. On DeadObjectException the
    * loader disconnects and the service field is left as it was. notifyAll runs on both paths so
    * waiters are always woken.
    */
   @Override
   public void onConnected() {
      CacheServiceLoader loader = (CacheServiceLoader) this.target;
      synchronized (loader.lock) {
         try {
            CacheClient client = loader.client;
            if (client != null) {
               loader.service = (CacheService) client.getService();
            }
         } catch (DeadObjectException e) {
            AdLog.warn("Unable to obtain a cache service instance.", e);
            loader.disconnect();
         }
         loader.lock.notifyAll();
      }
   }

   @Override
   public void onError(Object failure) {
      // The failure must be a CallFailure; its message becomes the detail of the error reply.
      Throwable error = (CallFailure) failure;
      Results.fail((ResultSink) this.target, new ErrorReply("Clear Failed", error.getMessage()));
   }

   @Override
   public JSONObject getJson() {
      return null;
   }

   /**
    * Builds one TrackInfo per track of the group, so support must have at least group.length
    * entries. The array starts at 4 slots and grows only when expandedCapacity returns more than
    * the current length; for a group of 6, it grows when index 4 needs slot 5.
    */
   @Override
   public ArraySeq createTrackInfos(int rendererIndex, TrackSet group, int[] support) {
      Object[] items = new Object[4];
      int index = 0;
      int count = 0;
      for (; index < group.length; index++) {
         TrackSelectionContext context = (TrackSelectionContext) this.target;
         TrackInfo info = new TrackInfo(rendererIndex, group, index, context, support[index]);
         int length = items.length;
         int next = count + 1;
         int capacity = SeqBuilder.expandedCapacity(length, next);
         if (capacity > length) {
            items = Arrays.copyOf(items, capacity);
         }
         items[count] = info;
         count = next;
      }
      // Only the first count slots are used; unused tail slots are ignored.
      return ImmutableSeq.asSeq(items, count);
   }

   @Override
   public void onMotionEvent(MotionEvent event) {}

   /**
    * Status 0 means the binding succeeded, and the service is then requested with the client's
    * scopes. Any other status goes to the failure listener, and is dropped when no listener is
    * set.
    */
   @Override
   public void onReportServiceBinding(BindResult result) {
      int succeeded = result.statusCode == 0 ? 1 : 0;
      RemoteServiceClient client = (RemoteServiceClient) this.target;
      if (succeeded != 0) {
         client.requestService(null, client.getScopeSet());
         return;
      }
      BindingFailureListener listener = client.failureListener;
      if (listener != null) {
         listener.onBindFailed(result);
      }
   }

   /**
    * Parses MP4-wrapped WebVTT boxes from data[offset, offset+length) into one cue per 'vttc' box.
    * Box sizes include their 8-byte header: a 'vttc' box of size 40 leaves 32 bytes of children. A
    * 20-byte child then takes 8 for its header and 12 for its payload, leaving 12.
    */
   @Override
   public void parse(int offset, int length, CueConsumer output, byte[] data) {
      ParsableByteArray buffer = (ParsableByteArray) this.target;
      // The limit is offset+length, not length, because reading starts at offset within the same
      // array.
      buffer.reset(length + offset, data);
      buffer.setPosition(offset);
      ArrayList cues = new ArrayList<>();
      while (buffer.bytesLeft() > 0) {
         ParseChecks.require("Incomplete Mp4Webvtt Top Level box header found.", buffer.bytesLeft() >= 8);
         int remaining = buffer.readInt() - 8;
         // 'vttc' box
         if (buffer.readInt() == 1987343459) {
            CharSequence text = null;
            CueBuilder builder = null;
            int payloadSize;
            for (; remaining > 0; remaining -= payloadSize) {
               ParseChecks.require("Incomplete vtt cue box header found.", remaining >= 8);
               int boxSize = buffer.readInt();
               int boxType = buffer.readInt();
               remaining -= 8;
               payloadSize = boxSize - 8;
               byte[] bytes = buffer.data;
               int position = buffer.position;
               // Every child payload is decoded as UTF-8 and skipped, even for box types that are
               // not used.
               String payload = new String(bytes, position, payloadSize, StandardCharsets.UTF_8);
               buffer.skipBytes(payloadSize);
               // 'sttg' settings box
               if (boxType == 1937011815) {
                  WebvttCueInfoBuilder settings = new WebvttCueInfoBuilder();
                  WebvttCueParser.parseCueSettings(payload, settings);
                  builder = settings.toCueBuilder();
               // 'payl' text box
               } else if (boxType == 1885436268) {
                  text = WebvttCueParser.parseCueText(null, payload.trim(), Collections.EMPTY_LIST);
               }
            }
            // A cue with no text box gets empty text, and one with no settings box gets default
            // settings. If a box type repeats, the last one wins.
            if (text == null) {
               text = "";
            }
            SubtitleCue cue;
            if (builder != null) {
               builder.text = text;
               builder.style = null;
               cue = builder.build();
            } else {
               WebvttCueInfoBuilder settings = new WebvttCueInfoBuilder();
               settings.text = text;
               cue = settings.toCueBuilder().build();
            }
            cues.add(cue);
            continue;
         }
         // Top-level boxes of any other type are skipped whole.
         buffer.skipBytes(remaining);
      }
      // All cues go out together in one TimedCues, with the same fixed value for both times.
      output.accept(new TimedCues(cues, -9223372036854775807L, -9223372036854775807L));
   }

   /**
    * Sets the pointer icon named by cursorKind on the host's primary view. The name-to-icon map is
    * static and is built on the first call. Several names share one icon, for example "move" and
    * "allScroll". Unknown names fall back to the arrow.
    */
   public void activateSystemCursor(String cursorKind) {
      HostView view = (HostView) ((PointerIconHost) this.target).primary;
      Integer basic = PointerIcon.TYPE_ARROW;
      if (PointerIconHost.cursorIcons == null) {
         CompactMap icons = new CompactMap(0);
         icons.put("alias", PointerIcon.TYPE_ALIAS);
         Integer allScroll = PointerIcon.TYPE_ALL_SCROLL;
         icons.put("allScroll", allScroll);
         icons.put("basic", basic);
         icons.put("cell", PointerIcon.TYPE_CELL);
         icons.put("click", PointerIcon.TYPE_HAND);
         icons.put("contextMenu", PointerIcon.TYPE_CONTEXT_MENU);
         icons.put("copy", PointerIcon.TYPE_COPY);
         Integer noDrop = PointerIcon.TYPE_NO_DROP;
         icons.put("forbidden", noDrop);
         icons.put("grab", PointerIcon.TYPE_GRAB);
         icons.put("grabbing", PointerIcon.TYPE_GRABBING);
         icons.put("help", PointerIcon.TYPE_HELP);
         icons.put("move", allScroll);
         icons.put("none", PointerIcon.TYPE_NULL);
         icons.put("noDrop", noDrop);
         icons.put("precise", PointerIcon.TYPE_CROSSHAIR);
         icons.put("text", PointerIcon.TYPE_TEXT);
         Integer horizontal = PointerIcon.TYPE_HORIZONTAL_DOUBLE_ARROW;
         icons.put("resizeColumn", horizontal);
         Integer vertical = PointerIcon.TYPE_VERTICAL_DOUBLE_ARROW;
         icons.put("resizeDown", vertical);
         Integer topRightDiagonal = PointerIcon.TYPE_TOP_RIGHT_DIAGONAL_DOUBLE_ARROW;
         icons.put("resizeDownLeft", topRightDiagonal);
         Integer topLeftDiagonal = PointerIcon.TYPE_TOP_LEFT_DIAGONAL_DOUBLE_ARROW;
         icons.put("resizeDownRight", topLeftDiagonal);
         icons.put("resizeLeft", horizontal);
         icons.put("resizeLeftRight", horizontal);
         icons.put("resizeRight", horizontal);
         icons.put("resizeRow", vertical);
         icons.put("resizeUp", vertical);
         icons.put("resizeUpDown", vertical);
         icons.put("resizeUpLeft", topLeftDiagonal);
         icons.put("resizeUpRight", topRightDiagonal);
         icons.put("resizeUpLeftDownRight", topLeftDiagonal);
         icons.put("resizeUpRightDownLeft", topRightDiagonal);
         icons.put("verticalText", PointerIcon.TYPE_VERTICAL_TEXT);
         icons.put("wait", PointerIcon.TYPE_WAIT);
         icons.put("zoomIn", PointerIcon.TYPE_ZOOM_IN);
         icons.put("zoomOut", PointerIcon.TYPE_ZOOM_OUT);
         PointerIconHost.cursorIcons = icons;
      }
      int iconType = PointerIconHost.cursorIcons.getOrDefault(cursorKind, basic);
      view.setPointerIcon(PointerIcon.getSystemIcon(view.getContext(), iconType));
   }

   /**
    * Reads target under this instance's monitor, the same one createTaskWith holds while writing
    * it, so this returns the most recently built graph.
    */
   @Override
   public Object get() {
      RequestGraph graph;
      synchronized (this) {
         graph = (RequestGraph) this.target;
      }
      return graph;
   }

   /**
    * Builds serialized key data by parsing the key format, validating it, creating a key, and
    * recording the handler's type URL, the key bytes and the material type. A ProtoParseException
    * anywhere in these steps becomes a GeneralSecurityException.
    */
   public KeyDataProto createKeyData(ByteSequence serializedFormat) throws GeneralSecurityException {
      KeyTypeHandler handler = (KeyTypeHandler) this.target;
      try {
         Delegate factory = handler.keyFactory();
         ProtoMessage format = factory.parseKeyFormat(serializedFormat);
         factory.validateKeyFormat(format);
         ProtoMessage key = factory.createKey(format);
         KeyDataBuilder builder = KeyDataProto.newBuilder();
         String typeUrl = handler.getTypeUrl();
         // copyOnWrite precedes every setter so each change applies to the builder's private
         // instance.
         builder.copyOnWrite();
         KeyDataProto.setTypeUrl((KeyDataProto) builder.instance, typeUrl);
         ArrayByteSequence value;
         try {
            int size = ((AbstractProtoMessage) key).getSerializedSize(null);
            byte[] bytes = new byte[size];
            // The encoder is sized exactly to the computed serialized size; any unfilled space
            // throws IllegalStateException, and an IOException is wrapped in a RuntimeException.
            ArrayEncoder encoder = new ArrayEncoder(size, bytes);
            key.writeTo(encoder);
            if (encoder.limit - encoder.position != 0) {
               throw new IllegalStateException("Did not write as much data as expected.");
            }
            value = new ArrayByteSequence(bytes);
         } catch (IOException e) {
            throw new RuntimeException(key.serializingErrorMessage("ByteString"), e);
         }
         builder.copyOnWrite();
         KeyDataProto.setValue((KeyDataProto) builder.instance, value);
         KeyMaterialType materialType = handler.getMaterialType();
         builder.copyOnWrite();
         KeyDataProto.setMaterialType((KeyDataProto) builder.instance, materialType);
         return (KeyDataProto) builder.build();
      } catch (ProtoParseException e) {
         throw new GeneralSecurityException("Unexpected proto", e);
      }
   }

   /**
    * Switches the plugin to a new client and configuration. The listener must be removed from the
    * old editing state before that field is replaced, because the old reference is lost
    * afterwards. plugin.i is set so the next setEditingState restarts input, and plugin.m, the
    * rect computed by setEditableSizeAndTransform, is cleared.
    */
   public void setTextInputClient(int client, InputConfiguration configuration) {
      TextInputPlugin plugin = (TextInputPlugin) this.target;
      plugin.d();
      plugin.f = configuration;
      plugin.e = new InputTarget(2, client);
      plugin.h.removeListener(plugin);
      AutofillSettings autofill = configuration.autofill;
      plugin.h = new EditingState(autofill != null ? autofill.editState : null, plugin.a);
      plugin.e(configuration);
      plugin.i = true;
      if (plugin.e.type == 3) {
         plugin.p = false;
      }
      plugin.m = null;
      plugin.h.addListener(plugin);
   }

   /**
    * The item must be a Subscriber; it is attached to the target event source.
    */
   @Override
   public void accept(Object item) {
      ((Subscriber) item).attach((EventSource) this.target);
   }

   /**
    * The result value is ignored; an empty success reply is always delivered.
    */
   @Override
   public void onResult(Object result) {
      ((ResultSink) this.target).deliver(new SuccessReply(EmptyValue.INSTANCE));
   }

   /**
    * Handles three handwriting calls. A null host sends no reply at all, and unknown methods get
    * notImplemented. IllegalStateException from the input method manager becomes an error reply.
    */
   @Override
   public void onMethodCall(ValueHolder call, ResultSink result) {
      PointerIconHost host = (PointerIconHost) ((CallbackAdapter) this.target).target;
      if (host != null) {
         String method = (String) call.key;
         boolean available = true;
         switch (method) {
            case "Scribe.isFeatureAvailable":
               try {
                  // isFeatureAvailable answers false below API 34 instead of an error, while the
                  // two calls below reply with an error when the API level is too low.
                  if (Build.VERSION.SDK_INT >= 34) {
                     if (!((InputMethodManager) host.primary).isStylusHandwritingAvailable()) {
                        available = false;
                     }
                  } else {
                     available = false;
                  }
                  result.success(available);
                  break;
               } catch (IllegalStateException e) {
                  result.error("error", e.getMessage(), null);
                  break;
               }
            case "Scribe.startStylusHandwriting":
               if (Build.VERSION.SDK_INT < 33) {
                  result.error("error", "Requires API level 33 or higher.", null);
                  break;
               }
               try {
                  ((InputMethodManager) host.primary).startStylusHandwriting((View) host.secondary);
                  result.success(null);
                  break;
               } catch (IllegalStateException e) {
                  result.error("error", e.getMessage(), null);
                  break;
               }
            case "Scribe.isStylusHandwritingAvailable":
               if (Build.VERSION.SDK_INT < 34) {
                  result.error("error", "Requires API level 34 or higher.", null);
                  break;
               }
               try {
                  result.success(((InputMethodManager) host.primary).isStylusHandwritingAvailable());
                  break;
               } catch (IllegalStateException e) {
                  result.error("error", e.getMessage(), null);
                  break;
               }
            default:
               result.notImplemented();
               return;
         }
      }
   }

   /**
    * Computes the on-screen bounds of the editable area and stores them in plugin.m. transform is
    * a 4x4 matrix with translation at indices 12 and 13 and the scale divisor at 15. minMax holds
    * minX, maxX, minY and maxY. Bounds start at the transformed origin and are widened by the
    * other three corners.
    */
   public void setEditableSizeAndTransform(double width, double height, double[] transform) {
      TextInputPlugin plugin = (TextInputPlugin) this.target;
      double[] minMax = new double[4];
      boolean affine = transform[3] == 0.0 && transform[7] == 0.0 && transform[15] == 1.0;
      double translateX = transform[12];
      double scale = transform[15];
      minMax[0] = minMax[1] = translateX / scale;
      minMax[2] = minMax[3] = transform[13] / scale;
      TransformBounds bounds = new TransformBounds();
      bounds.affine = affine;
      bounds.matrix = transform;
      bounds.bounds = minMax;
      bounds.include(width, 0.0);
      bounds.include(width, height);
      bounds.include(0.0, height);
      float density = plugin.a.getContext().getResources().getDisplayMetrics().density;
      double densityValue = density;
      // With an identity transform, width 100, height 20 and density 2, the rect is (0, 0, 200,
      // 40): minimums are cast to int and maximums are rounded up.
      plugin.m = new Rect((int) (minMax[0] * densityValue), (int) (minMax[2] * densityValue), (int) Math.ceil(minMax[1] * densityValue),
            (int) Math.ceil(minMax[3] * densityValue));
   }

   /**
    * A RemoteException from the receiver is logged and swallowed, so the callback never throws it.
    */
   @Override
   public void onResponse(ResponseEnvelope envelope) {
      try {
         ((ResponseReceiver) this.target).receive(envelope.payload());
         return;
      } catch (RemoteException e) {
         AdLog.warn("", e);
         return;
      }
   }

   /**
    * Replaces the slot's session under the slot's monitor. When a session is already loaded, its
    * progress value is copied into the new one if both have progress holders, and a kind-20
    * adapter is posted to the old session's delegate. The new session is started while the monitor
    * is still held.
    */
   @Override
   public void onSessionLoaded(AdSession session) {
      LoaderSlot slot = (LoaderSlot) this.target;
      ActiveAdSession loaded = (ActiveAdSession) session;
      synchronized (slot) {
         AdSession current = slot.current;
         if (current != null) {
            ValueHolder progress = loaded.progress;
            if (progress != null) {
               ValueHolder previous = current.progress;
               if (previous != null) {
                  progress.set(previous.value);
               }
            }
            Delegate delegate = slot.current.delegate;
            delegate.post(new CallbackAdapter(20, null));
         }
         slot.current = loaded;
         loaded.start();
      }
   }

   /**
    * Decides whether input must be restarted, then stores the new state. If the flag plugin.i is
    * not already set and the previous state had a non-empty composing region, the flag is set
    * unless the new region has the same length and characters. Example: previous "hello" composing
    * 0 to 3 ("hel") and new "xhel!" composing 1 to 4 ("hel") give no restart. Without a previous
    * composing region the flag stays unset.
    */
   public void setEditingState(TextEditState state) {
      TextInputPlugin plugin = (TextInputPlugin) this.target;
      View view = plugin.a;
      if (!plugin.i) {
         TextEditState previous = plugin.o;
         if (previous != null) {
            int start = previous.composingStart;
            if (start >= 0) {
               int end = previous.composingEnd;
               if (end > start) {
                  int composingLength = end - start;
                  int newEnd = state.composingEnd;
                  int newStart = state.composingStart;
                  boolean changed = true;
                  // Restart input only when the composing region's text differs
                  if (composingLength == newEnd - newStart) {
                     int index = 0;
                     while (true) {
                        if (index >= composingLength) {
                           changed = false;
                           break;
                        }
                        if (previous.text.charAt(index + start) != state.text.charAt(index + newStart)) {
                           break;
                        }
                        index++;
                     }
                  }
                  plugin.i = changed;
               }
            }
         }
      }
      plugin.o = state;
      plugin.h.setState(state);
      // The flag is cleared after restarting so one request causes only one restart.
      if (plugin.i) {
         plugin.b.restartInput(view);
         plugin.i = false;
      }
   }

   /**
    * Kind 17 treats the result as a URL and starts an attribution report with it; the attribution
    * info is null when the view has no ad config. Any other kind marks the component's listener
    * active.
    */
   @Override
   public void onSuccess(Object result) {
      switch (this.kind) {
         case 17: {
            String url = (String) result;
            AdWebView webView = (AdWebView) this.target;
            AttributionInfo info = webView.getAdConfig() != null ? webView.getAdConfig().attributionInfo : null;
            new AttributionReportTask(webView.getContext(), webView.getVersionInfo().versionName, url, info).start();
            return;
         }
         default: {
            ((RequestComponent) this.target).listener.setActive(true);
            return;
         }
      }
   }

   /**
    * Reports the result of the referrer setup. Response codes 0, 1, 2 and 3 map to status 3, 4, 5
    * and 6, and any other code maps to 7; for example code 2 gives 5. Referrer details are read
    * only for code 0 and only from a ready client. A RemoteException leaves the report without
    * details.
    */
   public void onInstallReferrerSetupFinished(int responseCode) {
      ReferrerReporter reporter = (ReferrerReporter) this.target;
      try {
         InstallReferrerReportBuilder builder = InstallReferrerReport.newBuilder();
         int status = responseCode != 0 ? responseCode != 1 ? responseCode != 2 ? responseCode != 3 ? 7 : 6 : 5 : 4 : 3;
         builder.copyOnWrite();
         ((InstallReferrerReport) builder.instance).setStatus(status);
         if (responseCode == 0) {
            InstallReferrerClientHolder holder = reporter.referrerClient;
            ReferrerDetails details;
            try {
               ReferrerServiceClient client = holder.client;
               if (client != null && client.isReady()) {
                  details = client.getInstallReferrer();
               } else {
                  details = null;
               }
            } catch (RemoteException e) {
               details = null;
            }
            if (details != null) {
               long clickTimestamp = details.bundle.getLong("referrer_click_timestamp_seconds");
               builder.copyOnWrite();
               ((InstallReferrerReport) builder.instance).setReferrerClickTimestamp(clickTimestamp);
               long installBegin = details.bundle.getLong("install_begin_timestamp_seconds");
               builder.copyOnWrite();
               ((InstallReferrerReport) builder.instance).setInstallBeginTimestamp(installBegin);
               boolean instant = details.bundle.getBoolean("google_play_instant");
               builder.copyOnWrite();
               ((InstallReferrerReport) builder.instance).setGooglePlayInstant(instant);
               long serverClickTimestamp = details.bundle.getLong("referrer_click_timestamp_server_seconds");
               builder.copyOnWrite();
               ((InstallReferrerReport) builder.instance).setReferrerClickServerTimestamp(serverClickTimestamp);
               long serverInstallBegin = details.bundle.getLong("install_begin_timestamp_server_seconds");
               builder.copyOnWrite();
               ((InstallReferrerReport) builder.instance).setInstallBeginServerTimestamp(serverInstallBegin);
               // The referrer and version strings are set only when non-empty, so missing keys
               // leave those fields unset.
               if (!TextUtils.isEmpty(details.bundle.getString("install_referrer"))) {
                  String referrer = details.bundle.getString("install_referrer");
                  builder.copyOnWrite();
                  ((InstallReferrerReport) builder.instance).setInstallReferrer(referrer);
               }
               if (!TextUtils.isEmpty(details.bundle.getString("install_version"))) {
                  String version = details.bundle.getString("install_version");
                  builder.copyOnWrite();
                  ((InstallReferrerReport) builder.instance).setInstallVersion(version);
               }
            }
         }
         // The client is shut down before the report is sent: its state is set to 3, the
         // connection is unbound if present, and the service is dropped.
         ReferrerServiceClient client = reporter.referrerClient.client;
         client.state = 3;
         if (client.connection != null) {
            ReferrerLog.verbose("Unbinding from service.");
            client.context.unbindService(client.connection);
            client.connection = null;
         }
         client.service = null;
         EventRecorder recorder = reporter.recorder;
         // The report bytes are Base64-encoded without padding, and the record is sent only while
         // the flag is on.
         String encoded = Base64.encodeToString(((InstallReferrerReport) builder.build()).toByteArray(), Base64.NO_PADDING);
         Flag flag = Flags.reportInstallReferrer;
         if ((Boolean) FlagRegistry.INSTANCE.store.get(flag)) {
            CallRecord record = recorder.newRecord();
            record.put("action", "irda");
            record.put("irdd", encoded);
            record.sendAsync();
         }
         reporter.completion.signal();
         return;
      } catch (Exception e) {
         Flag flag = Flags.reportInstallReferrerUnsampled;
         if ((Boolean) FlagRegistry.INSTANCE.store.get(flag)) {
            if (reporter.unsampledReporter == null) {
               reporter.unsampledReporter = CrashReporter.forUnsampled(reporter.context);
            }
            reporter.unsampledReporter.report("InstallReferrerUnsampled.onInstallReferrerSetupFinished", e);
            return;
         }
         if (reporter.sampledReporter == null) {
            reporter.sampledReporter = CrashReporter.forSampled(reporter.context);
         }
         reporter.sampledReporter.report("InstallReferrer.onInstallReferrerSetupFinished", e);
         return;
      }
   }

   /**
    * Replaces target with the given graph, or builds a new one from the request's config when
    * graph is null. It then returns a new task made from the graph's component with that
    * component's default params.
    */
   public synchronized PendingTask createTaskWith(TaskRequest request, ComponentFactory factory, RequestGraph graph) {
      if (graph != null) {
         this.target = graph;
      } else {
         this.target = factory.forConfig((RequestConfig) request.config).build();
      }
      RequestComponent component = ((RequestGraph) this.target).component();
      return component.newTask(component.defaultParams());
   }

   /**
    * The task is always marked failed; the error is reported only while the flag is on.
    */
   public void onRemoteException(RemoteException error) {
      ((PreconnectTask) this.target).onFailed();
      Flag flag = Flags.reportPreconnectErrors;
      if ((Boolean) FlagRegistry.INSTANCE.store.get(flag)) {
         AdRuntime.INSTANCE.exceptionReporter.report("Preconnect Remote", error);
      }
   }

   @Override
   public JSONObject getExtraJson() {
      return null;
   }

   /**
    * The boolean is ignored and target stays null.
    */
   public DispatchAdapter(int kind, boolean unused) {
      this.kind = kind;
   }

   public DispatchAdapter(RemoteServiceClient client) {
      this.kind = 0;
      Objects.requireNonNull(client);
      this.target = client;
   }

   /**
    * Kind 15 stores a slice, so feedIntoDigests moves only the slice's limit and position. size
    * then equals the bytes that remained in the given buffer at construction.
    */
   public DispatchAdapter(ByteBuffer buffer) {
      this.kind = 15;
      this.target = buffer.slice();
   }

   public DispatchAdapter(OverlayHost host) {
      this.kind = 18;
      Objects.requireNonNull(host);
      this.target = host;
   }

   /**
    * The load context is not stored; only the receiver is used.
    */
   public DispatchAdapter(LoadContext context, ResponseReceiver receiver) {
      this.kind = 19;
      this.target = receiver;
   }

   public DispatchAdapter(ReferrerReporter reporter) {
      this.kind = 25;
      Objects.requireNonNull(reporter);
      this.target = reporter;
   }

   public DispatchAdapter(LoaderConfig config) {
      this.kind = 8;
      Objects.requireNonNull(config);
      this.target = config;
   }

   public DispatchAdapter(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   public DispatchAdapter(AdRequestContext context) {
      this.kind = 11;
      this.target = context;
   }

   /**
    * Kind 14 gets an empty ParsableByteArray, which parse needs. Every other kind gets an empty
    * HashMap.
    */
   public DispatchAdapter(int kind) {
      this.kind = kind;
      switch (kind) {
         case 14:
            this.target = new ParsableByteArray();
            return;
         default:
            this.target = new HashMap<>();
            return;
      }
   }

   /**
    * Any Throwable from the delegate, errors included, is rethrown wrapped in a QueryException.
    */
   @Override
   public QueryResult call() throws QueryException {
      QueryRunner runner = (QueryRunner) this.target;
      try {
         return runner.delegate.run();
      } catch (Throwable e) {
         throw new QueryException(e);
      }
   }

   @Override
   public long size() {
      return ((ByteBuffer) this.target).capacity();
   }
}
