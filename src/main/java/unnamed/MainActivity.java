/*
 * Activity that shows a rendering view, wires several channel adapters to a shared messenger, and
 * serves the process-text channel. Text actions are found by querying the activities that handle
 * ACTION_PROCESS_TEXT for plain text. processTextAction launches one of them with the text and
 * parks the reply sink under a request code, and onActivityResult then answers that sink with the
 * returned text.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;

import java.util.HashMap;
import java.util.Map;

import io.flutter.embedding.engine.renderer.FlutterRenderer;

public final class MainActivity extends Activity implements TextProcessor {
    public final EngineMessenger messenger = new EngineMessenger();
    /**
     * Reply sinks waiting on a launched activity, keyed by request code; each is removed once it
     * is answered.
     */
    private final HashMap<Integer, ResultSink> pendingResults = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SurfaceRenderView view = new SurfaceRenderView(this);
        view.renderer = new FlutterRenderer();
        setContentView(view);
        new CallbackAdapter(messenger, 7).target = new PointerIconHost(getSystemService(InputMethodManager.class), view);
        new CallbackAdapter(messenger, 0);
        new CallbackAdapter(messenger).target = view;
        // Calls on this channel are decoded with StandardCodec and routed to an adapter built
        // around this activity.
        new PlatformChannel(messenger, "flutter/processtext", StandardCodec.INSTANCE, null).setHandler(new CallbackAdapter(0, new ValueHolder(this)));
    }

    private Map<String, ResolveInfo> textActivities() {
        HashMap<String, ResolveInfo> activities = new HashMap<>();
        Intent intent = new Intent(Intent.ACTION_PROCESS_TEXT).setType("text/plain");
        for (ResolveInfo info : getPackageManager().queryIntentActivities(intent, 0)) {
            // Keyed by activity class name, so if two apps expose the same class name, the later
            // entry replaces the earlier one.
            activities.put(info.activityInfo.name, info);
        }
        return activities;
    }

    @Override
    public Map<String, String> queryTextActions() {
        HashMap<String, String> actions = new HashMap<>();
        for (Map.Entry<String, ResolveInfo> entry : textActivities().entrySet()) {
            // Maps each activity id to the user-visible label loaded through the package manager.
            actions.put(entry.getKey(), entry.getValue().loadLabel(getPackageManager()).toString());
        }
        return actions;
    }

    @Override
    public void processTextAction(String id, String text, boolean readOnly, ResultSink result) {
        // Handlers are queried again here, so an id from an earlier queryTextActions call resolves
        // only if that activity still handles the intent.
        ResolveInfo info = textActivities().get(id);
        if (info == null) {
            result.error("error", "Text processing activity not found", null);
            return;
        }
        // Masking keeps the code non-negative and within 16 bits, e.g. hashCode 0x12345678 gives
        // 0x5678. A colliding code replaces the sink that was pending earlier.
        int requestCode = result.hashCode() & 0xFFFF;
        pendingResults.put(requestCode, result);
        startActivityForResult(new Intent(Intent.ACTION_PROCESS_TEXT).setClassName(info.activityInfo.packageName, info.activityInfo.name)
                .setType("text/plain").putExtra(Intent.EXTRA_PROCESS_TEXT, text).putExtra(Intent.EXTRA_PROCESS_TEXT_READONLY, readOnly), requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // remove ensures each sink is answered at most once; unknown request codes are ignored.
        ResultSink result = pendingResults.remove(requestCode);
        if (result != null) {
            // A cancelled activity, or a result without data, answers success with null rather
            // than an error.
            result.success(resultCode == RESULT_OK && data != null ? data.getStringExtra(Intent.EXTRA_PROCESS_TEXT) : null);
        }
    }
}
