package com.dalveren.tracking.api;

import android.content.Context;

import com.dalveren.tracking.config.TrackConfig;
import com.dalveren.tracking.config.UserConfig;
import com.dalveren.tracking.event.EventProcessor;
import com.dalveren.tracking.storage.EventStorage;
import com.dalveren.tracking.util.JsonUtils;
import com.dalveren.tracking.util.LogUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Main-process side of the track API: one Tracker per track id stores events and posts them in
 * batches of the config's upload size to its TrackServer.
 */
public final class TrackManager {
  private static final Map<String, Tracker> TRACKERS = new ConcurrentHashMap<>();
  private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
  private static final OkHttpClient CLIENT = new OkHttpClient();
  private static Context appContext;
  private static String defaultTrackId;

  private TrackManager() {
  }

  public static synchronized void init(Context context, TrackConfig config) {
    if (config == null || config.getTrackId() == null) {
      LogUtil.tag("data_tracking_tag").error(new IllegalArgumentException("no track config"));
      return;
    }
    appContext = context.getApplicationContext();
    if (defaultTrackId == null) {
      defaultTrackId = config.getTrackId();
    }
    Tracker tracker = new Tracker(config);
    tracker.userId = UserConfig.getUserId(appContext);
    TRACKERS.put(config.getTrackId(), tracker);
  }

  public static void updateConfig(TrackConfig config) {
    if (config != null && TRACKERS.containsKey(config.getTrackId())) {
      get(config.getTrackId()).config = config;
    }
  }

  /** Throws IllegalStateException for a track id that init has not seen. */
  public static Tracker get(String trackId) {
    Tracker tracker = trackId == null ? null : TRACKERS.get(trackId);
    if (tracker == null) {
      throw new IllegalStateException("track id not initialised: " + trackId);
    }
    return tracker;
  }

  static Context getContext() {
    return appContext;
  }

  static String getDefaultTrackId() {
    return defaultTrackId;
  }

  public static final class Tracker {
    private volatile TrackConfig config;
    private volatile String userId;

    Tracker(TrackConfig config) {
      this.config = config;
    }

    private EventStorage storage() {
      return EventStorage.getInstance(appContext);
    }

    /** Stores the event; a full batch is uploaded at once. */
    public void track(String eventJson) {
      JsonObject event = JsonUtils.parse(eventJson);
      EventProcessor.getInstance().process(appContext, event);
      if (userId != null) {
        event.addProperty("user_id", userId);
      }
      storage().insert(config.getTrackId(), event.toString());
      if (storage().count(config.getTrackId()) >= config.getUploadSize()) {
        flush();
      }
    }

    /** Uploads stored events, batch by batch, on the tracking thread. */
    public void flush() {
      EXECUTOR.execute(() -> {
        try {
          while (uploadBatch() > 0) {
            // next batch
          }
        } catch (Exception e) {
          LogUtil.tag("data_tracking_tag_executing").error(e);
        }
      });
    }

    private int uploadBatch() throws IOException {
      if (config.isTrackServerInvalid()) {
        return 0;
      }
      List<EventStorage.Row> rows = storage().query(config.getTrackId(), config.getUploadSize());
      if (rows.isEmpty()) {
        return 0;
      }
      JsonArray events = new JsonArray();
      for (EventStorage.Row row : rows) {
        events.add(JsonUtils.parse(row.data));
      }
      JsonObject body = new JsonObject();
      body.addProperty("track_id", config.getTrackId());
      body.addProperty("country", config.getCountry());
      body.add("events", events);
      Request request = new Request.Builder()
          .url(config.getTrackServer().getUrl())
          .post(RequestBody.create(body.toString(), MediaType.get("application/json")))
          .build();
      try (Response response = CLIENT.newCall(request).execute()) {
        if (!response.isSuccessful()) {
          return 0;
        }
      }
      return storage().delete(rows);
    }

    public void clear() {
      storage().clear(config.getTrackId());
      storage().clearTimers(config.getTrackId());
    }

    /** Drops the timers still running in memory. */
    public void clearMemory() {
      storage().clearTimers(config.getTrackId());
    }

    public void setUserId(String userId) {
      this.userId = userId;
    }
  }
}
