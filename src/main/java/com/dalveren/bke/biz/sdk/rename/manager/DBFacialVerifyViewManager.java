/*
 * Exposes a native facial verification view to React Native as the component SDBFacialVerifyView.
 * createViewInstance attaches a callback to each view that turns its onNext and onFlashScene
 * callbacks into the direct events topOnNext and topOnFlashScene.
 * getExportedCustomDirectEventTypeConstants maps those events to the JavaScript props onNext and
 * onFlashScene. Two props are passed straight to the view. Commands arrive either by name or by
 * the integer from getCommandsMap, and both receiveCommand overloads route them to the same
 * private handlers.
 */
package com.dalveren.bke.biz.sdk.rename.manager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.shopee.react.bridge.Arguments;
import com.facebook.shopee.react.common.MapBuilder;
import com.facebook.shopee.react.uimanager.SimpleViewManager;
import com.facebook.shopee.react.uimanager.ThemedReactContext;
import com.dalveren.bke.biz.sdk.rename.utils.SendSendReactEventImpl;
import com.dalveren.bke.biz.user.rn.module.scene.FacialData;
import com.dalveren.bke.biz.user.rn.ui.verify.facial.DBFacialVerifyView;
import com.dalveren.bke.lib.abstractcore.AdapterCore;

import java.util.Map;

@ReactModule(name = DBFacialVerifyViewManager.REACT_CLASS)
public class DBFacialVerifyViewManager extends SimpleViewManager<DBFacialVerifyView> {
    /**
     * Name JavaScript uses to look up this component; getName and the ReactModule annotation both
     * use it.
     */
    public static final String REACT_CLASS = "SDBFacialVerifyView";
    private static final String TAG = "DBFacialVerifyViewManager";
    /**
     * Each native event name (the top form) is paired with the JavaScript prop it is delivered to;
     * the pairing is declared in getExportedCustomDirectEventTypeConstants and must match the
     * names passed to dispatchEventToRn.
     */
    public static final String EVENT_ON_NEXT = "onNext";
    public static final String TOP_EVENT_ON_NEXT = "topOnNext";
    public static final String EVENT_ON_FLASH_SCENE = "onFlashScene";
    public static final String TOP_EVENT_ON_FLASH_SCENE = "topOnFlashScene";
    /**
     * Each command name and its integer id must stay paired in getCommandsMap, because one
     * receiveCommand overload switches on the name and the other on the id.
     */
    private static final String START_SESSION = "startSession";
    private static final String STOP_SESSION = "stopSession";
    private static final String DIS_MISS_LOADING = "dismissLoading";
    private static final int COMMAND_START_SESSION = 0;
    private static final int COMMAND_STOP_SESSION = 1;
    private static final int COMMAND_DISMISS_LOADING = 2;

    @Override
    @NonNull
    public String getName() {
        return REACT_CLASS;
    }

    @NonNull
    @Override
    public DBFacialVerifyView createViewInstance(@NonNull ThemedReactContext reactContext) {
        DBFacialVerifyView facialVerifyView = new DBFacialVerifyView(reactContext);
        // The callback captures reactContext and reads the view's id only when it fires, so each
        // event goes to the React tag the view holds at that moment.
        facialVerifyView.setCallback(new DBFacialVerifyView.Callback() {
            @Override
            public void onNext(DBFacialVerifyView view, FacialData event) {
                AdapterCore.getLogHandler().d(TAG, "---onNext---");
                // A missing photo list is replaced with an empty array, so the event always
                // carries a photoReference array; this writes back into the event object itself.
                if (event.photoReference == null) {
                    event.photoReference = new String[0];
                }
                WritableMap params = Arguments.createMap();
                params.putString("livenessCheckResult", event.livenessCheckResult);
                params.putArray("photoReference", Arguments.fromArray(event.photoReference));
                params.putString("lcType", event.lcType);
                params.putString("uuid", event.uuid);
                params.putString("lcRequestId", event.lcRequestId);
                params.putString("fvVersion", event.fvVersion);
                // The keys put into params above form the payload JavaScript receives in its
                // onNext handler.
                SendSendReactEventImpl.dispatchEventToRn(reactContext, view.getId(), TOP_EVENT_ON_NEXT, params);
            }

            @Override
            public void onFlashScene(DBFacialVerifyView view, int color) {
                // Masking with 0xFFFFFF drops the alpha byte, and %06X zero-pads to six upper-case
                // hex digits, so 0xFF00FF00 becomes #00FF00 and 0x000000FF becomes #0000FF.
                String colorHex = String.format("#%06X",  0xFFFFFF & color);
                AdapterCore.getLogHandler().d(TAG, "--onFlashScene-- " + colorHex);
                WritableMap params = Arguments.createMap();
                params.putString("color", colorHex);
                SendSendReactEventImpl.dispatchEventToRn(reactContext, view.getId(), TOP_EVENT_ON_FLASH_SCENE, params);
            }
        });
        return facialVerifyView;
    }

    @Nullable
    @Override
    public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        // Registers both events as direct events, so each is delivered only to the component whose
        // view id it carries and does not bubble.
        MapBuilder.Builder builder = MapBuilder.builder();
        builder.put(TOP_EVENT_ON_NEXT, MapBuilder.of("registrationName", EVENT_ON_NEXT));
        builder.put(TOP_EVENT_ON_FLASH_SCENE, MapBuilder.of("registrationName", EVENT_ON_FLASH_SCENE));
        return builder.build();
    }

    /**
     * The JavaScript prop is named enableTurnInteraction while the view method is
     * setEnableInteraction; renaming either side breaks the link.
     */
    @ReactProp(name = "enableTurnInteraction")
    public void setEnableInteraction(DBFacialVerifyView viewG, boolean enable) {
        AdapterCore.getLogHandler().d(TAG, "---setEnableInteraction--- " + enable);
        viewG.setEnableInteraction(enable);
    }

    @ReactProp(name = "fvVersion")
    public void setFvVersion(DBFacialVerifyView viewG, String fvVersion) {
        AdapterCore.getLogHandler().d(TAG, "---setFvVersion--- " + fvVersion);
        viewG.setFvVersion(fvVersion);
    }

    @Nullable
    @Override
    public Map<String, Integer> getCommandsMap() {
        return MapBuilder.of(
                START_SESSION, COMMAND_START_SESSION,
                STOP_SESSION, COMMAND_STOP_SESSION,
                DIS_MISS_LOADING, COMMAND_DISMISS_LOADING
        );
    }

    @Override
    public void receiveCommand(@NonNull DBFacialVerifyView root, int commandId, @Nullable ReadableArray args) {
        AdapterCore.getLogHandler().d(TAG, "commandId: " + commandId + ", args: " + args);
        // Unknown ids are only logged and leave the view unchanged.
        switch (commandId) {
            case COMMAND_START_SESSION:
                startSession(root);
                break;
            case COMMAND_STOP_SESSION:
                stopSession();
                break;
            case COMMAND_DISMISS_LOADING:
                dismissLoading(root);
                break;
            default:
                AdapterCore.getLogHandler().w(TAG, "unknown commandId: " + commandId);
                break;
        }
    }

    @Override
    public void receiveCommand(@NonNull DBFacialVerifyView root, String commandId, @Nullable ReadableArray args) {
        AdapterCore.getLogHandler().d(TAG, "commandId: " + commandId + ", args: " + args);
        switch (commandId) {
            case START_SESSION:
                startSession(root);
                break;
            case STOP_SESSION:
                stopSession();
                break;
            case DIS_MISS_LOADING:
                dismissLoading(root);
                break;
            default:
                AdapterCore.getLogHandler().w(TAG, "unknown commandId: " + commandId);
                break;
        }
    }

    private void startSession(DBFacialVerifyView root) {
        AdapterCore.getLogHandler().d(TAG, "--startSession--");
    }

    private void stopSession() {
        AdapterCore.getLogHandler().d(TAG, "--stopSession--");
    }

    private void dismissLoading(DBFacialVerifyView root) {
        AdapterCore.getLogHandler().d(TAG, "--dismissLoading--");
        // The helper may be null, in which case the command does nothing beyond the log line;
        // getHelper is read a second time for the call.
        if (root.getHelper() != null) {
            root.getHelper().dismissLoading();
        }
    }
}
