/*
 * Implements many single-method callback interfaces in one class, where the final kind field
 * chooses which behaviour each shared method runs and target holds the object that behaviour acts
 * on. Each constructor fixes kind, and most also set target; some register a handler on a named
 * platform channel instead. The failure and success callbacks update signal-collector
 * initialization, native ad loading and query statistics. transform routes each named JSON payload
 * in a response to a config handler or an extras listener, and onPostMessage turns web page
 * messages into ad session starts and finishes. Because target is cast per kind, pairing a kind
 * with the wrong target type fails with ClassCastException only when the method runs.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.RemoteException;
import android.util.Pair;
import android.webkit.WebView;

import java.lang.reflect.InvocationHandler;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessagePayloadBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface;
import org.chromium.support_lib_boundary.WebSettingsBoundaryInterface;
import org.json.JSONException;
import org.json.JSONObject;

public class CallbackAdapter implements WebMessageListenerBoundaryInterface, OutcomeCallback, CompletionListener, StatusListener, TaskCallback, ChannelHandler, RequestHandler, LifecycleListener, SessionProvider, SessionListener, MessageTransformer {
    // Selects which of the callback behaviours below this instance performs.
    public final int kind;
    /**
     * The object each behaviour works on, and its type depends on kind: SignalCollector for kind
     * 11 callbacks, NativeAdLoader for 22, a message map for 23, QueryStatsReporter for the
     * default failure and success branches, SessionManager for swapCurrent.
     */
    public Object target;

    /**
     * Kind 7 registers a DispatchAdapter wrapping this instance on the scribe channel and leaves
     * target null. Every other kind builds the navigation channel, keeps it in target, and gives
     * it a SimpleHandler that is not handed this instance.
     */
    public CallbackAdapter(Messenger messenger, int kind) {
        this.kind = kind;
        switch (kind) {
            case 7:
                {
                    DispatchAdapter dispatchAdapter = new DispatchAdapter(7, this);
                    new PlatformChannel(messenger, "flutter/scribe", Codecs.JSON, null).setHandler(dispatchAdapter);
                    return;
                }
            default:
                {
                    SimpleHandler handler = new SimpleHandler(25);
                    PlatformChannel channel = new PlatformChannel(messenger, "flutter/navigation", Codecs.JSON, null);
                    this.target = channel;
                    channel.setHandler(handler);
                    return;
                }
        }
    }

    private final void ignoreFailure(Throwable e) {
    }

    @Override
    public void onFailure(Throwable e) {
        switch (this.kind) {
            case 11:
                {
                    AdsServices.INSTANCE.errorReporter.reportError("SignalGeneratorImpl.initializeWebViewForSignalCollection", e);
                    SignalCollector collector = (SignalCollector) this.target;
                    // The failure reason comes first, followed by fixed format tags and the
                    // attempt count, which is read before any retry below increments it.
                    Pair[] pairs = {new Pair<>("sgf_reason", e.getMessage()), new Pair<>("", "query_g"),
                            new Pair<>("ad_format", "BANNER"), new Pair<>("rtype", Integer.toString(6)),
                            new Pair<>("scar", "true"),
                            new Pair<>("", Integer.toString(collector.initAttempts.get()))};
                    Reporting.reportPairs(collector.reportContext, "", pairs);
                    AdLog.error("Failed to initialize webview for loading SDKCore. ", e);
                    Flag reportingFlag = Flags.SDK_CORE_INIT_REPORTING;
                    FlagRegistry registry = FlagRegistry.INSTANCE;
                    // Retries happen only while reporting is on and no success has marked the
                    // collector initialized. getAndIncrement returns the old count, so with a
                    // maximum of 3, failures seen at counts 0, 1 and 2 retry and the failure at
                    // count 3 stops.
                    if ((Boolean) registry.store.get(reportingFlag) && !collector.initialized.get()) {
                        int attempts = collector.initAttempts.getAndIncrement();
                        Flag maxRetriesFlag = Flags.SDK_CORE_INIT_MAX_RETRIES;
                        if (attempts < ((Integer) registry.store.get(maxRetriesFlag)).intValue()) {
                            collector.retryInitialization();
                        }
                    }
                    return;
                }
            case 22:
                {
                    Flag omidFlag = Flags.OMID_NATIVE_DISPLAY_EXP;
                    if ((Boolean) FlagRegistry.INSTANCE.store.get(omidFlag)) {
                        AdsServices.INSTANCE.errorReporter.reportWarning("omid native display exp", e);
                    }
                    return;
                }
            case 23:
                break;
            default:
                {
                    Flag statsFlag = Flags.QUERY_STATS;
                    if ((Boolean) FlagRegistry.INSTANCE.store.get(statsFlag)) {
                        String message = e.getMessage();
                        // A null message is matched as an empty string so the matcher never
                        // receives null. The status is stored only when the whole message matches,
                        // with group 1 holding the number.
                        Matcher matcher = QueryStatsReporter.STATUS_PATTERN.matcher(message == null ? "" : message);
                        if (matcher.matches()) {
                            QueryStatsReporter reporter = (QueryStatsReporter) this.target;
                            int status = Integer.parseInt(matcher.group(1));
                            QueryStats stats = reporter.stats;
                            // Written under statusLock, the same lock the default success branch
                            // uses, so status updates from failures and responses don't
                            // interleave.
                            synchronized (stats.statusLock) {
                                stats.status = status;
                            }
                        }
                    }
                    break;
                }
        }
    }

    @Override
    public void onCompleted() {
        switch (this.kind) {
            case 25:
                {
                    PendingTask task = ((FlagStore) this.target).persist();
                    Flag persistFlag = Flags.PERSIST_FLAGS_LISTENER;
                    // persist() has already started the task before this check, so the flag
                    // decides only how the outcome is logged: through a LoggingCallback listener,
                    // or through Reporting.logFailures.
                    if ((Boolean) FlagRegistry.INSTANCE.store.get(persistFlag)) {
                        LoggingCallback callback = new LoggingCallback("persistFlags", 5);
                        AdExecutor executor = AdExecutors.BACKGROUND;
                        task.addListener(new CallbackRunnable(0, task, callback), executor);
                    } else {
                        Reporting.logFailures(task, "persistFlags", AdExecutors.BACKGROUND);
                    }
                    return;
                }
            default:
                {
                    SessionManager manager = (SessionManager) this.target;
                    // Synchronizing on the manager matches swapCurrent, so clearing and replacing
                    // the current session cannot race.
                    synchronized (manager) {
                        manager.current = null;
                        return;
                    }
                }
        }
    }

    @Override
    public void onStatus(ConnectionResult result) {
        ServiceBinding binding = (ServiceBinding) this.target;
        synchronized (binding.lock) {
            binding.pending = null;
            if (binding.client != null) {
                binding.client = null;
            }
            binding.lock.notifyAll();
        }
    }

    public void setPaymentRequestEnabled(boolean enabled) {
        ((WebSettingsBoundaryInterface) this.target).setPaymentRequestEnabled(enabled);
    }

    public void setWebauthnSupport(int support) {
        ((WebSettingsBoundaryInterface) this.target).setWebauthnSupport(support);
    }

    @Override
    public String[] getSupportedFeatures() {
        return new String[]{"WEB_MESSAGE_LISTENER", "WEB_MESSAGE_ARRAY_BUFFER"};
    }

    @Override
    public RequestTask create(Request request) {
        return ((RequestFactory) this.target).create(request);
    }

    @Override
    public Object transform(Object message) {
        ResponseProcessor processor = (ResponseProcessor) this.target;
        AdResponse response = (AdResponse) message;
        HandlerRegistry registry = processor.handlers;
        ArrayList entries = (ArrayList) response.body.entries;
        int size = entries.size();
        int index = 0;
        while (index < size) {
            Object item = entries.get(index);
            index++;
            ResponseEntry entry = (ResponseEntry) item;
            Map configHandlers = registry.configHandlers;
            String name = entry.name;
            JSONObject payload = entry.payload;
            // A name that has a config handler is consumed here: every handler branch ends in
            // continue, so that entry never reaches the extras listeners even if one is registered
            // under the same name.
            if (configHandlers.containsKey(name) && payload != null) {
                ConfigHandler handler = (ConfigHandler) configHandlers.get(name);
                int handlerKind = handler.kind;
                int consent = -1;
                switch (handlerKind) {
                    case 0:
                        {
                            Flag configFlag = Flags.SIGNAL_CONFIG;
                            // Kind 0 stores the payload only while the signal-config flag is on;
                            // with the flag off, the entry is dropped.
                            if (!(Boolean) FlagRegistry.INSTANCE.store.get(configFlag)) {
                                continue;
                            }
                            SignalConfig signalConfig = (SignalConfig) handler.target;
                            synchronized (signalConfig) {
                                signalConfig.payload = payload;
                                continue;
                            }
                        }
                    case 1:
                        {
                            // Kind 1 maps each tier number present in the payload to the enum
                            // constant carrying that value. A number with no matching constant
                            // leaves that tier unchanged.
                            AdvertisedMemoryTier advertisedTier = null;
                            if (payload.has("AvailableMemoryTier")) {
                                int value = payload.optInt("AvailableMemoryTier", -1);
                                MemoryTier memoryTier = null;
                                for (MemoryTier tier : MemoryTier.values()) {
                                    if (tier.value == value) {
                                        memoryTier = tier;
                                        break;
                                    }
                                }
                                if (memoryTier != null) {
                                    ((DeviceTiers) handler.target).memoryTier.set(memoryTier);
                                }
                            }
                            if (payload.has("AvailableProcessorTier")) {
                                int value = payload.optInt("AvailableProcessorTier", -1);
                                ProcessorTier processorTier = null;
                                for (ProcessorTier tier : ProcessorTier.values()) {
                                    if (tier.value == value) {
                                        processorTier = tier;
                                        break;
                                    }
                                }
                                if (processorTier != null) {
                                    ((DeviceTiers) handler.target).processorTier.set(processorTier);
                                }
                            }
                            if (payload.has("AdvertisedMemoryTier")) {
                                int value = payload.optInt("AdvertisedMemoryTier", -1);
                                for (AdvertisedMemoryTier tier : AdvertisedMemoryTier.values()) {
                                    if (tier.value == value) {
                                        advertisedTier = tier;
                                        break;
                                    }
                                }
                                if (advertisedTier != null) {
                                    DeviceTiers deviceTiers = (DeviceTiers) handler.target;
                                    // Only the advertised tier is also written to shared
                                    // preferences. It is set in memory and queued for storage in
                                    // the same step under the DeviceTiers lock.
                                    synchronized (deviceTiers) {
                                        deviceTiers.advertisedMemoryTier.set(advertisedTier);
                                        deviceTiers.context.getSharedPreferences("admob", Context.MODE_PRIVATE).edit()
                                                .putInt("advertised_memory_tier", advertisedTier.value).apply();
                                    }
                                }
                            }
                            continue;
                        }
                    default:
                        {
                            // The remaining handler kind updates consent state with a timestamp;
                            // optLong yields 0 when the key is absent.
                            long timestamp = payload.optLong("timestamp");
                            // When npa_reset is true, consent stays -1. Otherwise it becomes 1 or
                            // 0 from a boolean in the payload, so update receives one of three
                            // values.
                            if (!payload.optBoolean("npa_reset")) {
                                consent = payload.optBoolean("") ? 1 : 0;
                            }
                            ((ConsentState) ((ValueHolder) handler.target).value).update(consent, timestamp);
                            continue;
                        }
                }
            }
            Map extrasListeners = registry.extrasListeners;
            // Copies each payload key into a fresh map of strings. optString turns non-string
            // values into their text, so the listener only ever sees strings.
            if (extrasListeners.containsKey(name) && payload != null) {
                ExtrasListener listener = (ExtrasListener) extrasListeners.get(name);
                HashMap map = new HashMap<>();
                Iterator<String> keys = payload.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    String value = payload.optString(key);
                    if (value != null) {
                        map.put(key, value);
                    }
                }
                listener.onExtras(map);
            }
        }
        return response;
    }

    @Override
    public void onPostMessage(WebView webView, InvocationHandler invocationHandler, Uri uri, boolean isMainFrame, InvocationHandler replyHandler) {
        WebMessageBoundaryInterface webMessageBoundaryInterface = BoundaryCasts.cast(WebMessageBoundaryInterface.class, invocationHandler);
        InvocationHandler[] ports = webMessageBoundaryInterface.getPorts();
        DispatchAdapter[] portAdapters = new DispatchAdapter[ports.length];
        for (int i = 0; i < ports.length; i++) {
            InvocationHandler port = ports[i];
            DispatchAdapter dispatchAdapter = new DispatchAdapter(10, false);
            dispatchAdapter.target = BoundaryCasts.cast(WebMessagePortBoundaryInterface.class, port);
            portAdapters[i] = dispatchAdapter;
        }
        MessagePayload messagePayload = null;
        // Without array-buffer support, the body is always read as string data. With support, a
        // payload type other than 0 or 1 leaves messagePayload null and the message is ignored.
        if (WebViewFeatureFlags.ARRAY_BUFFER.isSupported()) {
            WebMessagePayloadBoundaryInterface webMessagePayloadBoundaryInterface = BoundaryCasts.cast(WebMessagePayloadBoundaryInterface.class, webMessageBoundaryInterface.getMessagePayload());
            switch (webMessagePayloadBoundaryInterface.getType()) {
                case 0:
                    messagePayload = new MessagePayload(3, webMessagePayloadBoundaryInterface.getAsString());
                    break;
                case 1:
                    messagePayload = new MessagePayload(webMessagePayloadBoundaryInterface.getAsArrayBuffer());
                    break;
            }
        } else {
            messagePayload = new MessagePayload(3, webMessageBoundaryInterface.getData());
        }
        if (messagePayload != null) {
            JsReplyProxyBoundaryInterface jsReplyProxyBoundaryInterface = BoundaryCasts.cast(JsReplyProxyBoundaryInterface.class, replyHandler);
            ReplyProxy replyProxy = (ReplyProxy) jsReplyProxyBoundaryInterface.getOrCreatePeer(() -> new ReplyProxy(jsReplyProxyBoundaryInterface));
            JsSessionService sessionService = (JsSessionService) ((ServiceHolder) this.target).service;
            int payloadType = messagePayload.type;
            // Array-buffer payloads are rejected with IllegalStateException, because only string
            // payloads are parsed as JSON below.
            if (payloadType != 0) {
                String error = Util.join(new StringBuilder("Wrong data accessor type detected. "),
                        payloadType != 0 ? payloadType != 1 ? "Unknown" : "ArrayBuffer" : "String", " expected, but got ", "String");
                throw new IllegalStateException(error);
            }
            String value = (String) messagePayload.value;
            try {
                JSONObject json = new JSONObject(value);
                // Both method and data.adSessionId must be present. A missing key or malformed
                // text throws JSONException, which is logged, and the message is dropped.
                String method = json.getString("method");
                String adSessionId = json.getJSONObject("data").getString("adSessionId");
                if (method.equals("startSession")) {
                    sessionService.startSession(adSessionId);
                    return;
                }
                // finishSession on an unknown id does nothing. A known session is finished before
                // it is removed from the map, and any other method name is ignored.
                if (method.equals("finishSession")) {
                    HashMap sessions = sessionService.sessions;
                    JsAdSession session = (JsAdSession) sessions.get(adSessionId);
                    if (session != null) {
                        session.finish();
                        sessions.remove(adSessionId);
                        return;
                    }
                }
            } catch (JSONException e) {
                OmLog.error("Error parsing JS message in JavaScriptSessionService.", e);
                return;
            }
        }
    }

    @Override
    public void onMethodCall(ValueHolder call, ResultSink result) {
        ValueHolder holder = (ValueHolder) this.target;
        TextProcessor processor = (TextProcessor) holder.value;
        if (processor != null) {
            String method = (String) call.key;
            Object arguments = call.value;
            if (!method.equals("ProcessText.processTextAction")) {
                if (!method.equals("ProcessText.queryTextActions")) {
                    result.notImplemented();
                    return;
                }
                try {
                    result.success(processor.queryTextActions());
                    return;
                } catch (IllegalStateException e) {
                    result.error("error", e.getMessage(), null);
                    return;
                }
            }
            // Only IllegalStateException becomes an error reply. The list casts and indexes rely
            // on the caller sending exactly that argument shape.
            try {
                ArrayList list = (ArrayList) arguments;
                String first = (String) list.get(0);
                String second = (String) list.get(1);
                boolean option = (Boolean) list.get(2);
                processor.processTextAction(first, second, option, result);
                return;
            } catch (IllegalStateException e) {
                result.error("error", e.getMessage(), null);
                return;
            }
        }
    }

    @Override
    public void reportEvent(AdEvent event) {
        try {
            ((AdListenerService) this.target).onEvent(event.build());
        } catch (RemoteException e) {
            AdLog.error("", e);
        }
    }

    @Override
    public void swapCurrent(Session session) {
        SessionManager manager = (SessionManager) this.target;
        SessionHandle handle = (SessionHandle) session;
        synchronized (manager) {
            manager.current = handle;
            handle.start();
        }
    }

    @Override
    public void onSuccess(Object result) {
        switch (this.kind) {
            case 11:
                {
                    AdLog.info("Initialized webview successfully for SDKCore.");
                    Flag reportingFlag = Flags.SDK_CORE_INIT_REPORTING;
                    if ((Boolean) FlagRegistry.INSTANCE.store.get(reportingFlag)) {
                        Pair[] pairs = new Pair[5];
                        SignalCollector collector = (SignalCollector) this.target;
                        pairs[0] = new Pair<>("", "query_g");
                        pairs[1] = new Pair<>("ad_format", "BANNER");
                        pairs[2] = new Pair<>("rtype", Integer.toString(6));
                        pairs[3] = new Pair<>("scar", "true");
                        pairs[4] = new Pair<>("", Integer.toString(collector.initAttempts.get()));
                        Reporting.reportPairs(collector.reportContext, "", pairs);
                        // initialized is set only while the reporting flag is on. onFailure checks
                        // the same flag before retrying, so the value only matters in that case.
                        collector.initialized.set(true);
                    }
                    return;
                }
            case 22:
                {
                    NativeAdLoader loader = (NativeAdLoader) this.target;
                    NativeAdState state = loader.state;
                    JsBridge bridge = (JsBridge) result;
                    synchronized (state) {
                        state.bridge = bridge;
                    }
                    NativeAdState currentState = loader.state;
                    SettableTask pendingTask;
                    // The pending task is read under the state lock after the bridge has been
                    // stored, so createAd below runs once the bridge is in place.
                    synchronized (currentState) {
                        pendingTask = currentState.pendingTask;
                    }
                    NativeAd ad = loader.createAd("Google", true);
                    // A built ad completes the pending task. A null ad cancels it without
                    // interrupting, so the waiter is not left pending. With no pending task,
                    // nothing happens.
                    if (ad != null && pendingTask != null) {
                        pendingTask.set(ad);
                    } else if (pendingTask != null) {
                        pendingTask.cancel(false);
                    }
                    return;
                }
            case 23:
                ((JsBridge) result).send("sendMessageToNativeJs", (Map) this.target);
                return;
            default:
                {
                    AdResponse response = (AdResponse) result;
                    Flag statsFlag = Flags.QUERY_STATS;
                    if ((Boolean) FlagRegistry.INSTANCE.store.get(statsFlag)) {
                        QueryStatsReporter reporter = (QueryStatsReporter) this.target;
                        ResponseInfo info = response.body.info;
                        QueryStats stats = reporter.stats;
                        int status = info.status;
                        // Status and timestamp are each written under their own lock in
                        // QueryStats. The status lock is shared with the failure path.
                        synchronized (stats.statusLock) {
                            stats.status = status;
                        }
                        QueryStats timeStats = reporter.stats;
                        long timestamp = info.timestamp;
                        synchronized (timeStats.timeLock) {
                            timeStats.timestamp = timestamp;
                        }
                    }
                    return;
                }
        }
    }

    /**
     * Only kind 15 gets a target here, a new ConcurrentHashMap. Every other kind leaves target
     * null.
     */
    public CallbackAdapter(int kind) {
        this.kind = kind;
        if (kind != 15) {
            return;
        }
        this.target = new ConcurrentHashMap<>();
    }

    /**
     * The factory argument is not kept. Only the request is stored, so that accept can set its
     * result once an engine arrives.
     */
    public CallbackAdapter(JsEngineFactory engineFactory, SessionRequest sessionRequest) {
        this.kind = 16;
        this.target = sessionRequest;
    }

    /**
     * Only the listener service is kept, as the destination for reportEvent. The request config is
     * not stored.
     */
    public CallbackAdapter(AdRequestConfig requestConfig, AdListenerService listenerService) {
        this.kind = 17;
        this.target = listenerService;
    }

    /**
     * Kind 23 keeps the map, which onSuccess sends as the message body once a bridge is delivered.
     */
    public CallbackAdapter(NativeJsHost host, Map messages) {
        this.kind = 23;
        this.target = messages;
    }

    public CallbackAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Kind 4 registers a ValueHolder wrapping this instance on the keyboard channel, using the
     * standard codec rather than JSON; target stays null.
     */
    public CallbackAdapter(EngineMessenger messenger) {
        this.kind = 4;
        ValueHolder valueHolder = new ValueHolder(this);
        new PlatformChannel(messenger, "flutter/keyboard", StandardCodec.INSTANCE, null).setHandler(valueHolder);
    }

    @Override
    public AdInfo fetchInfo() throws AdException {
        ClientHolder holder = (ClientHolder) this.target;
        try {
            return ((InfoService) holder.client).getInfo();
        } catch (RemoteException e) {
            throw new AdException(e);
        }
    }

    @Override
    public void accept(Object item) {
        switch (this.kind) {
            case 16:
                {
                    JsEngine engine = (JsEngine) item;
                    AdLog.debug("Getting a new session for JS Engine.");
                    EngineSession session = new EngineSession(engine);
                    ((SessionRequest) this.target).result.set(session);
                    return;
                }
            case 20:
                ((ContextConsumer) item).attach((Context) this.target);
                return;
            case 21:
                ((AdViewListener) item).onLoaded((LoadInfo) this.target);
                return;
            default:
                {
                    TaskStep step = (TaskStep) item;
                    ChainedTask task = (ChainedTask) this.target;
                    step.attach(task.source);
                    return;
                }
        }
    }
}
