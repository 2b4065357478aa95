package com.dalveren.react.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;

import com.dalveren.react.sdk.ReactTestHost.TestPromise;
import com.dalveren.react.sdk.bridge.modules.ui.mediacontroller.MediaControllerModule;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.dalveren.core.context.BaseContext;
import com.dalveren.ph.R;
import com.dalveren.react.sdk.view.boundbox.ImageBoundBoxView;
import com.dalveren.react.sdk.view.boundbox.ImageBoundBoxViewManager;
import com.dalveren.react.sdk.view.scrollcoordinator.v2.ReactScrollCoordinatorView2;
import com.dalveren.react.sdk.view.scrollcoordinator.v2.ReactScrollCoordinatorViewManager2;
import com.dalveren.selectionview.SelectionBox;
import com.dalveren.selectionview.SelectionView;
import com.facebook.react.bridge.JavaOnlyArray;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.DisplayMetricsHolder;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.UIManagerModule;
import com.facebook.react.uimanager.ViewManager;
import com.facebook.react.uimanager.events.Event;
import com.facebook.react.uimanager.events.EventDispatcher;
import com.facebook.react.uimanager.events.RCTEventEmitter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowArguments.class)
public class MediaAndViewsTest {

    private final ReactTestHost host = new ReactTestHost();

    /** What the views sent to JS: "name {data}" a line. */
    private final List<String> sent = new ArrayList<>();
    private final List<WritableMap> sentData = new ArrayList<>();

    /** The UI manager's event dispatcher as React Native hands it to views, recording the events. */
    public static class RecordingUIManager extends UIManagerModule {
        EventDispatcher dispatcher;

        public RecordingUIManager() {
            super(null, (List<ViewManager>) null, 0);
        }

        @Override
        public EventDispatcher getEventDispatcher() {
            return dispatcher;
        }
    }

    private ThemedReactContext themedContext() throws Exception {
        Field unsafeField = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
        unsafeField.setAccessible(true);
        Object unsafe = unsafeField.get(null);
        RecordingUIManager uiManager = (RecordingUIManager) unsafe.getClass().getMethod("allocateInstance", Class.class)
                .invoke(unsafe, RecordingUIManager.class);
        RCTEventEmitter emitter = (RCTEventEmitter) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{RCTEventEmitter.class}, (proxy, method, args) -> {
                    if (method.getName().equals("receiveEvent")) {
                        sent.add(args[1] + " " + ((WritableMap) args[2]).toHashMap());
                        sentData.add((WritableMap) args[2]);
                    }
                    return null;
                });
        uiManager.dispatcher = (EventDispatcher) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{EventDispatcher.class}, (proxy, method, args) -> {
                    if (method.getName().equals("dispatchEvent")) {
                        ((Event<?>) args[0]).dispatch(emitter);
                    }
                    return null;
                });
        DisplayMetricsHolder.initDisplayMetrics(host.context);
        return new ThemedReactContext(host.context, host.showHost()) {
            @SuppressWarnings("unchecked")
            @Override
            public <T extends NativeModule> T getNativeModule(Class<T> type) {
                return type == UIManagerModule.class ? (T) uiManager : super.getNativeModule(type);
            }
        };
    }

    @SuppressWarnings("unchecked")
    private <T> T viewManager(String name) {
        for (ViewManager manager : new ReactSdkPackage().createViewManagers(host.context)) {
            if (manager.getName().equals(name)) {
                return (T) manager;
            }
        }
        throw new AssertionError(name + " is not in the React host's package");
    }

    private static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void imageBoundBoxViewReportsBadConfigsAndTheBoxThatTheUserPicks() throws Exception {
        ImageBoundBoxViewManager manager = viewManager("ImageBoundBoxView");
        ImageBoundBoxView view = new ImageBoundBoxView(themedContext(), new BaseContext("test"));
        view.setId(42);

        String boxes = "\"boxes\":[{\"boxId\":1,\"top\":0,\"left\":0,\"width\":100,\"height\":100},"
                + "{\"boxId\":2,\"top\":150,\"left\":200,\"width\":100,\"height\":100}]";
        manager.setConfig(view, "{\"uri\":\"file:///x.jpg\",\"width\":0,\"height\":300," + boxes + "}");
        manager.setConfig(view, "{\"uri\":\"file:///x.jpg\",\"width\":400,\"height\":300,\"boxes\":[]}");
        assertEquals(Arrays.asList("onError", "onError"), Arrays.asList(sent.get(0).split(" ")[0], sent.get(1).split(" ")[0]));
        assertEquals(23, sentData.get(0).getInt("errorCode"));
        assertEquals(22, sentData.get(1).getInt("errorCode"));
        sent.clear();
        sentData.clear();

        // the image came in at half its uploaded size: boxes are drawn and picked at half scale
        manager.setConfig(view, "{\"uri\":\"file:///x.jpg\",\"width\":400,\"height\":300," + boxes + "}");
        SelectionView selection = view.findViewById(R.id.selection_view);
        selection.setImageBitmap(Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888));
        selection.setBitmapWidth(200);
        selection.defaulDraw();
        selection.setBoxes(1, Arrays.asList(new SelectionBox(1, 0, 0, 100, 100), new SelectionBox(2, 150, 200, 100, 100)));
        tap(selection, 125, 100);
        assertEquals(1, sent.size());
        assertTrue(sent.get(0).startsWith("onChanged "));
        assertEquals(0, sentData.get(0).getInt("changeType"));
        assertEquals(2, sentData.get(0).getMap("currentBox").getInt("boxId"));
        assertEquals(200, sentData.get(0).getMap("currentBox").getInt("left"));

        // JS drops the prop: the view keeps what it shows
        manager.setConfig(view, null);
        assertEquals(1, sent.size());
    }

    @Test
    public void imageBoundBoxViewShowsItsImageThroughTheAppImageLoader() throws Exception {
        ImageBoundBoxViewManager manager = viewManager("ImageBoundBoxView");
        ImageBoundBoxView view = new ImageBoundBoxView(themedContext(), new BaseContext("test"));
        String uri = Uri.fromFile(picture(400, 300)).toString();
        manager.setConfig(view, "{\"uri\":\"" + uri + "\",\"width\":400,\"height\":300,"
                + "\"boxes\":[{\"boxId\":1,\"top\":0,\"left\":0,\"width\":100,\"height\":100}]}");
        view.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));

        // the image loader's engine (GlideEngine) decodes on its own threads and answers on the main one
        SelectionView selection = view.findViewById(R.id.selection_view);
        for (int i = 0; i < 250 && selection.getDrawable() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(200, selection.getBitmapWidth());
        assertEquals(150, selection.getBitmapHeight(), 1);
        assertTrue(sent.toString(), sent.isEmpty());

        // placed at x 50 in its parent, the view still shows the image from its own left edge
        view.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        view.layout(50, 0, 250, 300);
        assertEquals(0, selection.getLeft());
        // another picture's config drops the shown one, so the next measure loads the new picture
        manager.setConfig(view, "{\"uri\":\"file:///other.jpg\",\"width\":400,\"height\":300,"
                + "\"boxes\":[{\"boxId\":1,\"top\":0,\"left\":0,\"width\":100,\"height\":100}]}");
        assertEquals(null, selection.getDrawable());
    }

    @Test
    public void scrollCoordinatorCollapsesItsHeaderNoFurtherThanTheFixedPart() throws Exception {
        ReactScrollCoordinatorViewManager2 manager = viewManager("ReactScrollCoordinatorView2");
        ReactScrollCoordinatorView2 view = new ReactScrollCoordinatorView2(themedContext());
        view.setId(9);
        manager.addView(view, new View(host.context), 0);
        manager.addView(view, new View(host.context), 1);
        float density = host.context.getResources().getDisplayMetrics().density;
        manager.setHeaderHeight(view, 200 / density);
        manager.setStopY(view, 50 / density);

        manager.receiveCommand(view, 2, JavaOnlyArray.of(80 / density, false));
        View container = ((ViewGroup) view).getChildAt(0);
        assertEquals(-80f, container.getTranslationY(), 0.5f);
        assertEquals("onScrollEnd {}", sent.get(sent.size() - 1));
        assertTrue(sent.get(0).startsWith("onHeaderMoveRSCV"));

        manager.receiveCommand(view, 2, JavaOnlyArray.of(1000, false));
        assertEquals(-150f, container.getTranslationY(), 0.5f);

        // placed at (50, 100) in its parent, 400 x 800: the container is laid out inside it
        view.layout(50, 100, 450, 900);
        assertEquals(0, container.getLeft());
        assertEquals(800 + 150, container.getBottom());
    }

    private File picture(int width, int height) throws Exception {
        File file = new File(host.context.getCacheDir(), "picture.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    @Test
    public void gaMediaControllerResizesAndCropsForItsHostOnly() throws Exception {
        ReactTestHost.HostActivity activity = host.showHost();
        MediaControllerModule media = host.module("GAMediaController");
        String image = picture(400, 300).getAbsolutePath();

        TestPromise resized = new TestPromise();
        media.resizeImage(7, "{\"image\":\"" + image + "\",\"maxWidth\":100,\"maxHeight\":100}", resized);
        JsonObject answer = JsonParser.parseString((String) resized.await()).getAsJsonObject();
        assertEquals(0, answer.get("error").getAsInt());
        JsonObject data = answer.getAsJsonObject("data");
        assertEquals(100, data.get("width").getAsInt());
        assertEquals(75, data.get("height").getAsInt());
        Bitmap written = BitmapFactory.decodeFile(Uri.parse(data.get("image").getAsString()).getPath());
        assertEquals(100, written.getWidth());

        TestPromise cropped = new TestPromise();
        media.cropImage(7, "{\"image\":\"" + image + "\",\"x\":350,\"y\":0,\"width\":100,\"height\":100}", cropped);
        assertEquals("{\"error\":1,\"errorMessage\":\"crop outside the image\"}", cropped.await());

        // of three picked images, a call for two at most gets the first two
        TestPromise picked = new TestPromise();
        media.getImage(7, "{\"maxCount\":2}", picked);
        shadowOf(Looper.getMainLooper()).idle();
        ClipData clip = ClipData.newRawUri("images", Uri.parse("content://media/1"));
        clip.addItem(new ClipData.Item(Uri.parse("content://media/2")));
        clip.addItem(new ClipData.Item(Uri.parse("content://media/3")));
        Intent result = new Intent();
        result.setClipData(clip);
        host.context.onActivityResult(activity, shadowOf(activity).getNextStartedActivityForResult().requestCode, Activity.RESULT_OK, result);
        assertEquals("{\"error\":0,\"data\":{\"images\":[\"content://media/1\",\"content://media/2\"]}}", picked.await());

        // another React view's call is not answered by this host
        TestPromise other = new TestPromise();
        media.cropImage(8, "{\"image\":\"" + image + "\",\"x\":0,\"y\":0,\"width\":10,\"height\":10}", other);
        assertEquals(null, other.await());
    }
}
