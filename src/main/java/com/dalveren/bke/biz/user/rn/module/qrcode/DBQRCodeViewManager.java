/*
 * Registers the scanner view with React Native under the name SDBQRCodeView. It creates each
 * DBQRCodeView, applies JS props to it, maps JS commands to native calls, and turns native
 * callbacks into direct events. getCommandsMap and receiveCommand share the integer constants, so
 * JS command names resolve to the ids switched on there. Every exported event name is registered
 * under itself and is the same string passed to receiveEvent. closeAlbum and part of stopLoading
 * act on whichever activity is current rather than on the view.
 */
package com.dalveren.bke.biz.user.rn.module.qrcode;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.dalveren.bke.biz.user.user_extra.databinding.BkeLayoutQrcodeViewBinding;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.log.SLog;
import com.dalveren.bke.lib.toolkit.AppManager;

import java.util.Map;

@ReactModule(name = DBQRCodeViewManager.REACT_CLASS)
public class DBQRCodeViewManager extends SimpleViewManager<DBQRCodeView> {

    public static final String REACT_CLASS = "SDBQRCodeView";
    /**
     * Command ids sent from JS; each must appear both in getCommandsMap and in the switch in
     * receiveCommand.
     */
    private static final int COMMAND_START_SESSION = 0;
    private static final int COMMAND_STOP_SESSION = 1;
    private static final int COMMAND_START_LOADING = 2;
    private static final int COMMAND_STOP_LOADING = 3;
    private static final int COMMAND_CLOSE_ALBUM = 4;
    /**
     * The event name is also the JS prop name through registrationName; for example, onMyQRClick
     * is fired from onTransform.
     */
    private static final String EVENT_ON_NEXT = "onNext";
    private static final String EVENT_ON_BACK = "onBack";
    private static final String EVENT_ON_TRANSFORM = "onMyQRClick";
    private static final String EVENT_ON_CLICK_DESC = "onDescriptionClick";
    private static final String EVENT_ON_CLICK_MENU = "onMenuClick";

    private static final String TAG = "DBQRCodeViewManager";

    @NonNull
    @Override
    public String getName() {
        return REACT_CLASS;
    }

    @ReactProp(name = "title")
    public void setTitle(@NonNull final DBQRCodeView view, final String title) {
        AdapterCore.getLogHandler().d(TAG, "---setTitle--- " + title);
        view.setTitle(title);
    }

    @ReactProp(name = "type")
    public void setType(@NonNull final DBQRCodeView view, final int intType) {
        AdapterCore.getLogHandler().d(TAG, "---setType--- " + intType);
        // Out-of-range ints are rejected before values() is indexed; with two constants, only 0
        // (TRANSFER) and 1 (CARD) pass.
        if (intType >= UiType.values().length || intType < 0) {
            AdapterCore.getLogHandler().e(TAG, "invalid type");
            return;
        }
        UiType type = UiType.values()[intType];
        // CARD hides the flash, album and my-QR buttons and shows the menu icon; TRANSFER leaves
        // the layout as inflated.
        if (type == UiType.CARD) {
            BkeLayoutQrcodeViewBinding viewBinding = view.getViewBinding();
            viewBinding.rlQrcodeViewFlash.setVisibility(View.GONE);
            viewBinding.rlQrcodeViewAlbum.setVisibility(View.GONE);
            viewBinding.rlQrcodeViewMyQr.setVisibility(View.GONE);
            viewBinding.ivQrcodeScanViewMenu.setVisibility(View.VISIBLE);
        }
    }

    @ReactProp(name = "clickableDescription")
    public void setClickableDescription(@NonNull final DBQRCodeView view, final String description) {
        AdapterCore.getLogHandler().d(TAG, "---clickableDescription--- " + description);
        // Setting this prop also makes the description row clickable, which is what allows
        // onDescriptionClick to fire.
        view.setClickableDesc(description);
    }

    @Nullable
    @Override
    public Map<String, Integer> getCommandsMap() {
        // Five name/id pairs; the ids are the values switched on in receiveCommand.
        return MapBuilder.of(
                "startSession",
                COMMAND_START_SESSION,
                "stopSession",
                COMMAND_STOP_SESSION,
                "startLoading",
                COMMAND_START_LOADING,
                "stopLoading",
                COMMAND_STOP_LOADING,
                "closeAlbum",
                COMMAND_CLOSE_ALBUM
        );
    }


    @Nullable
    @Override
    public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        MapBuilder.Builder<String, Object> builder = MapBuilder.builder();
        // Each event is exported as a direct event whose registrationName equals its name, so JS
        // listens through a prop of the same name.
        builder.put(EVENT_ON_NEXT, MapBuilder.of("registrationName", EVENT_ON_NEXT));
        builder.put(EVENT_ON_BACK, MapBuilder.of("registrationName", EVENT_ON_BACK));
        builder.put(EVENT_ON_TRANSFORM, MapBuilder.of("registrationName", EVENT_ON_TRANSFORM));
        builder.put(EVENT_ON_CLICK_DESC, MapBuilder.of("registrationName", EVENT_ON_CLICK_DESC));
        builder.put(EVENT_ON_CLICK_MENU, MapBuilder.of("registrationName", EVENT_ON_CLICK_MENU));
        return builder.build();
    }

    @Override
    @NonNull
    public DBQRCodeView createViewInstance(@NonNull final ThemedReactContext reactContext) {
        DBQRCodeView scanView = new DBQRCodeView(reactContext);
        // The callback closes over reactContext and sends each event to the React tag given by
        // view.getId(); click events carry an empty map.
        scanView.setCallback(new QRCodeCallback() {
            @Override
            public void onBack(DBQRCodeView view) {
                AdapterCore.getLogHandler().d(TAG, "---onBack---");
                WritableMap event = Arguments.createMap();
                reactContext.getJSModule(RCTEventEmitter.class)
                        .receiveEvent(view.getId(), EVENT_ON_BACK, event);
            }

            @Override
            public void onClickDesc(@NonNull DBQRCodeView view) {
                AdapterCore.getLogHandler().d(TAG, "--onClickDesc--");
                WritableMap event = Arguments.createMap();
                reactContext.getJSModule(RCTEventEmitter.class)
                        .receiveEvent(view.getId(), EVENT_ON_CLICK_DESC, event);
            }

            @Override
            public void onClickMenu(@NonNull DBQRCodeView view) {
                AdapterCore.getLogHandler().d(TAG, "--onClickMenu--");
                WritableMap event = Arguments.createMap();
                reactContext.getJSModule(RCTEventEmitter.class)
                        .receiveEvent(view.getId(), EVENT_ON_CLICK_MENU, event);
            }

            @Override
            public void onTransform(DBQRCodeView view) {
                SLog.d(TAG, "---onTransform---");
                WritableMap event = Arguments.createMap();
                reactContext.getJSModule(RCTEventEmitter.class)
                        .receiveEvent(view.getId(), EVENT_ON_TRANSFORM, event);
            }

            @Override
            public void onNext(DBQRCodeView view, String result, boolean hasQRCode, int codeType) {
                AdapterCore.getLogHandler().d(TAG, "---onNext---:" + result + "   hasQRCode:" + hasQRCode + "   type:" + codeType);
                WritableMap event = Arguments.createMap();
                // qrCode may be null or empty, and hasQRCode is then false, because DBQRCodeView
                // derives the flag from the text.
                event.putString("qrCode", result);
                event.putBoolean("hasQRCode", hasQRCode);
                event.putInt("type", codeType);
                reactContext.getJSModule(RCTEventEmitter.class)
                        .receiveEvent(view.getId(), EVENT_ON_NEXT, event);
            }
        });
        return scanView;
    }

    @Override
    public void receiveCommand(@NonNull DBQRCodeView root, int commandId, @Nullable ReadableArray args) {
        AdapterCore.getLogHandler().d(TAG, "commandId: " + commandId + ", args: " + args);

        // Each constant selects one method regardless of case order; unknown ids are only logged.
        switch (commandId) {
            case COMMAND_START_SESSION:
                startSession(root);
                break;
            case COMMAND_STOP_SESSION:
                stopSession(root);
                break;
            case COMMAND_STOP_LOADING:
                stopLoading(root);
                break;
            case COMMAND_START_LOADING:
                startLoading(root);
                break;
            case COMMAND_CLOSE_ALBUM:
                // Ignores both the view and args; it acts only when the current activity is the
                // crop screen.
                closeAlbum();
                break;
            default:
                AdapterCore.getLogHandler().w(TAG, "unknown commandId: " + commandId);

        }
    }

    private void startSession(DBQRCodeView qrView) {
        AdapterCore.getLogHandler().d(TAG, "--startSession--");
        qrView.startSession();
    }

    private void stopSession(DBQRCodeView qrView) {
        AdapterCore.getLogHandler().d(TAG, "--stopSession--");
    }

    public void closeAlbum() {
        AdapterCore.getLogHandler().d(TAG, "---closeAlbum---");
        Activity activity = AppManager.getInstance().currentActivity();
        // The crop screen is finished with RESULT_OK so its launcher receives a success result; if
        // any other activity is in front, nothing happens.
        if (activity != null && activity instanceof QRImageCropActivity) {
            QRImageCropActivity cropActivity = (QRImageCropActivity) activity;
            cropActivity.setResult(Activity.RESULT_OK);
            cropActivity.finish();
        }
    }

    public void startLoading(@NonNull DBQRCodeView view) {
        AdapterCore.getLogHandler().d(TAG, "---startLoading---");
        view.startLoading();
    }

    public void stopLoading(@NonNull DBQRCodeView view) {
        AdapterCore.getLogHandler().d(TAG, "---stopLoading---");
        view.stopLoading();
        // Besides the view's own overlay, the crop screen's loading indicator is hidden when that
        // screen is the current activity.
        Activity activity = AppManager.getInstance().currentActivity();
        if (activity != null && activity instanceof QRImageCropActivity) {
            QRImageCropActivity cropActivity = (QRImageCropActivity) activity;
            cropActivity.hideLoading();
        }
    }

    /**
     * Order matters: the type prop indexes values(), so reordering or inserting constants changes
     * which int selects CARD.
     */
    public enum UiType {
        TRANSFER, CARD
    }

}
