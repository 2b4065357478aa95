/*
 * Carries tracking calls through a content provider's insert, which acts only when it runs in the
 * main process. The static helpers build content URIs under an authority derived from the package
 * name and insert ContentValues. insert then matches the path and dispatches to TrackManager or
 * EventStorage. ensureInit must run before any URI is built or matched: it sets the authority and
 * registers the paths while authority is empty, and both the helpers and onCreate call it. insert
 * returns null in every case.
 */
package com.dalveren.tracking.api;

import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.net.Uri;
import android.text.TextUtils;

import com.dalveren.tracking.config.TrackConfig;
import com.dalveren.tracking.config.UserConfig;
import com.dalveren.tracking.event.EventProcessor;
import com.dalveren.tracking.model.IEvent;
import com.dalveren.tracking.storage.EventStorage;
import com.dalveren.tracking.util.AppUtils;
import com.dalveren.tracking.util.JsonUtils;
import com.dalveren.tracking.util.LogUtil;

public class TrackContentProvider extends BaseContentProvider {
    private static final int TRACK_INIT = 1;
    /**
     * Has the same value as TRACK_EVENT, so /track, registered with this code, is dispatched by
     * the TRACK_EVENT case to handleTrack.
     */
    private static final int TRACK_SID = 2;
    private static final int TRACK_STAGE = 11;

    // 直接发送处理
    private static final int TRACK_EVENT = 2;
    // 进行事件计时开始
    private static final int TRACK_TIMER_START = 3;
    // 进行事件计时结束
    private static final int TRACK_TIMER_END = 4;
    // 手动flush数据
    private static final int TRACK_FLUSH = 5;
    // 手动清除所有数据
    private static final int TRACK_CLEAR = 6;
    // 手动清空内存
    private static final int TRACK_CLEAR_MEMORY = 7;
    // 测试批量打点
    private static final int TRACK_TEST = 8;
    // 手动更新配置
    private static final int TRACK_UPDATE_CONFIG = 9;
    // 设置参数
    private static final int TRACK_SET_VALUE = 10;
    //provider的authority
    public static String authority;
    /**
     * Static and filled by ensureInit; before that, match returns NO_MATCH for every URI.
     */
    private static UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
    /**
     * Set in onCreate; the handlers use it for EventStorage and UserConfig and pass it to
     * TrackManager.init.
     */
    private Context appContext;

    public static void init(Context context, TrackConfig config) {
        ensureInit(context);
        ContentValues values = new ContentValues();
        // The config travels as a JSON string and is turned back into a TrackConfig by parseConfig
        // on the provider side.
        values.put("key.track_config", JsonUtils.toJson(config));
        context.getContentResolver().insert(buildUri("/init"), values);
    }

    public static void track(Context context, String trackId, IEvent event) {
        // Unlike the other helpers, failures here are caught and logged with the calling process
        // name instead of being thrown to the caller.
        try {
            ensureInit(context);
            ContentValues values = new ContentValues();
            values.put("key.track_id", trackId);
            values.put("key.track_event", event.toJson());
            context.getContentResolver().insert(buildUri("/track"), values);
        } catch (Exception e) {
            LogUtil.error(e, "process is %s", AppUtils.getProcessName(context));
        }
    }

    public static void trackTimerStart(Context context, String trackId, IEvent event) {
        ensureInit(context);
        ContentValues values = new ContentValues();
        values.put("key.track_id", trackId);
        values.put("key.track_event", event.toJson());
        context.getContentResolver().insert(buildUri("/track_timer_start"), values);
    }

    public static void trackTimerEnd(Context context, String trackId, IEvent event) {
        ensureInit(context);
        ContentValues values = new ContentValues();
        values.put("key.track_id", trackId);
        // Only the event tag is sent, not the event JSON; handleTrackTimerEnd passes it to
        // endTimer together with the track id.
        values.put("key.event_action", event.getEventTag());
        context.getContentResolver().insert(buildUri("/track_timer_end"), values);
    }

    public static void addTest(Context context, String trackId) {
        ensureInit(context);

        LogUtil.tag("data_tracking_tag").debug("TrackContentProvider add test clear");

        ContentValues values = new ContentValues();
        values.put("key.track_id", trackId);
        values.put("key.is_insert", true);
        // is_insert is fixed to true here, so this helper only ever reaches the insertTestData
        // branch, with a count of 50.
        values.put("key.count", 50);
        context.getContentResolver().insert(buildUri("/test"), values);
    }

    private static Uri buildUri(String path) {
        return Uri.parse("content://" + authority + path);
    }

    private static void ensureInit(Context context) {
        // Registration runs only while authority is empty, so later calls from any helper or
        // instance in the process skip it.
        if (TextUtils.isEmpty(authority)) {
            authority = AppUtils.getPackageName(context) + ".TrackContentProvider";

            uriMatcher.addURI(authority, "/init", TRACK_INIT);
            uriMatcher.addURI(authority, "/track", TRACK_SID);
            uriMatcher.addURI(authority, "/track_timer_start", TRACK_TIMER_START);
            uriMatcher.addURI(authority, "/track_timer_end", TRACK_TIMER_END);
            uriMatcher.addURI(authority, "/flush", TRACK_FLUSH);
            uriMatcher.addURI(authority, "/clear", TRACK_CLEAR);
            uriMatcher.addURI(authority, "/clear_memory", TRACK_CLEAR_MEMORY);
            uriMatcher.addURI(authority, "/test", TRACK_TEST);
            uriMatcher.addURI(authority, "/update_config", TRACK_UPDATE_CONFIG);
            uriMatcher.addURI(authority, "/set_value", TRACK_SET_VALUE);
        }
    }

    @Override
    public boolean onCreate() {
        // initAppContext returns early when getContext() is null, leaving appContext unset.
        initAppContext();
        return true;
    }

    private void initAppContext() {
        Context context = getContext();
        if (context == null) {
            return;
        }
        appContext = context.getApplicationContext();
        ensureInit(context);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        if (!AppUtils.isMainProcess(getContext())) {
            //只允许主进程 使用 insert 跨进程同步接口
            LogUtil.tag("data_tracking_tag").error(new UnsupportedOperationException("Only invoke in main process"));
            return null;
        }
        // Paths that are not registered fall to the default case and are only logged.
        switch (uriMatcher.match(uri)) {
            case TRACK_INIT:
                // TrackManager.init receives null if the config key is missing or its JSON fails
                // to parse.
                TrackManager.init(appContext, parseConfig(values));
                break;
            case TRACK_EVENT:
                handleTrack(values);
                break;
            case TRACK_TIMER_START:
                handleTrackTimerStart(values);
                break;
            case TRACK_TIMER_END:
                handleTrackTimerEnd(values);
                break;
            case TRACK_FLUSH:
                handleFlush(values);
                break;
            case TRACK_CLEAR:
                handleClear(values);
                break;
            case TRACK_CLEAR_MEMORY:
                handleClearMemory(values);
                break;
            case TRACK_TEST:
                handleTest(values);
                break;
            case TRACK_UPDATE_CONFIG:
                TrackManager.updateConfig(parseConfig(values));
                break;
            case TRACK_SET_VALUE:
                handleSetValue(values);
                break;
            case TRACK_STAGE:
                handleStage(values);
                break;
            default:
                LogUtil.tag("data_tracking_tag").error(new UnsupportedOperationException("Not yet implemented"));
                break;
        }

        return null;
    }

    private TrackConfig parseConfig(ContentValues values) {
        // A null values object and unparsable JSON both yield a null config; parse errors are
        // logged, not thrown.
        if (values == null) {
            return null;
        }
        TrackConfig config = null;
        try {
            config = JsonUtils.fromJson(values.getAsString("key.track_config"), TrackConfig.class);
        } catch (Exception e) {
            LogUtil.error(e);
        }
        return config;
    }

    private void handleTrack(ContentValues values) {
        try {
            // Without a track id, the package name serves as the default id.
            String trackId = values.containsKey("key.track_id") ? values.getAsString("key.track_id") : AppUtils.getPackageName(getContext());
            String eventString = values.getAsString("key.track_event");

            TrackManager.get(trackId).track(eventString);
        } catch (Exception e) {
            LogUtil.tag("data_tracking_tag_executing").error(e);
        }
    }

    private void handleTrackTimerStart(ContentValues values) {
        try {
            String trackId = values.getAsString("key.track_id");
            String eventString = values.getAsString("key.track_event");
            // EventProcessor sees the parsed event first; the timer then stores the event's string
            // form and the tag JsonUtils reads from it.
            com.google.gson.JsonObject eventJson = JsonUtils.parse(eventString);
            EventProcessor.getInstance().process(getContext(), eventJson);

            EventStorage.getInstance(appContext).startTimer(trackId, eventJson.toString(), JsonUtils.getEventTag(eventJson));

        } catch (Exception e) {
            LogUtil.tag("data_tracking_tag_executing").error(e);
        }
    }

    private void handleTrackTimerEnd(ContentValues values) {
        try {
            String trackId = values.getAsString("key.track_id");
            String eventAction = values.getAsString("key.event_action");

            EventStorage.getInstance(appContext).endTimer(trackId, eventAction);

        } catch (Exception e) {
            LogUtil.tag("data_tracking_tag_executing").error(e);
        }
    }

    private void handleFlush(ContentValues values) {
        try {
            String trackId = values.getAsString("key.track_id");
            LogUtil.tag("data_tracking_tag_executing").info("begin %s flush task", trackId);
            TrackManager.get(trackId).flush();
        } catch (Exception e) {
            LogUtil.tag("data_tracking_tag_executing").error(e);
        }
    }

    private void handleClear(ContentValues values) {
        // Has no try/catch, unlike the other handlers, so an exception here leaves insert.
        TrackManager.get(values.getAsString("key.track_id")).clear();
    }

    private void handleClearMemory(ContentValues values) {
        try {
            TrackManager.get(values.getAsString("key.track_id")).clearMemory();
        } catch (Exception e) {
            LogUtil.tag("data_tracking_tag").error(e);
        }
    }

    private void handleTest(ContentValues values) {
        // getAsBoolean and getAsInteger return null for a missing key, and unboxing that null
        // throws before the try block is reached, so both keys must be present.
        boolean isInsert = values.getAsBoolean("key.is_insert");
        int count = values.getAsInteger("key.count");
        String trackId = values.getAsString("key.track_id");
        try {
            if (isInsert) {
                EventStorage.getInstance(appContext).insertTestData(trackId, count);
            } else {
                EventStorage.getInstance(appContext).deleteTestData(trackId, count);
            }
        } catch (Exception e) {
            LogUtil.tag("data_tracking_tag").error(e);
        }
    }

    private void handleSetValue(ContentValues values) {
        String trackId = values.getAsString("key.track_id");
        String key = values.getAsString("key.key");
        String value = values.getAsString("key.value");
        try {
            // Only the key.uid key is acted on: its value is saved through UserConfig and set on
            // the tracker, while any other key is ignored.
            if (TextUtils.equals(key, "key.uid")) {
                UserConfig.saveUserId(appContext, value);
                TrackManager.get(trackId).setUserId(value);
            }
        } catch (Exception e) {
            LogUtil.tag("data_tracking_tag").error(e);
        }
    }

    private void handleStage(ContentValues values) {
        try {
            String trackId = values.getAsString("key.track_id");
            String stageName = values.getAsString("key.stage");
            boolean isEnd = values.getAsBoolean("key.is_end");

        } catch (Exception e) {
            LogUtil.tag("data_tracking_tag").error(e);
        }
    }
}
