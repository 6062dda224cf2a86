/*
 * Robolectric tests that drive the SDK's CallbackAdapter and DispatchAdapter wrappers with many
 * kinds of targets. Each test checks the effects through shared observers: the AdServer host's
 * recorded reports and preset answers, the flag store, ShadowLog, and the calls list. reset clears
 * the host and the flag values before each test so report counts start from zero, and drain waits
 * for background work. Each recorded report is a list whose first element names its kind.
 */
package unnamed;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.*;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Binder;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Base64;

import java.lang.reflect.InvocationHandler;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import hosts.AdServer;
import hosts.InstallReferrerService;
import hosts.WebPage;

import org.chromium.support_lib_boundary.WebSettingsBoundaryInterface;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The store is a shared singleton, so its values map would carry over between tests if reset
     * did not clear it.
     */
    private final FlagStore flags = FlagRegistry.INSTANCE.store;
    /**
     * JUnit makes a new instance for each test, so this list starts empty every time; the lambdas
     * and method references below append to it as recorders.
     */
    private final List<Object> calls = new ArrayList<>();

    @Before
    public void reset() {
        AdServer.received.clear();
        AdServer.answers.clear();
        flags.values.clear();
    }

    /**
     * Submits three empty tasks and waits on each in turn, up to five seconds apiece, giving
     * earlier background work time to finish before assertions read its results.
     */
    private static void drain() throws Exception {
        for (int i = 0; i < 3; i++) {
            AdExecutors.BACKGROUND.submit(() -> { }).get(5, SECONDS);
        }
    }

    private static List<Object> lastReport() {
        // Throws IndexOutOfBoundsException when nothing has been reported.
        return AdServer.received.get(AdServer.received.size() - 1);
    }

    private static long count(String kind) {
        return AdServer.received.stream().filter(report -> report.get(0).equals(kind)).count();
    }

    private static boolean logged(String tag, String message) {
        // Matches whole messages logged under the tag, not substrings.
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> log.msg.equals(message));
    }

    @Test
    public void flagsAreReadAndPersisted() throws Exception {
        // The default is 3 while no override is stored.
        assertEquals(3, flags.get(Flags.SDK_CORE_INIT_MAX_RETRIES));
        // The override is keyed by the flag's string name in the values map.
        flags.values.put("sdk_core_init_max_retries", 5);
        assertEquals(5, flags.get(Flags.SDK_CORE_INIT_MAX_RETRIES));
        flags.preferences = context.getSharedPreferences("flags", 0);
        // The persisted value is read back only after drain, since the write may finish in the
        // background.
        new CallbackAdapter(25, flags).onCompleted();
        drain();
        assertEquals(5, flags.preferences.getInt("sdk_core_init_max_retries", 0));
        assertTrue(logged("Ads", "persistFlags succeeded: true"));
        // With the listener flag off only a failure is logged: a store without preferences fails.
        flags.values.put("persist_flags_listener", false);
        new CallbackAdapter(25, new FlagStore()).onCompleted();
        drain();
        assertTrue(logged("Ads", "persistFlags failed"));
    }

    @Test
    public void sdkCoreInitReportsAndRetries() {
        SignalCollector collector = new SignalCollector("banner");
        CallbackAdapter callback = new CallbackAdapter(11, collector);
        // Five failures in a row: the first is reported as an error with its location, and
        // sdk_core_init reports stop at three. That count equals the default retry limit checked
        // above, because reset cleared any override.
        for (int i = 0; i < 5; i++) {
            callback.onFailure(new IllegalStateException("no web view"));
        }
        assertEquals(Arrays.asList("error", "SignalGeneratorImpl.initializeWebViewForSignalCollection"), AdServer.received.get(0).subList(0, 2));
        assertEquals(3, count("sdk_core_init"));
        // Success then marks the collector initialized, and six ping reports are expected in
        // total.
        callback.onSuccess(null);
        assertTrue(collector.initialized.get());
        assertEquals(6, count("ping"));
    }

    @Test
    public void queryStatsRecordStatusAndTime() {
        QueryStatsReporter reporter = new QueryStatsReporter();
        CallbackAdapter callback = new CallbackAdapter(0, reporter);
        // The success's ResponseInfo carries status 204 and timestamp 99.
        callback.onSuccess(new AdResponse(new ArrayList<>(), new ResponseInfo(204, 99L)));
        assertEquals(99L, reporter.stats.timestamp);
        // Only the first failure has a status in its message, so the two later failures must leave
        // the parsed 503 in place.
        callback.onFailure(new Exception("request failed with status 503"));
        callback.onFailure(new Exception("timed out"));
        callback.onFailure(new Exception());
        assertEquals(503, reporter.stats.status);
    }

    @Test
    public void nativeAdsCompleteOrCancelTheTask() {
        // The bridge records each call as its method plus its message, so calls shows exactly what
        // reached it.
        JsBridge bridge = (method, message) -> calls.add(method + " " + message);
        NativeAdLoader loader = new NativeAdLoader();
        loader.assets = Map.of("headline", "Hello");
        loader.state.pendingTask = new SettableTask();
        // Adapter 22 stores the bridge and completes the pending task with a NativeAd built from
        // the loader's assets.
        new CallbackAdapter(22, loader).onSuccess(bridge);
        assertSame(bridge, loader.state.bridge);
        assertEquals("Hello", ((NativeAd) loader.state.pendingTask.join()).assets.get("headline"));
        loader.assets = null;
        loader.state.pendingTask = new SettableTask();
        // With no assets, the same call cancels the pending task instead.
        new CallbackAdapter(22, loader).onSuccess(bridge);
        assertTrue(loader.state.pendingTask.isCancelled());

        // The same failure is given with the flag off and then with it on; only one warning report
        // is expected across both.
        new CallbackAdapter(22, loader).onFailure(new Exception("omid"));
        flags.values.put("omid_native_display_exp", true);
        new CallbackAdapter(22, loader).onFailure(new Exception("omid"));
        assertEquals(1, count("warning"));
        // This adapter sends its map to the bridge as sendMessageToNativeJs.
        new CallbackAdapter(new NativeJsHost(), Map.of("a", "b")).onSuccess(bridge);
        assertEquals(List.of("sendMessageToNativeJs {a=b}"), calls);
    }

    @Test
    public void sessionsAreSwappedAndCleared() {
        SessionManager manager = new SessionManager();
        SessionHandle handle = new SessionHandle();
        // swapCurrent installs and starts the handle, and onCompleted then clears it.
        new CallbackAdapter(0, manager).swapCurrent(handle);
        assertTrue(manager.current == handle && handle.started);
        new CallbackAdapter(0, manager).onCompleted();
        assertNull(manager.current);

        LoaderSlot slot = new LoaderSlot();
        slot.current = new AdSession();
        slot.current.progress = new ValueHolder(40);
        // The old session's listener records what it is given, which is expected to be a single
        // null.
        slot.current.delegate.listeners.add((ContextConsumer) calls::add);
        ActiveAdSession loaded = new ActiveAdSession();
        loaded.progress = new ValueHolder(0);
        DispatchAdapter slotCallback = new DispatchAdapter(0, slot);
        // Loading hands the old session's progress of 40 to the new one, notifies the old
        // session's listeners, then installs and starts the new session; onDone clears the slot.
        slotCallback.onSessionLoaded(loaded);
        assertEquals(40, loaded.progress.value);
        assertEquals(Arrays.asList((Object) null), calls);
        assertTrue(slot.current == loaded && loaded.started);
        slotCallback.onDone();
        assertNull(slot.current);
    }

    @Test
    public void responseEntriesGoToTheirHandlers() throws Exception {
        ResponseProcessor processor = new ResponseProcessor();
        SignalConfig signals = new SignalConfig();
        DeviceTiers tiers = new DeviceTiers(context);
        ConsentState consent = new ConsentState();
        // Entries are routed by name, and the handler ids 0, 1 and 2 pick how each config entry is
        // applied.
        processor.handlers.configHandlers.put("signals", new ConfigHandler(0, signals));
        processor.handlers.configHandlers.put("tiers", new ConfigHandler(1, tiers));
        processor.handlers.configHandlers.put("consent", new ConfigHandler(2, new ValueHolder(consent)));
        processor.handlers.extrasListeners.put("extras", calls::add);
        // The "unhandled" entry has no handler and must be skipped without error.
        ArrayList<ResponseEntry> entries = new ArrayList<>(List.of(new ResponseEntry("signals", new JSONObject("{\"x\":1}")),
                new ResponseEntry("tiers", new JSONObject("{\"AvailableMemoryTier\":2,\"AvailableProcessorTier\":9,\"AdvertisedMemoryTier\":3}")),
                new ResponseEntry("consent", new JSONObject("{\"timestamp\":77,\"npa_reset\":true}")),
                new ResponseEntry("extras", new JSONObject("{\"k\":\"v\"}")), new ResponseEntry("unhandled", new JSONObject("{}"))));
        AdResponse response = new AdResponse(entries, null);
        // transform returns the very response it was given.
        assertSame(response, new CallbackAdapter(0, processor).transform(response));
        assertEquals(1, signals.payload.getInt("x"));
        // Memory tier 2 maps to MEDIUM, processor tier 9 gives no tier, and the advertised tier is
        // stored in the admob preferences.
        assertEquals(MemoryTier.MEDIUM, tiers.memoryTier.get());
        assertNull(tiers.processorTier.get());
        assertEquals(3, context.getSharedPreferences("admob", 0).getInt("advertised_memory_tier", 0));
        // A timestamp with npa_reset set is expected to give consent -1.
        assertEquals(-1, consent.consent);
        assertEquals(List.of(Map.of("k", "v")), calls);
    }

    @Test
    public void serviceConnectionsFillClearAndWake() throws Exception {
        ServiceBinding binding = new ServiceBinding();
        binding.client = new ServiceClient();
        binding.pending = "request";
        // A connection status on the binding drops both its client and its pending request.
        new CallbackAdapter(0, binding).onStatus(new ConnectionResult());
        assertNull(binding.client);
        assertNull(binding.pending);

        CacheServiceLoader loader = new CacheServiceLoader();
        loader.client = new CacheClient();
        // get_service is answered with a fresh Binder, which the connected proxy must wrap.
        AdServer.answers.put("get_service", new Binder());
        // A binding result of 0 is reported on the client before connecting.
        new DispatchAdapter(loader.client).onReportServiceBinding(new BindResult(0));
        DispatchAdapter connection = new DispatchAdapter(0, loader);
        connection.onConnected();
        assertSame(AdServer.answers.get("get_service"), ((RemoteServiceProxy) loader.service).asBinder());
        // Suspension drops the service, and reconnecting after the client has lost its binder
        // drops the client too.
        connection.onConnectionSuspended(1);
        assertNull(loader.service);
        loader.client.binder = null;
        connection.onConnected();
        assertNull(loader.client);

        CacheClient client = new CacheClient();
        client.failureListener = calls::add;
        BindResult failure = new BindResult(8);
        // A non-zero binding result such as 8 reaches the client's failure listener unchanged.
        new DispatchAdapter(client).onReportServiceBinding(failure);
        assertEquals(List.of(failure), calls);
    }

    @Test
    public void requestGraphMakesTasksAndQueriesRun() throws Exception {
        RequestConfig config = new RequestConfig();
        // The created task resolves to the answer stored under ad_request.
        AdServer.answers.put("ad_request", "ad");
        DispatchAdapter graphs = new DispatchAdapter(0, (Object) null);
        assertEquals("ad", graphs.createTask(new TaskRequest(config), new ComponentFactory()).get(5, SECONDS));
        // The adapter remembers the request graph it built, whose component carries the request's
        // config; createTaskWith below replaces that graph with the given one.
        assertSame(config, ((RequestGraph) graphs.get()).component().config);
        RequestGraph given = new ComponentFactory().forConfig(config).build();
        graphs.createTaskWith(null, null, given);
        assertSame(given, graphs.get());
        Request request = new Request();
        assertSame(request, new CallbackAdapter(0, new RequestFactory()).create(request).request);

        QueryResult result = new QueryResult();
        AdServer.answers.put("query", result);
        DispatchAdapter query = new DispatchAdapter(0, new QueryRunner());
        assertSame(result, query.call());
        // Storing an exception as the answer makes call throw QueryException with that exception
        // as its cause.
        AdServer.answers.put("query", new IllegalStateException("offline"));
        assertEquals("offline", assertThrows(QueryException.class, query::call).getCause().getMessage());
    }

    @Test
    public void remoteCallsReachTheServices() throws Exception {
        ClientHolder holder = new ClientHolder();
        // An InfoService built from AdInfo::new returns a fresh AdInfo, while one that throws
        // RemoteException surfaces as AdException.
        holder.client = (InfoService) AdInfo::new;
        assertNotNull(new CallbackAdapter(0, holder).fetchInfo());
        holder.client = (InfoService) () -> {
            throw new RemoteException();
        };
        assertThrows(AdException.class, () -> new CallbackAdapter(0, holder).fetchInfo());

        // The event reaches the listener service as a Bundle with its name under "event".
        new CallbackAdapter(new AdRequestConfig(), (AdListenerService) calls::add).reportEvent(new AdEvent("impression"));
        assertEquals("impression", ((Bundle) calls.get(0)).getString("event"));
        new DispatchAdapter(new LoadContext(), calls::add).onResponse(new ResponseEnvelope("payload"));
        assertEquals("payload", calls.get(1));
        // A listener that throws RemoteException is tolerated: no exception escapes and nothing is
        // recorded, so calls keeps its two entries.
        new DispatchAdapter(new LoadContext(), payload -> {
            throw new RemoteException("dead");
        }).onResponse(new ResponseEnvelope("lost"));
        assertEquals(2, calls.size());
    }

    @Test
    public void smallCallbacksHaveTheirEffects() throws Exception {
        RequestComponent component = new RequestComponent(null);
        // Success turns the component's listener on, and failure turns it off.
        new DispatchAdapter(0, component).onSuccess(null);
        assertTrue(component.listener.active);
        new DispatchAdapter(0, component).onFailure(new Exception());
        assertFalse(component.listener.active);

        PackageInfo version = new PackageInfo();
        version.versionName = "1.2";
        // Attribution is reported asynchronously, so the loop polls for up to five seconds, in 50
        // steps of 100 ms.
        new DispatchAdapter(17, new AdWebView(context, version)).onSuccess("https://example.org/report");
        for (int i = 0; i < 50 && count("attribution") == 0; i++) {
            Thread.sleep(100);
        }
        // The report holds the URL, the package version name and a trailing null.
        assertEquals(Arrays.asList("attribution", "https://example.org/report", "1.2", null), lastReport());
        // A failure is reported with this location, even when there is no target.
        new DispatchAdapter(17, (Object) null).onFailure(new Exception("x"));
        assertEquals("DefaultGmsgHandlers.attributionReportingManager", lastReport().get(1));

        PendingRequest request = new PendingRequest();
        // A status call completes the pending request, and onDone closes the overlay's controller.
        new DispatchAdapter(0, request).onStatus("ok", 0, "", false);
        OverlayHost overlay = new OverlayHost();
        new DispatchAdapter(overlay).onDone();
        assertTrue(request.isDone() && overlay.controller.closed);
        MediaViewHost media = new MediaViewHost();
        // Without an engine, onDone must not throw; once the engine is set, it reports an
        // asset_click for the video media view.
        new DispatchAdapter(24, media).onDone();
        media.engine = new NativeAdEngine();
        new DispatchAdapter(24, media).onDone();
        assertEquals(Arrays.asList("asset_click", "_videoMediaView"), lastReport());

        PreconnectTask preconnect = new PreconnectTask();
        preconnect.recorder = new EventRecorder();
        // Completion records a ptard action, and a remote exception marks the task failed and
        // reports it.
        new DispatchAdapter(26, preconnect).onDone();
        assertEquals(Arrays.asList("record", Map.of("action", "ptard", "ptard", "r")), lastReport());
        new DispatchAdapter(26, preconnect).onRemoteException(new RemoteException("x"));
        assertTrue(preconnect.failed);
        assertEquals(Arrays.asList("exception", "Preconnect Remote"), lastReport().subList(0, 2));

        ResultSink sink = new ResultSink() {
            @Override
            public void success(Object result) {
                calls.add("success " + result);
            }

            @Override
            public void error(String code, String message, Object details) {
                calls.add("error " + code + " " + message);
            }

            @Override
            public void notImplemented() {
            }
        };
        // The failure becomes an error whose code and message are joined in calls, and a null
        // result passes through to success.
        new DispatchAdapter(0, sink).onError(new CallFailure("disk full"));
        new DispatchAdapter(0, sink).onResult(null);
        assertEquals(List.of("error Clear Failed disk full", "success null"), calls);
    }

    @Test
    public void acceptAttachesEachItem() {
        EventSource source = new EventSource();
        // Each accept hands its own target to the item: the source, the context and the load info,
        // which appear in that order in calls.
        new DispatchAdapter(0, source).accept((Subscriber) calls::add);
        SessionRequest sessionRequest = new SessionRequest();
        JsEngine engine = new JsEngine();
        // The engine factory completes the session request with a session that holds the given
        // engine.
        new CallbackAdapter(new JsEngineFactory(), sessionRequest).accept(engine);
        assertSame(engine, ((EngineSession) sessionRequest.result.join()).engine);
        new CallbackAdapter(20, context).accept((ContextConsumer) calls::add);
        LoadInfo info = new LoadInfo();
        new CallbackAdapter(21, info).accept((AdViewListener) calls::add);
        assertEquals(List.of(source, context, info), calls);
        ChainedTask chained = new ChainedTask();
        chained.source = "source";
        TaskStep step = new TaskStep();
        // Accepting a step copies the chained task's source into it.
        new CallbackAdapter(0, chained).accept(step);
        assertSame(chained.source, step.source);

        PointerIconHost owner = new PointerIconHost(null, null);
        OwnerSupplier supplier = new OwnerSupplier(owner);
        // primary is set after the supplier is built, so provide must read it at call time.
        owner.primary = new ServiceHandle();
        assertSame(owner.primary, supplier.provide());
    }

    private byte[] reportedReferrer() throws Exception {
        drain();
        // The newest report's second element is a map holding the action "irda" and a Base64
        // payload under "irdd", which is decoded with default flags.
        Map<?, ?> record = (Map<?, ?>) lastReport().get(1);
        assertEquals("irda", record.get("action"));
        return Base64.decode((String) record.get("irdd"), 0);
    }

    @Test
    public void installReferrerIsReported() throws Exception {
        ReferrerServiceClient client = new ReferrerServiceClient(context);
        client.connection = new ReferrerConnection(client);
        InstallReferrerService service = new InstallReferrerService();
        service.details = new Bundle();
        service.details.putLong("referrer_click_timestamp_seconds", 300);
        service.details.putBoolean("google_play_instant", true);
        service.details.putString("install_referrer", "utm");
        // The connection is fed a fake service directly, carrying a click time, an instant flag
        // and a referrer string.
        client.connection.onServiceConnected(null, service);
        InstallReferrerClientHolder holder = new InstallReferrerClientHolder();
        holder.client = client;
        ReferrerReporter reporter = new ReferrerReporter(context, holder, new EventRecorder());
        // Setup code 0 reports the referrer details, and the decoded payload must match these
        // bytes exactly.
        new DispatchAdapter(reporter).onInstallReferrerSetupFinished(0);
        assertArrayEquals(new byte[]{0x08, 3, 0x10, (byte) 0xAC, 0x02, 0x30, 1, 0x3A, 3, 'u', 't', 'm'}, reportedReferrer());
        // The service must have been asked for this app's package; afterwards the connection is
        // gone and the completion latch is released.
        assertEquals(context.getPackageName(), service.requests.get(0).getString("package_name"));
        assertNull(client.connection);
        assertEquals(0, reporter.completion.getCount());

        // The client is closed now, so the report holds the status alone.
        new DispatchAdapter(reporter).onInstallReferrerSetupFinished(0);
        assertArrayEquals(new byte[]{0x08, 3}, reportedReferrer());
        holder.client = null;
        // With no client, setup code 2 is reported under the sampled kind with this location.
        new DispatchAdapter(reporter).onInstallReferrerSetupFinished(2);
        assertEquals(Arrays.asList("sampled", "InstallReferrer.onInstallReferrerSetupFinished"), lastReport().subList(0, 2));
    }

    private static WebPage message(String data) {
        // Builds a message that has no ports and whose data is the given string.
        return new WebPage(Map.of("getPorts", new InvocationHandler[0], "getData", data));
    }

    @Test
    public void webMessagesStartAndFinishSessions() {
        JsSessionService sessions = new JsSessionService();
        CallbackAdapter listener = new CallbackAdapter(0, new ServiceHolder(sessions));
        // The listener advertises exactly these two WebView features.
        assertArrayEquals(new String[]{"WEB_MESSAGE_LISTENER", "WEB_MESSAGE_ARRAY_BUFFER"}, listener.getSupportedFeatures());
        WebPage reply = new WebPage(Map.of());
        // startSession creates a session keyed by its id, and finishSession marks it finished and
        // removes it.
        listener.onPostMessage(null, message("{\"method\":\"startSession\",\"data\":{\"adSessionId\":\"s1\"}}"), null, true, reply);
        JsAdSession session = sessions.sessions.get("s1");
        listener.onPostMessage(null, message("{\"method\":\"finishSession\",\"data\":{\"adSessionId\":\"s1\"}}"), null, true, reply);
        assertTrue(session.finished && sessions.sessions.isEmpty());
        // Unparseable data is logged under OmLog rather than thrown.
        listener.onPostMessage(null, message("not json"), null, true, reply);
        assertTrue(logged("OmLog", "Error parsing JS message in JavaScriptSessionService."));

        // With array buffers marked as supported, a payload of type 1 is rejected with the message
        // below.
        WebViewFeatureFlags.webViewFeatures.add("WEB_MESSAGE_ARRAY_BUFFER");
        WebPage payload = new WebPage(Map.of("getType", 1, "getAsArrayBuffer", new byte[]{1}));
        WebPage buffer = new WebPage(Map.of("getPorts", new InvocationHandler[0], "getMessagePayload", payload));
        assertEquals("Wrong data accessor type detected. ArrayBuffer expected, but got String",
                assertThrows(IllegalStateException.class, () -> listener.onPostMessage(null, buffer, null, true, reply)).getMessage());
        // The feature set is static and reset does not clear it, so the test restores it here.
        WebViewFeatureFlags.webViewFeatures.clear();
    }

    @Test
    public void webSettingsHandOnToTheBoundary() {
        // The proxy's handler records each method name with its first argument and returns null,
        // which suits the void setters.
        CallbackAdapter settings = new CallbackAdapter(0, BoundaryCasts.cast(WebSettingsBoundaryInterface.class, (proxy, method, args) -> {
            calls.add(method.getName() + " " + args[0]);
            return null;
        }));
        settings.setPaymentRequestEnabled(true);
        settings.setWebauthnSupport(2);
        assertEquals(List.of("setPaymentRequestEnabled true", "setWebauthnSupport 2"), calls);
    }
}
