package com.dalveren.tracking.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dalveren.tracking.util.JsonUtils;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Events waiting for upload, per track id, in SQLite; running timers are kept in memory until
 * their end, when the event is stored with its duration.
 */
public final class EventStorage extends SQLiteOpenHelper {
  private static EventStorage instance;
  private final Map<String, Timer> timers = new HashMap<>();

  private static final class Timer {
    final String json;
    final long start;

    Timer(String json, long start) {
      this.json = json;
      this.start = start;
    }
  }

  /** One stored event. */
  public static final class Row {
    public final long id;
    public final String data;

    Row(long id, String data) {
      this.id = id;
      this.data = data;
    }
  }

  private EventStorage(Context context) {
    super(context, "data_tracking.db", null, 1);
  }

  public static synchronized EventStorage getInstance(Context context) {
    if (instance == null) {
      instance = new EventStorage(context.getApplicationContext());
    }
    return instance;
  }

  @Override
  public void onCreate(SQLiteDatabase db) {
    db.execSQL("CREATE TABLE events (id INTEGER PRIMARY KEY AUTOINCREMENT, track_id TEXT NOT NULL, "
        + "data TEXT NOT NULL, is_test INTEGER NOT NULL DEFAULT 0)");
  }

  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    db.execSQL("DROP TABLE IF EXISTS events");
    onCreate(db);
  }

  public long insert(String trackId, String json) {
    return insert(trackId, json, false);
  }

  private long insert(String trackId, String json, boolean test) {
    ContentValues values = new ContentValues();
    values.put("track_id", trackId);
    values.put("data", json);
    values.put("is_test", test ? 1 : 0);
    return getWritableDatabase().insert("events", null, values);
  }

  public List<Row> query(String trackId, int limit) {
    List<Row> rows = new ArrayList<>();
    try (Cursor c = getReadableDatabase().query("events", new String[] {"id", "data"}, "track_id = ?",
        new String[] {trackId}, null, null, "id ASC", String.valueOf(limit))) {
      while (c.moveToNext()) {
        rows.add(new Row(c.getLong(0), c.getString(1)));
      }
    }
    return rows;
  }

  public int count(String trackId) {
    try (Cursor c = getReadableDatabase().rawQuery("SELECT COUNT(*) FROM events WHERE track_id = ?",
        new String[] {trackId})) {
      return c.moveToFirst() ? c.getInt(0) : 0;
    }
  }

  public int delete(List<Row> rows) {
    int deleted = 0;
    SQLiteDatabase db = getWritableDatabase();
    for (Row row : rows) {
      deleted += db.delete("events", "id = ?", new String[] {String.valueOf(row.id)});
    }
    return deleted;
  }

  public int clear(String trackId) {
    return getWritableDatabase().delete("events", "track_id = ?", new String[] {trackId});
  }

  public synchronized void startTimer(String trackId, String json, String tag) {
    timers.put(trackId + "/" + tag, new Timer(json, System.currentTimeMillis()));
  }

  /** Stores the started event with "duration" (ms); an end without a start does nothing. */
  public synchronized void endTimer(String trackId, String tag) {
    Timer timer = timers.remove(trackId + "/" + tag);
    if (timer == null) {
      return;
    }
    JsonObject event = JsonUtils.parse(timer.json);
    event.addProperty("duration", System.currentTimeMillis() - timer.start);
    insert(trackId, event.toString());
  }

  public synchronized void clearTimers(String trackId) {
    timers.keySet().removeIf(key -> key.startsWith(trackId + "/"));
  }

  public void insertTestData(String trackId, int count) {
    for (int i = 0; i < count; i++) {
      JsonObject event = new JsonObject();
      event.addProperty("event_tag", "__test__");
      event.addProperty("index", i);
      insert(trackId, event.toString(), true);
    }
  }

  public int deleteTestData(String trackId, int count) {
    return getWritableDatabase().delete("events",
        "id IN (SELECT id FROM events WHERE track_id = ? AND is_test = 1 ORDER BY id LIMIT ?)",
        new String[] {trackId, String.valueOf(count)});
  }
}
