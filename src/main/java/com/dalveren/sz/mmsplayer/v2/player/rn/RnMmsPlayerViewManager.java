/*
 * Bridges a React Native component named SSZMMSPlayerView to native MmsPlayerView instances. The
 * framework calls createViewInstance to build each view and routes each JS prop to its @ReactProp
 * setter, which logs the value and forwards it to the view. Once a batch of props has been
 * applied, onAfterUpdateTransaction makes the view refresh. Imperative commands arrive in
 * receiveCommand under the integer ids published by getCommandsMap, and playback events reach JS
 * under the direct-event names exported here. Nearly every method first offers the call to the
 * static perfEntry through a ShPerf helper; when that helper reports the call handled, the method
 * returns at once, with the helper's result where it has one, and the rest of its body is skipped.
 */
package com.dalveren.sz.mmsplayer.v2.player.rn;

import androidx.annotation.NonNull;

import com.appsflyer.internal.interfaces.IAFz3z;
import com.appsflyer.internal.model.AFz2aModel;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.dalveren.perf.ShPerfA;
import com.dalveren.perf.ShPerfB;
import com.dalveren.perf.ShPerfC;
import com.dalveren.sz.livelogreport.deviceSchedule.ConcatLogger;
import com.dalveren.sz.mmsplayer.v2.autoplay.AutoPlayPosition;
import com.dalveren.sz.mmsplayer.v2.player.rn.util.CommandLatencyReporter;
import com.dalveren.sz.mmsplayer.v2.urlgenerate.MmsData;
import com.dalveren.sz.mmsplayercommon.cloud.CloudConfig;
import com.dalveren.sz.mmsplayercommon.util.MmsLog;

import java.util.Map;

public class RnMmsPlayerViewManager extends ViewGroupManager<MmsPlayerView> {
    /**
     * Command ids that receiveCommand compares against; each must equal the value paired with its
     * name in getCommandsMap, or JS commands land in the final logging-only branch.
     */
    private static final int PAUSE = 1;
    private static final int DESTROY = 3;
    private static final int PLAY = 2;
    private static final int SEEK_TO = 4;
    private static final int SET_MUTE = 5;
    private static final int SUSPEND = 6;

    /**
     * Keys read by setAutoPlayControlInfo; section and row come from the nested indexPath map, the
     * other two from the top-level map.
     */
    private static final String KEY_PAGE_CONTROL_ID = "pageControlId";
    private static final String KEY_INDEX_PATH = "indexPath";
    private static final String KEY_SECTION = "section";
    private static final String KEY_USE_AUTO_PLAY_CONTROL = "useAutoPlayControl";
    private static final String KEY_ROW = "row";

    private static final String TAG = "SZMmsPlayerViewManager";

    private static final String NAME = "SSZMMSPlayerView";

    /**
     * Shared by all instances. The ShPerfB and ShPerfC call sites skip their check entirely when
     * it is null, while the ShPerfA call sites pass it on as it is.
     */
    public static IAFz3z perfEntry;
    /**
     * Read in onDropViewInstance; being public, static and non-final, any code can change it for
     * every instance at once, and with the default false a dropped view's player is left untouched
     * by this class.
     */
    public static boolean ENABLE_DESTROY_PLAYER_WHEN_VIEW_DETACHED = false;

    /**
     * Builds a per-view log tag, so lines from several players on one screen can be told apart;
     * for example viewId 42 gives "SZMmsPlayerViewManager@42". When the perf model is on, its
     * result is used as the tag instead.
     */
    private String buildTag(int viewId) {
        AFz2aModel perf = ShPerfA.perf(new Object[]{new Integer(viewId)}, this, perfEntry, false, 3,
                new Class[]{int.class}, String.class);
        if (perf.on) return (String) perf.result;
        return TAG + '@' + viewId;
    }

    @Override
    public boolean canOverrideExistingModule() {
        // Returning true lets this manager register under a name that another module already uses,
        // instead of the framework rejecting the duplicate.
        return true;
    }

    @NonNull
    @Override
    public String getName() {
        // JS must refer to the component by exactly this name.
        return NAME;
    }

    @Override
    public boolean needsCustomLayoutForChildren() {
        // True tells React Native that this view lays out its own children, so the framework does
        // not position them itself.
        return true;
    }

    @NonNull
    @Override
    public MmsPlayerView createViewInstance(@NonNull ThemedReactContext reactContext) {
        AFz2aModel perf = ShPerfA.perf(new Object[]{reactContext}, this, perfEntry, false, 6,
                new Class[]{ThemedReactContext.class}, MmsPlayerView.class);
        if (perf.on) return (MmsPlayerView) perf.result;
        // One new view per JS component instance; onDropViewInstance is where the framework hands
        // it back.
        return new MmsPlayerView(reactContext);
    }

    @Override
    public Map<String, Integer> getCommandsMap() {
        // Copied into a local that shadows the static field, so the null check and the call below
        // see the same value even if the field changes in between.
        IAFz3z perfEntry = RnMmsPlayerViewManager.perfEntry;
        if (perfEntry != null) {
            Object[] perf = ShPerfB.perf(new Object[0], this, perfEntry, false, 7, new Class[0],
                    Map.class);
            // Element 0 is read as the handled flag and element 1 as the result to return in its
            // place.
            if ((Boolean) perf[0]) {
                return (Map) perf[1];
            }
        }
        // Keys are the command names JS dispatches; values are the ids receiveCommand switches on.
        return MapBuilder.of(
                "pause", PAUSE,
                "seekTo", SEEK_TO,
                "destroy", DESTROY,
                "play", PLAY,
                "setMuted", SET_MUTE
                , "suspend", SUSPEND
        );
    }

    @Override
    public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        // Unlike the ShPerfB form, this path makes two calls with identical arguments: on decides
        // whether the entry takes the call, and perf then produces the value returned.
        if (ShPerfC.checkNotNull(perfEntry)
                && ShPerfC.on(new Object[0], this, perfEntry, false, 8, new Class[0], Map.class)) {
            return (Map) ShPerfC.perf(new Object[0], this, perfEntry, false, 8, new Class[0], Map.class);
        }
        // Starts from the superclass's event map so its entries are kept; if super returns null,
        // only the entries added below are exported.
        Map<String, Object> defaultEvent = super.getExportedCustomDirectEventTypeConstants();
        MapBuilder.Builder builder = MapBuilder.builder();
        if (defaultEvent != null) {
            for (Map.Entry<String, Object> entry : defaultEvent.entrySet()) {
                builder.put(entry.getKey(), entry.getValue());
            }
        }
        // Each native event name maps to itself as its JS registration name, so a view emitting
        // onProgress reaches the onProgress prop; a later put with the same key would replace an
        // earlier one.
        builder.put("onBufferEnd", MapBuilder.of("registrationName", "onBufferEnd"));
        builder.put("onBuffering", MapBuilder.of("registrationName", "onBuffering"));
        builder.put("onEnd", MapBuilder.of("registrationName", "onEnd"));
        builder.put("onError", MapBuilder.of("registrationName", "onError"));
        builder.put("onPause", MapBuilder.of("registrationName", "onPause"));
        builder.put("suspend", MapBuilder.of("registrationName", "suspend"));
        builder.put("onPlaying", MapBuilder.of("registrationName", "onPlaying"));
        builder.put("onProgress", MapBuilder.of("registrationName", "onProgress"));
        builder.put("onRecycle", MapBuilder.of("registrationName", "onRecycle"));
        builder.put("onFirstFrameReady", MapBuilder.of("registrationName", "onFirstFrameReady"));
        builder.put("onVideoUrlChanged", MapBuilder.of("registrationName", "onVideoUrlChanged"));
        builder.put("onTaskKeyUpdate", MapBuilder.of("registrationName", "onTaskKeyUpdate"));
        builder.put("onPlayerInfoUpdate", MapBuilder.of("registrationName", "onPlayerInfoUpdate"));
        return builder.build();
    }

    /**
     * The prop setters below share one pattern: perf check, log with buildTag, forward the value
     * to the view; only their departures from it are noted.
     */
    @ReactProp(name = "businessAbTest")
    public void addBusinessAbTest(@NonNull MmsPlayerView player, String json) {
        if (ShPerfC.checkNotNull(perfEntry) && ShPerfC.on(new Object[]{player, json}, this, perfEntry, false, 2,
                new Class[]{MmsPlayerView.class, String.class}, void.class)) {
            ShPerfC.perf(new Object[]{player, json}, this, perfEntry, false, 2,
                    new Class[]{MmsPlayerView.class, String.class}, void.class);
            return;
        }
        MmsLog.logInfo(buildTag(player.getId()), "addBusinessAbTest, businessAbTest: " + json);
        player.addBusinessAbTest(json);
    }

    @ReactProp(name = "autoPlay")
    public void setAutoPlay(MmsPlayerView player, boolean autoPlay) {
        // The boolean travels to the helper boxed as a Byte, 1 for true and 0 for false, while the
        // Class array still declares boolean.class.
        if (ShPerfC.checkNotNull(perfEntry) && ShPerfC.on(new Object[]{player, new Byte((byte) (autoPlay ? 1 : 0))},
                this, perfEntry, false, 17, new Class[]{MmsPlayerView.class, boolean.class}, void.class)) {
            ShPerfC.perf(new Object[]{player, new Byte((byte) (autoPlay ? 1 : 0))}, this, perfEntry, false, 17,
                    new Class[]{MmsPlayerView.class, boolean.class}, void.class);
            return;
        }
        MmsLog.logInfo(buildTag(player.getId()), "setAutoPlay " + autoPlay);
        player.setAutoPlay(autoPlay);
    }

    @ReactProp(name = "autoPlayControlInfo")
    public void setAutoPlayControlInfo(MmsPlayerView player, ReadableMap info) {
        if (ShPerfA.perf(new Object[]{player, info}, this, perfEntry, false, 18,
                new Class[]{MmsPlayerView.class, ReadableMap.class}, void.class).on) {
            return;
        }
        // An empty map leaves the view's auto-play settings as they were; the HashMap copy serves
        // only this emptiness test, and values are read from the ReadableMap itself.
        Map<String, Object> map = info.toHashMap();
        if (map.isEmpty()) {
            return;
        }
        // All reads happen before setAutoPlayControl, so a missing key or wrong type throws, is
        // only logged, and changes nothing on the view. Example: {useAutoPlayControl: true,
        // pageControlId: 7, indexPath: {section: 0, row: 3}} calls setAutoPlayControl(true, 7,
        // position(0, 3)).
        try {
            boolean useAutoPlayControl = info.getBoolean(KEY_USE_AUTO_PLAY_CONTROL);
            int pageControlId = info.getInt(KEY_PAGE_CONTROL_ID);
            ReadableMap indexPath = info.getMap(KEY_INDEX_PATH);
            int section = indexPath.getInt(KEY_SECTION);
            int row = indexPath.getInt(KEY_ROW);
            MmsLog.logInfo(buildTag(player.getId()), "useAutoPlayControl = " + useAutoPlayControl + ", pageControlId = " + pageControlId + ", section= " + section + ", row = " + row);
            player.setAutoPlayControl(useAutoPlayControl, pageControlId, new AutoPlayPosition(section, row));
        } catch (Throwable e) {
            MmsLog.logError(e, "RnMmsPlayerViewManager, setAutoPlayControlInfo");
        }
    }

    @ReactProp(name = "bizId")
    public void setBizId(MmsPlayerView player, int bizId) {
        if (perfEntry != null && (Boolean) ShPerfB.perf(new Object[]{player, new Integer(bizId)}, this, perfEntry,
                false, 19, new Class[]{MmsPlayerView.class, int.class}, void.class)[0]) {
            return;
        }
        MmsLog.logInfo(buildTag(player.getId()), "setBizId " + bizId);
        player.setBizId(bizId);
    }

    @ReactProp(name = "format")
    public void setFormat(MmsPlayerView player, int format) {
        if (ShPerfC.checkNotNull(perfEntry) && ShPerfC.on(new Object[]{player, new Integer(format)}, this,
                perfEntry, false, 20, new Class[]{MmsPlayerView.class, int.class}, void.class)) {
            ShPerfC.perf(new Object[]{player, new Integer(format)}, this, perfEntry, false, 20,
                    new Class[]{MmsPlayerView.class, int.class}, void.class);
            return;
        }
        // Forwards before logging, unlike most setters here, so the log line records a value
        // already handed to the view.
        player.setFormat(format);
        MmsLog.logInfo(buildTag(player.getId()), "setFormat " + format);
    }

    @ReactProp(name = "isFirstVideo")
    public void setIsFirstVideo(MmsPlayerView player, boolean isFirstVideo) {
        if (ShPerfA.perf(new Object[]{player, new Byte((byte) (isFirstVideo ? 1 : 0))}, this, perfEntry, false, 21,
                new Class[]{MmsPlayerView.class, boolean.class}, void.class).on) {
            return;
        }
        MmsLog.logInfo(buildTag(player.getId()), "setIsFirstVideo " + isFirstVideo);
        player.setIsFirstVideo(isFirstVideo);
    }

    @ReactProp(name = "isMuted")
    public void setIsMuted(MmsPlayerView player, boolean isMuted) {
        if (perfEntry != null && (Boolean) ShPerfB.perf(new Object[]{player, new Byte((byte) (isMuted ? 1 : 0))},
                this, perfEntry, false, 22, new Class[]{MmsPlayerView.class, boolean.class}, void.class)[0]) {
            return;
        }
        MmsLog.logInfo(buildTag(player.getId()), "setIsMuted " + isMuted);
        player.setIsMute(isMuted);
    }

    @ReactProp(name = "isRepeat")
    public void setIsRepeat(MmsPlayerView player, boolean isRepeat) {
        if (ShPerfC.checkNotNull(perfEntry) && ShPerfC.on(new Object[]{player, new Byte((byte) (isRepeat ? 1 : 0))},
                this, perfEntry, false, 23, new Class[]{MmsPlayerView.class, boolean.class}, void.class)) {
            ShPerfC.perf(new Object[]{player, new Byte((byte) (isRepeat ? 1 : 0))}, this, perfEntry, false, 23,
                    new Class[]{MmsPlayerView.class, boolean.class}, void.class);
            return;
        }
        MmsLog.logInfo(buildTag(player.getId()), "setIsRepeat " + isRepeat);
        player.setIsRepeat(isRepeat);
    }

    @ReactProp(name = "mmsData")
    public void setMmsData(MmsPlayerView player, ReadableMap data) {
        if (ShPerfA.perf(new Object[]{player, data}, this, perfEntry, false, 24,
                new Class[]{MmsPlayerView.class, ReadableMap.class}, void.class).on) {
            return;
        }
        // As with autoPlayControlInfo, an empty map is ignored and the view keeps its current
        // data.
        Map<String, Object> map = data.toHashMap();
        if (map.isEmpty()) {
            return;
        }
        // A map holding only a timestamp is used to report command latency
        if (map.size() == 1 && data.hasKey("timestamp")) {
            // Latency is the current time minus the sent time in milliseconds; a timestamp of 1000
            // read when the clock shows 1250 reports 250 under "setMmsData".
            try {
                double ts = data.getDouble("timestamp");
                CommandLatencyReporter.report(
                        System.currentTimeMillis() - ts, "setMmsData");
            } catch (Throwable e) {
                MmsLog.logErrorMessage(e.getMessage());
            }
            // Returns even when reading the timestamp failed, so a timestamp-only map never
            // reaches MmsData.createMmsData.
            return;
        }

        // Any other non-empty map is parsed whole; a timestamp key next to other keys is simply
        // part of that data.
        player.setMmsData(MmsData.createMmsData(data));
        MmsLog.logInfo(buildTag(player.getId()), "setMmsData mmsData: " + data);
    }

    /**
     * A separate prop name carrying the data as a string; it is handed to the view's String
     * overload without parsing here.
     */
    @ReactProp(name = "mmsDataString")
    public void setMmsData(MmsPlayerView player, String data) {
        IAFz3z perfEntry = RnMmsPlayerViewManager.perfEntry;
        if (perfEntry != null && (Boolean) ShPerfB.perf(new Object[]{player, data}, this, perfEntry, false, 25,
                new Class[]{MmsPlayerView.class, String.class}, void.class)[0]) {
            return;
        }
        MmsLog.logInfo(buildTag(player.getId()), "mmsDataString " + data);
        player.setMmsData(data);
    }

    @ReactProp(name = "pageId")
    public void setPageId(MmsPlayerView player, int pageId) {
        if (ShPerfC.checkNotNull(perfEntry) && ShPerfC.on(new Object[]{player, new Integer(pageId)}, this,
                perfEntry, false, 26, new Class[]{MmsPlayerView.class, int.class}, void.class)) {
            ShPerfC.perf(new Object[]{player, new Integer(pageId)}, this, perfEntry, false, 26,
                    new Class[]{MmsPlayerView.class, int.class}, void.class);
            return;
        }
        MmsLog.logInfo(buildTag(player.getId()), "setPageId " + pageId);
        player.setPageId(pageId);
    }

    @ReactProp(name = "pageName")
    public void setPageName(MmsPlayerView player, String pageName) {
        if (ShPerfA.perf(new Object[]{player, pageName}, this, perfEntry, false, 27,
                new Class[]{MmsPlayerView.class, String.class}, void.class).on) {
            return;
        }
        player.setPageName(pageName);
        ConcatLogger.log("setPageName ", pageName, buildTag(player.getId()));
    }

    @ReactProp(name = "placeHolder")
    public void setPlaceHolder(MmsPlayerView player, ReadableMap placeHolder) {
        IAFz3z perfEntry = RnMmsPlayerViewManager.perfEntry;
        if (perfEntry != null && (Boolean) ShPerfB.perf(new Object[]{player, placeHolder}, this, perfEntry, false,
                28, new Class[]{MmsPlayerView.class, ReadableMap.class}, void.class)[0]) {
            return;
        }
        // Anything thrown while converting the map or setting it on the view is logged and
        // swallowed, so the setter always returns normally.
        try {
            player.setPlaceHolder(placeHolder.toHashMap());
            MmsLog.logInfo(buildTag(player.getId()), "setPlaceHolderUrl");
        } catch (Throwable e) {
            MmsLog.logException(e, "setPlaceHolder");
        }
    }

    @ReactProp(name = "playFlag")
    public void setPlayFlag(MmsPlayerView player, int flag) {
        if (ShPerfC.checkNotNull(perfEntry) && ShPerfC.on(new Object[]{player, new Integer(flag)}, this,
                perfEntry, false, 29, new Class[]{MmsPlayerView.class, int.class}, void.class)) {
            ShPerfC.perf(new Object[]{player, new Integer(flag)}, this, perfEntry, false, 29,
                    new Class[]{MmsPlayerView.class, int.class}, void.class);
            return;
        }
        player.setFlag(flag);
        MmsLog.logInfo(buildTag(player.getId()), "setPlayFlag " + flag);
    }

    @ReactProp(name = "sceneId")
    public void setSceneId(MmsPlayerView player, int sceneId) {
        if (ShPerfA.perf(new Object[]{player, new Integer(sceneId)}, this, perfEntry, false, 30,
                new Class[]{MmsPlayerView.class, int.class}, void.class).on) {
            return;
        }
        MmsLog.logInfo(buildTag(player.getId()), "setSceneId " + sceneId);
        // Zero or negative ids are logged but not forwarded, so the view keeps whatever scene id
        // it already had.
        if (sceneId > 0) {
            player.setSceneId(sceneId);
        }
    }

    @ReactProp(name = "source")
    public void setSource(MmsPlayerView player, String source) {
        IAFz3z perfEntry = RnMmsPlayerViewManager.perfEntry;
        if (perfEntry != null && (Boolean) ShPerfB.perf(new Object[]{player, source}, this, perfEntry, false, 31,
                new Class[]{MmsPlayerView.class, String.class}, void.class)[0]) {
            return;
        }
        player.setSource(source);
        ConcatLogger.log("setSource ", source, buildTag(player.getId()));
    }

    @ReactProp(name = "surfaceType")
    public void setSurfaceType(MmsPlayerView player, String surfaceType) {
        if (ShPerfC.checkNotNull(perfEntry) && ShPerfC.on(new Object[]{player, surfaceType}, this, perfEntry, false,
                32, new Class[]{MmsPlayerView.class, String.class}, void.class)) {
            ShPerfC.perf(new Object[]{player, surfaceType}, this, perfEntry, false, 32,
                    new Class[]{MmsPlayerView.class, String.class}, void.class);
            return;
        }
        player.setPlayerViewSurfaceType(surfaceType);
        ConcatLogger.log("setSurfaceType ", surfaceType, buildTag(player.getId()));
    }

    @ReactProp(name = "timeout")
    public void setTimeout(MmsPlayerView player, int timeout) {
        if (ShPerfA.perf(new Object[]{player, new Integer(timeout)}, this, perfEntry, false, 33,
                new Class[]{MmsPlayerView.class, int.class}, void.class).on) {
            return;
        }
        MmsLog.logInfo(buildTag(player.getId()), "setTimeout " + timeout);
        player.setTimeout(timeout);
    }

    @ReactProp(name = "typeId")
    public void setTypeId(MmsPlayerView player, int typeId) {
        if (perfEntry != null && (Boolean) ShPerfB.perf(new Object[]{player, new Integer(typeId)}, this, perfEntry,
                false, 34, new Class[]{MmsPlayerView.class, int.class}, void.class)[0]) {
            return;
        }
        MmsLog.logInfo(buildTag(player.getId()), "setTypeId " + typeId);
        // Checked after logging, so the received value is logged either way; while the cloud
        // switch is on, no type id reaches the view.
        if (CloudConfig.isSetTypeIdDisabled()) {
            MmsLog.logInfo(buildTag(player.getId()), "disable setTypeId interface");
            return;
        }
        // Same rule as sceneId: only positive ids are forwarded.
        if (typeId > 0) {
            player.setTypeId(typeId);
        }
    }

    @ReactProp(name = "vid")
    public void setVid(MmsPlayerView player, String vid) {
        if (ShPerfC.checkNotNull(perfEntry) && ShPerfC.on(new Object[]{player, vid}, this, perfEntry, false, 35,
                new Class[]{MmsPlayerView.class, String.class}, void.class)) {
            ShPerfC.perf(new Object[]{player, vid}, this, perfEntry, false, 35,
                    new Class[]{MmsPlayerView.class, String.class}, void.class);
            return;
        }
        player.setVid(vid);
        ConcatLogger.log("setVid ", vid, buildTag(player.getId()));
    }

    @ReactProp(name = "videoGravity")
    public void setVideoGravity(MmsPlayerView player, int videoGravity) {
        if (ShPerfA.perf(new Object[]{player, new Integer(videoGravity)}, this, perfEntry, false, 36,
                new Class[]{MmsPlayerView.class, int.class}, void.class).on) {
            return;
        }
        MmsLog.logInfo(buildTag(player.getId()), "setVideoGravity " + videoGravity);
        player.setVideoGravity(videoGravity);
    }

    @Override
    public void onAfterUpdateTransaction(@NonNull MmsPlayerView player) {
        if (ShPerfA.perf(new Object[]{player}, this, perfEntry, false, 12,
                new Class[]{MmsPlayerView.class}, void.class).on) {
            return;
        }
        // Runs after every setter of the batch has stored its value, so refresh sees all props of
        // one update together.
        super.onAfterUpdateTransaction(player);
        // This second check consults MmsPlayerView's own perf entry with id 30; when it reports
        // handled, refresh is skipped, otherwise refresh(false, false) runs once per batch.
        if (!ShPerfA.perf(new Object[0], player, MmsPlayerView.perfEntry, false, 30, new Class[0], void.class).on) {
            player.refresh(false, false);
        }
    }

    @Override
    public void receiveCommand(@NonNull MmsPlayerView player, int commandId, ReadableArray args) {
        if (perfEntry != null && (Boolean) ShPerfB.perf(new Object[]{player, new Integer(commandId), args}, this,
                perfEntry, false, 16, new Class[]{MmsPlayerView.class, int.class, ReadableArray.class},
                void.class)[0]) {
            return;
        }
        // PAUSE, DESTROY, PLAY and SUSPEND treat the first argument, when present, as the JS send
        // time in milliseconds; sent at 1000 and received at 1250 reports a latency of 250 under
        // the command's name before the command runs.
        if (commandId == PAUSE) {
            // Logs with the plain TAG and puts the view id into the message instead, writing an
            // empty id when player is null.
            MmsLog.logInfo(TAG, "receiveCommand PAUSE " + ",viewId:" + (player != null ? player.getId() : ""));
            if (args != null && args.size() >= 1) {
                double ts = args.getDouble(0);
                CommandLatencyReporter.report(
                        System.currentTimeMillis() - ts, "pause");
            }
            if (player != null) {
                player.pause();
            }
        } else if (commandId == DESTROY) {
            MmsLog.logInfo(TAG, "receiveCommand DESTROY " + ",viewId:" + (player != null ? player.getId() : ""));
            if (args != null && args.size() >= 1) {
                double ts = args.getDouble(0);
                CommandLatencyReporter.report(
                        System.currentTimeMillis() - ts, "destroy");
            }
            if (player != null) {
                player.destroy();
            }
        } else if (commandId == PLAY) {
            MmsLog.logInfo(TAG, "receiveCommand PLAY " + ",viewId:" + (player != null ? player.getId() : ""));
            if (args != null && args.size() >= 1) {
                double ts = args.getDouble(0);
                CommandLatencyReporter.report(
                        System.currentTimeMillis() - ts, "play");
            }
            if (player != null) {
                player.play();
            }
        } else if (commandId == SEEK_TO) {
            MmsLog.logInfo(TAG, "receiveCommand SEEK_TO " + ",viewId:" + (player != null ? player.getId() : ""));
            // The seek target is the first argument read as an int; if it is missing or not
            // numeric, the read throws, is logged, and seekTo is not called.
            if (player != null && args != null) {
                try {
                    player.seekTo(args.getInt(0));
                } catch (Throwable e) {
                    MmsLog.logException(e, "SEEK_TO");
                }
            }
        } else if (commandId == SET_MUTE) {
            MmsLog.logInfo(TAG, "receiveCommand SET_MUTE " + ",viewId:" + (player != null ? player.getId() : ""));
            // The try block also covers reading the first argument, so null or empty args only log
            // and leave the mute state unchanged.
            if (player != null) {
                try {
                    player.setIsMute(args.getBoolean(0));
                } catch (Throwable e) {
                    MmsLog.logException(e, "setIsMute");
                }
            }
        } else if (commandId == SUSPEND) {
            MmsLog.logInfo(TAG, "receiveCommand SUSPEND " + ",viewId:" + (player != null ? player.getId() : ""));
            if (args != null && args.size() >= 1) {
                double ts = args.getDouble(0);
                CommandLatencyReporter.report(
                        System.currentTimeMillis() - ts, "suspend");
            }
            if (player != null) {
                player.suspend();
            }
        } else {
            // Any id not matched above is only logged, with its number, and changes nothing on the
            // view.
            MmsLog.logInfo(TAG, "receiveCommand " + commandId + ",viewId:" + (player != null ? player.getId() : ""));
        }
    }

    @Override
    public void onDropViewInstance(@NonNull MmsPlayerView view) {
        if (ShPerfC.checkNotNull(perfEntry)
                && ShPerfC.on(new Object[]{view}, this, perfEntry, false, 14, new Class[]{MmsPlayerView.class},
                void.class)) {
            ShPerfC.perf(new Object[]{view}, this, perfEntry, false, 14, new Class[]{MmsPlayerView.class},
                    void.class);
            return;
        }
        // The superclass's own drop handling runs first; the optional teardown then pauses before
        // destroying the same view.
        super.onDropViewInstance(view);
        if (ENABLE_DESTROY_PLAYER_WHEN_VIEW_DETACHED) {
            view.pause();
            view.destroy();
        }
    }
}
