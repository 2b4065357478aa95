/*
 * Exposes DBFacialVerifyView to React Native under the name "SDBFacialVerifyView". JS props are
 * routed to the view's setters, and JS commands are mapped to integer ids. The view's callback
 * results are turned into direct events: onNext carries the verification result fields, and
 * onFlashScene carries a hex color. Each event goes to the JS component identified by the view's
 * id.
 */
package com.dalveren.bke.biz.user.rn.ui.verify.facial;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.dalveren.bke.biz.user.rn.module.scene.FacialData;
import com.dalveren.bke.lib.abstractcore.AdapterCore;

import java.util.Map;

@ReactModule(name = DBFacialVerifyViewManager.REACT_CLASS)
public class DBFacialVerifyViewManager extends SimpleViewManager<DBFacialVerifyView> {

    /**
     * JS code must use exactly this name to render the view; getName returns it.
     */
    public static final String REACT_CLASS = "SDBFacialVerifyView";
    private static final String TAG = "DBFacialVerifyViewManager";

    private static final int COMMAND_START_SESSION = 0;
    private static final int COMMAND_STOP_SESSION = 1;
    private static final int COMMAND_DISMISS_LOADING = 2;

    private static final String EVENT_ON_NEXT = "onNext";
    private static final String EVENT_ON_FLASH_SCENE = "onFlashScene";


    @NonNull
    @Override
    public String getName() {
        return REACT_CLASS;
    }

    @Override
    public Map<String, Integer> getCommandsMap() {
        return MapBuilder.of("startSession", COMMAND_START_SESSION,
                "stopSession", COMMAND_STOP_SESSION,
                "dismissLoading", COMMAND_DISMISS_LOADING);
    }

    @Override
    public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        MapBuilder.Builder<String, Object> builder = MapBuilder.builder();
        builder.put(EVENT_ON_NEXT, MapBuilder.of("registrationName", EVENT_ON_NEXT));
        builder.put(EVENT_ON_FLASH_SCENE, MapBuilder.of("registrationName", EVENT_ON_FLASH_SCENE));
        return builder.build();
    }

    @NonNull
    @Override
    public DBFacialVerifyView createViewInstance(@NonNull final ThemedReactContext reactContext) {
        DBFacialVerifyView view = new DBFacialVerifyView(reactContext);

        view.setCallback(new DBFacialVerifyView.Callback() {
            @Override
            public void onNext(DBFacialVerifyView view, FacialData result) {
                AdapterCore.getLogHandler().d(TAG, "---onNext---");
                // A null result or a null photoReference is replaced by an empty value, so the map
                // always holds every key and fromArray never receives null.
                FacialData fd = result != null ? result : new FacialData();
                fd.photoReference = fd.photoReference != null ? fd.photoReference : new String[]{};
                WritableMap map = Arguments.createMap();
                map.putString("livenessCheckResult", fd.livenessCheckResult);
                map.putArray("photoReference", Arguments.fromArray(fd.photoReference));
                map.putString("lcType", fd.lcType);
                map.putString("uuid", fd.uuid);
                map.putString("lcRequestId", fd.lcRequestId);
                map.putString("fvVersion", fd.fvVersion);
                // view.getId() is the React tag, so the event reaches only the component that owns
                // this view.
                reactContext.getJSModule(RCTEventEmitter.class).receiveEvent(view.getId(), EVENT_ON_NEXT, map);
            }

            @Override
            public void onFlashScene(DBFacialVerifyView view, int color) {
                // Masking with 0xFFFFFF drops the alpha byte; for example, 0xFF00FF80 becomes
                // "#00FF80". The width of 6 keeps leading zeros, so 0xFF0000FF gives "#0000FF".
                String hexColor = String.format("#%06X", (0xFFFFFF & color));
                AdapterCore.getLogHandler().d(TAG, "--onFlashScene-- " + hexColor);
                WritableMap map = Arguments.createMap();
                map.putString("color", hexColor);
                reactContext.getJSModule(RCTEventEmitter.class).receiveEvent(view.getId(), EVENT_ON_FLASH_SCENE, map);
            }
        });

        return view;
    }

    /**
     * React calls this setter whenever the JS fvVersion prop changes; the view then rebuilds its
     * frame processor.
     */
    @ReactProp(name = "fvVersion")
    public void setFvVersion(DBFacialVerifyView view, String fvVersion) {
        AdapterCore.getLogHandler().d(TAG, "---setFvVersion--- " + fvVersion);
        view.setFvVersion(fvVersion);
    }

    @ReactProp(name = "enableTurnInteraction")
    public void setEnableInteraction(DBFacialVerifyView view, boolean isEnableInteraction) {
        AdapterCore.getLogHandler().d(TAG, "---setEnableInteraction--- " + isEnableInteraction);
        view.setEnableInteraction(isEnableInteraction);
    }

    @Override
    public void receiveCommand(@NonNull DBFacialVerifyView view, int commandId, ReadableArray args) {
        AdapterCore.getLogHandler().d(TAG, "commandId: " + commandId + ", args: " + args);
        switch (commandId) {
            case COMMAND_START_SESSION:
                startSession(view);
                break;
            case COMMAND_STOP_SESSION:
                stopSession();
                break;
            case COMMAND_DISMISS_LOADING:
                dismissLoading(view);
                break;
            default:
                AdapterCore.getLogHandler().w(TAG, "unknown commandId: " + commandId);
                break;
        }
    }

    private void startSession(DBFacialVerifyView view) {
        AdapterCore.getLogHandler().d(TAG, "--startSession--");
    }

    private void stopSession() {
        AdapterCore.getLogHandler().d(TAG, "--stopSession--");
    }

    private void dismissLoading(DBFacialVerifyView view) {
        AdapterCore.getLogHandler().d(TAG, "--dismissLoading--");
        // The helper is checked before dismissLoading is called on it.
        if (view.getHelper() != null) {
            view.getHelper().dismissLoading();
        }
    }

}
