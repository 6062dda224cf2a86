/*
 * Robolectric tests that start MainActivity and drive its content view and message channels the
 * way the Flutter engine would. Bytes go in through the activity's messenger, and replies come
 * back through a callback that stores them in a one-element array. Replies are checked either as
 * JSON text or, after StandardCodec decoding, as an envelope byte followed by values. Other tests
 * wrap the view directly in the surface callback, cursor and text input adapters, then read the
 * fields of the stub renderer and TextInputPlugin. CountingInputMethodManager replaces the input
 * method manager shadow in every test so that input restarts can be counted.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;

import io.flutter.embedding.engine.renderer.FlutterRenderer;
import io.flutter.plugin.editing.TextInputPlugin;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowInputMethodManager;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = FlutterTest.CountingInputMethodManager.class)
public class FlutterTest {
    @Implements(InputMethodManager.class)
    public static class CountingInputMethodManager extends ShadowInputMethodManager {
        /**
         * Static, so the count carries over between calls and tests. A test must set it to zero
         * before it counts.
         */
        static int restarts;

        @Implementation
        @Override
        protected void restartInput(View view) {
            restarts++;
        }
    }

    private MainActivity activity;
    private SurfaceRenderView view;

    @Before
    public void start() {
        // setup() takes the activity through create, start and resume and makes it visible, so the
        // content view exists before the lookup below.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Assumes the first child of the content frame is the SurfaceRenderView; the cast fails
        // otherwise.
        view = (SurfaceRenderView) activity.<android.view.ViewGroup>findViewById(android.R.id.content).getChildAt(0);
    }

    /** Sends bytes on a channel as the Dart side does and returns the reply. */
    private ByteBuffer send(String channel, ByteBuffer message) {
        // A one-element array, because the lambda cannot assign a local; it stays null until the
        // handler replies.
        ByteBuffer[] reply = new ByteBuffer[1];
        activity.messenger.send(channel, message, bytes -> reply[0] = bytes);
        // Read right after send returns, so this sees only a reply given synchronously; any other
        // case returns null.
        return reply[0];
    }

    private String sendJson(String channel, String call) {
        ByteBuffer reply = send(channel, ByteBuffer.wrap(call.getBytes(StandardCharsets.UTF_8)));
        // A null reply, as an unknown method gets, is passed on as null rather than decoded.
        return reply == null ? null : StandardCharsets.UTF_8.decode(reply).toString();
    }

    /** A call in the standard codec; the reply as its envelope type and values, or null when not implemented. */
    private List<Object> sendStandard(String channel, String method, Object arguments) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Method name and then arguments, back to back: the call layout of the standard method
        // codec.
        StandardCodec.write(out, method);
        StandardCodec.write(out, arguments);
        ByteBuffer reply = send(channel, ByteBuffer.wrap(out.toByteArray()));
        if (reply == null) {
            return null;
        }
        List<Object> values = new ArrayList<>();
        // The first byte is the envelope type: 0 is success followed by the result, 1 is an error
        // followed by code, message and details. Setting little-endian here also applies to the
        // StandardCodec.read calls below on the same buffer.
        values.add((int) reply.order(ByteOrder.LITTLE_ENDIAN).get());
        while (reply.hasRemaining()) {
            values.add(StandardCodec.read(reply));
        }
        return values;
    }

    @Test
    public void startOpensTheChannelsOnTheSurface() {
        System.out.println("MainActivity shows " + view + " with renderer " + view.renderer + "; channels: " + activity.messenger.handlers.keySet());
        // An exact set, so an extra or a missing channel handler fails the test.
        assertEquals(Set.of("flutter/keyboard", "flutter/navigation", "flutter/processtext", "flutter/scribe"), activity.messenger.handlers.keySet());
        assertNotNull(view.renderer);
    }

    @Test
    public void scribeAndNavigationAnswerJson() {
        // Scribe answers JSON calls with a one-element JSON array: false for the feature check,
        // null after starting handwriting.
        assertEquals("[false]", sendJson("flutter/scribe", "{\"method\":\"Scribe.isFeatureAvailable\"}"));
        assertEquals("[null]", sendJson("flutter/scribe", "{\"method\":\"Scribe.startStylusHandwriting\"}"));
        // Starting handwriting must hand this very view to the input method manager.
        assertEquals(view, shadowOf(activity.getSystemService(InputMethodManager.class)).getStylusHandwritingViews().get(0));
        // An unknown Scribe method gets no reply at all rather than an error.
        assertNull(sendJson("flutter/scribe", "{\"method\":\"Scribe.unknown\"}"));
        assertEquals("[null]", sendJson("flutter/navigation", "{\"method\":\"pushRoute\",\"args\":\"/home\"}"));
    }

    @Test
    public void keyboardStateHoldsTheKeysDown() {
        // The last KeyEvent argument is the scan code: 30 for A and 48 for B.
        view.onKeyDown(KeyEvent.KEYCODE_A, new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A, 0, 0, 0, 30));
        view.onKeyDown(KeyEvent.KEYCODE_B, new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_B, 0, 0, 0, 48));
        view.onKeyUp(KeyEvent.KEYCODE_B, new KeyEvent(0, 0, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_B, 0, 0, 0, 48));
        // After B is released only A is still down, so the map holds one entry, scan code 30 to
        // the A key code, both decoded as longs, after success envelope 0.
        assertEquals(Arrays.asList(0, Map.of(30L, (long) KeyEvent.KEYCODE_A)), sendStandard("flutter/keyboard", "getKeyboardState", null));
        // setKeyboardState is not handled, so there is no reply.
        assertNull(sendStandard("flutter/keyboard", "setKeyboardState", null));
    }

    @Test
    public void processTextListsRunsAndRefuses() {
        Intent intent = new Intent(Intent.ACTION_PROCESS_TEXT).setType("text/plain");
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new android.content.pm.ActivityInfo();
        info.activityInfo.packageName = "org.example";
        info.activityInfo.name = "org.example.Translate";
        info.nonLocalizedLabel = "Translate";
        // Makes the shadow package manager resolve a plain-text ACTION_PROCESS_TEXT intent to a
        // single activity labelled Translate.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(intent, info);
        // queryTextActions answers a map from activity name to label.
        assertEquals(Arrays.asList(0, Map.of("org.example.Translate", "Translate")), sendStandard("flutter/processtext", "ProcessText.queryTextActions", null));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        StandardCodec.write(out, "ProcessText.processTextAction");
        StandardCodec.write(out, Arrays.asList("org.example.Translate", "hola", false));
        ByteBuffer[] reply = new ByteBuffer[1];
        // The reply comes when the started activity returns.
        activity.messenger.send("flutter/processtext", ByteBuffer.wrap(out.toByteArray()), bytes -> reply[0] = bytes);
        // The handler must start the chosen activity with the text in EXTRA_PROCESS_TEXT.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("hola", started.getStringExtra(Intent.EXTRA_PROCESS_TEXT));
        // Returning RESULT_OK with new text completes the pending reply: a success envelope
        // holding the processed text.
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, new Intent().putExtra(Intent.EXTRA_PROCESS_TEXT, "hello"));
        assertEquals(0, reply[0].order(ByteOrder.LITTLE_ENDIAN).get());
        assertEquals("hello", StandardCodec.read(reply[0]));
        // An activity name that nothing resolved to gives an error envelope: code "error", a
        // message and null details.
        assertEquals(Arrays.asList(1, "error", "Text processing activity not found", null),
                sendStandard("flutter/processtext", "ProcessText.processTextAction", Arrays.asList("nobody", "x", true)));
    }


    @Test
    public void surfaceConnectsResizesAndDisconnects() {
        SurfaceCallback callback = new SurfaceCallback(view);
        callback.surfaceCreated(view.getHolder());
        // surfaceCreated passes the holder's own surface to the renderer.
        assertSame(view.getHolder().getSurface(), view.renderer.surface);
        callback.surfaceChanged(view.getHolder(), 0, 640, 480);
        // Checks the product, so 640 by 480 must reach the renderer's size; swapping width and
        // height would pass too.
        assertEquals(640 * 480, view.renderer.a.width * view.renderer.a.height);
        callback.surfaceDestroyed(view.getHolder());
        assertNull(view.renderer.surface);
        // While the view is paused, a newly created surface is not passed to the renderer.
        view.paused = true;
        callback.surfaceCreated(view.getHolder());
        assertNull(view.renderer.surface);
    }

    @Test
    public void mouseCursorSetsTheSystemIcon() {
        DispatchAdapter cursor = new DispatchAdapter(0, new PointerIconHost(view, null));
        cursor.activateSystemCursor("click");
        // "click" maps to the hand pointer, type 1002. An unknown name falls back to the default
        // arrow, 1000.
        assertEquals(1002, view.getPointerIcon().getType());
        cursor.activateSystemCursor("no such cursor");
        assertEquals(1000, view.getPointerIcon().getType());
    }

    @Test
    public void textInputRestartsOnlyForNewComposingText() {
        TextInputPlugin plugin = new TextInputPlugin(view, activity.getSystemService(InputMethodManager.class));
        DispatchAdapter input = new DispatchAdapter(0, plugin);
        TextEditState first = new TextEditState("hello", 0, 5);
        input.setTextInputClient(3, new InputConfiguration(new AutofillSettings(first)));
        // setTextInputClient stores client id 3 and the autofill's editing state on the plugin.
        assertEquals(3, plugin.e.id);
        assertSame(first, plugin.h.state);
        // Reset so that only restarts from the setEditingState calls below are counted.
        CountingInputMethodManager.restarts = 0;
        input.setEditingState(first);
        input.setEditingState(new TextEditState("say hello", 4, 9));
        // After resending the state the client already held and then sending new text, exactly one
        // restart is expected.
        assertEquals(1, CountingInputMethodManager.restarts);
        input.setEditingState(new TextEditState("say help", 4, 8));
        // Changing the text again restarts again.
        assertEquals(2, CountingInputMethodManager.restarts);
        // The latest state is also kept in the plugin's o field and recorded as received.
        assertTrue(plugin.received.contains(plugin.o));

        // A column-major 4x4 matrix translating by 10.4 and 20: the 40 by 30 box covers x 10.4 to
        // 50.4 and y 20 to 50. Rect(10, 20, 51, 50) shows the left edge rounds down and the right
        // edge rounds up.
        double[] matrix = {1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 10.4, 20, 0, 1};
        input.setEditableSizeAndTransform(40, 30, matrix);
        assertEquals(new Rect(10, 20, 51, 50), plugin.m);
        // With perspective, x = 40 gives w = 1.4: (40 + 10.4) / 1.4 = 36 and 20 / 1.4 = 14.3.
        matrix[3] = 0.01;
        input.setEditableSizeAndTransform(40, 30, matrix);
        // Bounds are taken over all four projected corners. The top 14 comes from the right edge's
        // 14.3, and the bottom stays 50 on the left edge, where w is 1.
        assertEquals(new Rect(10, 14, 36, 50), plugin.m);
    }
}
