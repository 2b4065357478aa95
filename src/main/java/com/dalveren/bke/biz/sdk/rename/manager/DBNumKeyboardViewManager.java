/*
 * Exposes a numeric keyboard widget to React Native as GANumKeyboard. Each view reports key
 * presses through a single direct event, topOnInput, which is delivered to the JavaScript prop
 * onInput with a string field named data. That field holds the key text for an added key, "back"
 * for delete and "done" for confirm. Requests to switch between the number, character and special
 * layouts go to LoginFragmentResetSpi and are not sent to JavaScript. The type prop selects the
 * layout, and the visible prop shows or hides the view with or without animation.
 */
package com.dalveren.bke.biz.sdk.rename.manager;

import android.view.View;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.shopee.react.bridge.Arguments;
import com.facebook.shopee.react.common.MapBuilder;
import com.facebook.shopee.react.uimanager.SimpleViewManager;
import com.facebook.shopee.react.uimanager.ThemedReactContext;
import com.dalveren.bke.biz.sdk.rename.utils.SendSendReactEventImpl;
import com.dalveren.bke.lib.commonui.widget.keyboard.KeyboardBaseView;
import com.dalveren.bke.lib.commonui.widget.keyboard.KeyboardView;
import com.dalveren.bke.lib.commonui.widget.keyboard.LoginFragmentResetSpi;
import com.dalveren.bke.lib.log.SLog;

import java.util.Map;

// 数字键盘
@ReactModule(name = DBNumKeyboardViewManager.REACT_CLASS)
public class DBNumKeyboardViewManager extends SimpleViewManager<KeyboardView> {
    protected static final String REACT_CLASS = "GANumKeyboard";

    public static final String TAG = "DBNumKeyboardViewManager";

    public static final String TOP_ON_INPUT = "topOnInput";

    @Override
    public String getName() {
        return REACT_CLASS;
    }

    @Nullable
    @Override
    public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        MapBuilder.Builder builder = MapBuilder.builder();
        // Every key callback dispatches under this one name, so JavaScript tells presses apart
        // only by the data string.
        builder.put(TOP_ON_INPUT, MapBuilder.of("registrationName", "onInput"));
        return builder.build();
    }

    /**
     * Replaces the layout type 0 set in createViewInstance whenever JavaScript sends the prop.
     */
    @ReactProp(name = "type")
    public void setNumKbdType(KeyboardView view, int type) {
        view.setKeyBoardType(type);
    }

    @ReactProp(name = "visible")
    public void setVisible(KeyboardView view, ReadableMap data) {
        boolean showAnim = data.getBoolean("showAnim");
        boolean isVisible = data.getBoolean("isVisible");
        SLog.d(TAG, "---setVisible--- %s, %s", showAnim, isVisible);
        if (isVisible) {
            if (showAnim) {
                view.show();
            } else {
                view.setVisibility(View.VISIBLE);
            }
        } else {
            if (showAnim) {
                view.hide();
            } else {
                // INVISIBLE rather than GONE keeps the keyboard's space in the layout when it is
                // hidden without animation.
                view.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public KeyboardView createViewInstance(ThemedReactContext reactContext) {
        KeyboardView keyboardView = new KeyboardView(reactContext, null, false);
        // Starts on layout type 0 with the confirm key enabled, so a confirm press can produce the
        // "done" event before any prop arrives.
        keyboardView.setKeyBoardType(0);
        keyboardView.setConfirmKeyEnable(true);
        keyboardView.setKeyClickCallBack(new KeyboardBaseView.KeyClickCallBack() {
            @Override
            public void onKeyAdd(String key) {
                WritableMap params = Arguments.createMap();
                params.putString("data", key);
                SendSendReactEventImpl.dispatchEventToRn(reactContext, keyboardView.getId(), TOP_ON_INPUT, params);
            }

            @Override
            public void onKeyDelete() {
                WritableMap params = Arguments.createMap();
                params.putString("data", "back");
                SendSendReactEventImpl.dispatchEventToRn(reactContext, keyboardView.getId(), TOP_ON_INPUT, params);
            }

            @Override
            public void onKeyShowNumKeyboard() {
                // Hands this callback to the switch request instead of emitting an event, so
                // JavaScript is not told about layout changes.
                LoginFragmentResetSpi.showNumKeyboard(this);
            }

            @Override
            public void onKeyConfirm() {
                WritableMap params = Arguments.createMap();
                params.putString("data", "done");
                SendSendReactEventImpl.dispatchEventToRn(reactContext, keyboardView.getId(), TOP_ON_INPUT, params);
            }

            @Override
            public void onKeyShowCharKeyboard() {
                LoginFragmentResetSpi.showCharKeyboard(this);
            }

            @Override
            public void onKeyShowSpecialKeyboard() {
                LoginFragmentResetSpi.showSpecialKeyboard(this);
            }
        });
        return keyboardView;
    }
}
