/*
 * React Native view manager that registers DBCreatePasswordView under the JavaScript name held in
 * NAME and forwards the message, tips and title props to the view. It turns the view's onNext
 * callback into a direct event. createViewInstance attaches the callback before returning each
 * view, so every instance reports to JavaScript through its own view id.
 */
package com.dalveren.bke.biz.user.rn.ui.verify.password;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.dalveren.bke.lib.abstractcore.AdapterCore;

import java.util.Map;

public class DBCreatePasswordViewManager extends SimpleViewManager<DBCreatePasswordView> {

    public final String NAME = "SDBCreatePwdView";
    private static final String TAG = "DBCreatePasswordViewManager";
    private static final String EVENT_ON_NEXT = "onNext";

    /**
     * Exports onNext as a direct event whose registrationName is also onNext, so the JavaScript
     * component receives it as an onNext prop.
     */
    @Override
    public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        MapBuilder.Builder<String, Object> builder = MapBuilder.builder();
        builder.put(EVENT_ON_NEXT, MapBuilder.of("registrationName", EVENT_ON_NEXT));
        return builder.build();
    }

    /**
     * React Native calls these setters when the matching prop changes; each logs the value and
     * passes it unchanged to the view.
     */
    @ReactProp(name = "message")
    public void setMessage(DBCreatePasswordView dbPasswordVerifyView, String message) {
        AdapterCore.getLogHandler().d(TAG, "---setMessage--- " + message);
        dbPasswordVerifyView.setMessage(message);
    }

    @ReactProp(name = "tips")
    public void setTips(DBCreatePasswordView dbCreatePasswordView, String tips) {
        AdapterCore.getLogHandler().d(TAG, "---setTips--- " + tips);
        dbCreatePasswordView.setTips(tips);
    }

    @ReactProp(name = "title")
    public void setTitle(DBCreatePasswordView dbPasswordVerifyView, String title) {
        AdapterCore.getLogHandler().d(TAG, "---setTitle--- " + title);
        dbPasswordVerifyView.setTitle(title);
    }

    @NonNull
    @Override
    public String getName() {
        return NAME;
    }

    @NonNull
    @Override
    public DBCreatePasswordView createViewInstance(@NonNull ThemedReactContext reactContext) {
        DBCreatePasswordView dbCreatePasswordView = new DBCreatePasswordView(reactContext);
        dbCreatePasswordView.setCallback(new DBCreatePasswordView.Callback() {
            @Override
            public void onNext(String password, String ek, String random) {
                // The event payload carries the three callback arguments under the keys password,
                // ek and random, and is dispatched to this view's id so it reaches the component
                // that rendered this instance.
                WritableMap writableMap = Arguments.createMap();
                writableMap.putString("password", password);
                writableMap.putString("ek", ek);
                writableMap.putString("random", random);
                reactContext.getJSModule(RCTEventEmitter.class).receiveEvent(dbCreatePasswordView.getId(), EVENT_ON_NEXT, writableMap);
            }
        });
        return dbCreatePasswordView;
    }
}
