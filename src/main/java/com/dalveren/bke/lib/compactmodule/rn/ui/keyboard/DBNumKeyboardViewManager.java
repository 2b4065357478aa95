/*
 * Exposes a native numeric keyboard view to React Native under the name returned by getName, and
 * relays key presses back to JS as "onInput" events. createViewInstance builds each KeyboardView
 * with type 0 and an enabled confirm key. It then registers a callback that turns delete, add and
 * confirm presses into a map carrying one "data" string, sent to that view's React tag. The "type"
 * and "visible" props are applied to the view after creation, whenever the JS side sets them.
 */
package com.dalveren.bke.lib.compactmodule.rn.ui.keyboard;

import android.view.View;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.dalveren.bke.lib.commonui.widget.keyboard.KeyboardBaseView;
import com.dalveren.bke.lib.commonui.widget.keyboard.KeyboardView;
import com.dalveren.bke.lib.log.SLog;

import java.util.Map;

@ReactModule(name = DBNumKeyboardViewManager.REACT_CLASS)
public class DBNumKeyboardViewManager extends SimpleViewManager<KeyboardView> {
    public static final String TAG = DBNumKeyboardViewManager.class.getSimpleName();

    protected static final String REACT_CLASS = "GANumKeyboard";

    /**
     * Registers "onInput" as a direct event so JS receives it through a prop of the same name; the
     * name must match the one passed to receiveEvent below.
     */
    @Override
    public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        MapBuilder.Builder<String, Object> builder = MapBuilder.builder();
        builder.put("onInput", MapBuilder.of("registrationName", "onInput"));
        return builder.build();
    }

    /**
     * The int goes straight to setKeyBoardType and replaces the 0 set in createViewInstance.
     */
    @ReactProp(name = "type")
    public void setNumKbdType(KeyboardView keyboardView, int key) {
        keyboardView.setKeyBoardType(key);
    }

    /**
     * 设置键盘的显示和隐藏（动画）
     *
     * @param keyboardView
     * @param readableMap
     */
    @ReactProp(name = "visible")
    public void setVisible(KeyboardView keyboardView, ReadableMap readableMap) {
        // Both flags arrive in one map prop, so JS sends them together; showAnim chooses between
        // the view's animated show or hide and an immediate visibility change.
        final boolean showAnim = readableMap.getBoolean("showAnim");
        final boolean isVisible = readableMap.getBoolean("isVisible");
        SLog.d(TAG, "---setVisible--- %s, %s", showAnim, isVisible);

        if (isVisible) {
            if (showAnim) {
                keyboardView.show();
            } else {
                keyboardView.setVisibility(View.VISIBLE);
            }
        } else {
            if (showAnim) {
                keyboardView.hide();
            } else {
                // INVISIBLE rather than GONE, so the hidden keyboard keeps its layout space.
                keyboardView.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public KeyboardView createViewInstance(final ThemedReactContext reactContext) {
        final KeyboardView dbKeyboardNumView = new KeyboardView(reactContext, null, false);
        dbKeyboardNumView.setKeyBoardType(0);
        dbKeyboardNumView.setConfirmKeyEnable(true);
        dbKeyboardNumView.setKeyClickCallBack(new KeyboardBaseView.KeyClickCallBack() {
            @Override
            public void onKeyDelete() {
                // Delete is reported as "back", confirm as "done", and any other key as its own
                // text, so JS tells them apart by this one string.
                WritableMap event = Arguments.createMap();
                event.putString("data", "back");
                // getId() is the React tag of the view, which routes the event to this view
                // instance on the JS side.
                reactContext.getJSModule(RCTEventEmitter.class).receiveEvent(dbKeyboardNumView.getId(), "onInput", event);
            }

            @Override
            public void onKeyAdd(String text) {
                WritableMap event = Arguments.createMap();
                event.putString("data", text);
                reactContext.getJSModule(RCTEventEmitter.class).receiveEvent(dbKeyboardNumView.getId(), "onInput", event);
            }

            @Override
            public void onKeyConfirm() {
                WritableMap event = Arguments.createMap();
                event.putString("data", "done");
                reactContext.getJSModule(RCTEventEmitter.class).receiveEvent(dbKeyboardNumView.getId(), "onInput", event);
            }

        });
        return dbKeyboardNumView;
    }

    @Override
    public String getName() {
        return REACT_CLASS;
    }
}
