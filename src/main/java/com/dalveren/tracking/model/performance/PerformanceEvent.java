/*
 * Carries one performance record: a data type number and a string-keyed data map, plus a fixed tag
 * and the runtime class name that Gson writes as event_tag and event_classname. The chained
 * builder methods put entries into the map, creating it on first use, and extras go into a nested
 * map under the extra key. report hands the object to the default TrackReporter or to the one for
 * a given tag. Only dataType and the map, as JSON, cross a Parcel; the receiver restores tag from
 * its initialiser and recomputes classname.
 */
package com.dalveren.tracking.model.performance;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.common.reflect.TypeToken;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.JsonObject;
import com.dalveren.monitor.network.model.PerformanceData;
import com.dalveren.tracking.api.TrackReporter;
import com.dalveren.tracking.model.IEvent;
import com.dalveren.tracking.util.JsonUtils;

import java.util.HashMap;
import java.util.Map;

public class PerformanceEvent extends PerformanceData implements Parcelable, IEvent {

  private static final String KEY_IS_REAL_TIME = "is_real_time";
  private static final String DATA_KEY_EXTRA = "extra";
  private static final String KEY_OPERATION = "operation";
  private static final String TAG_PERF = "__performance__";
  public static final Creator<PerformanceEvent> CREATOR = new Creator<PerformanceEvent>() {
    @Override
    public PerformanceEvent createFromParcel(Parcel in) {
      return new PerformanceEvent(in);
    }

    @Override
    public PerformanceEvent[] newArray(int size) {
      return new PerformanceEvent[size];
    }
  };

  @Expose
  @SerializedName("event_tag")
  private String tag = TAG_PERF;

  @Expose
  @SerializedName("event_classname")
  private String classname;

  @Expose
  @SerializedName("dataType")
  private int dataType;

  @Expose
  @SerializedName("data")
  private Map<String, Object> data;

  public PerformanceEvent() {
    // Uses the runtime class, so subclasses record their own name; anonymous classes give null
    // here.
    classname =  getClass().getCanonicalName();
  }

  public PerformanceEvent(int dataType) {
    this.dataType = dataType;
    classname =  getClass().getCanonicalName();
  }

  protected PerformanceEvent(Parcel in) {
    dataType = in.readInt();
    data = JsonUtils.fromJson(in.readString(),
        new TypeToken<HashMap<String, Object>>() {}.getType());
    classname =  getClass().getCanonicalName();
  }

  public static boolean isPerfEvent(String data) {
    return isPerfEvent(JsonUtils.parse(data));
  }

  /**
   * TextUtils.equals tolerates null, so JSON without a tag counts as not a performance event.
   */
  public static boolean isPerfEvent(JsonObject data) {
    return TextUtils.equals(TAG_PERF, JsonUtils.getEventTag(data));
  }

  public static PerformanceEvent create(int type) {
    return new PerformanceEvent(type);
  }

  public static PerformanceEvent create() {
    return new PerformanceEvent();
  }

  public PerformanceEvent addData(String key, Object value) {
    assertsDataNotNull();
    data.put(key, value);
    return this;
  }

  public PerformanceEvent operation(String value) {
    addData(KEY_OPERATION, value);
    return this;
  }

  public PerformanceEvent dataType(int type) {
    dataType = type;
    return this;
  }

  public PerformanceEvent addExtraIfNotExist(String key, Object value) {
    return addExtra(key, value, false);
  }

  /**
   * Example: with extra {a=1}, addExtraIfNotExist("a", 2) keeps 1, while addExtra("a", 2, true)
   * stores 2.
   */
  public PerformanceEvent addExtra(String key, Object value, boolean overwrite) {
    assertsDataNotNull();
    Map<String, Object> extra;
    if (data.containsKey(DATA_KEY_EXTRA) && data.get(DATA_KEY_EXTRA) != null) {
      try {
        // A value under extra that is not a HashMap makes the cast fail; it is then replaced by a
        // new empty map and its contents are lost.
        extra = (HashMap<String, Object>) data.get(DATA_KEY_EXTRA);
      } catch (Exception e) {
        extra = initExtraProperty();
      }
    } else {
      extra = initExtraProperty();
    }

    if (extra != null) {
      if (overwrite) {
        extra.put(key, value);
      } else if (extra.get(key) == null) {
        extra.put(key, value);
      }
    }
    return this;
  }

  public void report() {
    TrackReporter.getDefault().report(this);
  }

  public void report(String eventTag) {
    TrackReporter.getInstance(eventTag).report(this);
  }

  private Map<String, Object> initExtraProperty() {
    Map<String, Object> extra = new HashMap<>();
    data.put(DATA_KEY_EXTRA, extra);
    return extra;
  }

  @Override
  public int getType() {
    return dataType;
  }

  public void setUploadAtOnce(boolean uploadAtOnce) {
    assertsDataNotNull();
    data.put(KEY_IS_REAL_TIME, uploadAtOnce);
  }

  @Override
  public String toJson() {
    return JsonUtils.toJson(this);
  }

  @Override
  public final String getEventTag() {
    return tag;
  }

  /**
   * Clears the helper fields tag and classname.
   */
  public void assertHelperFieldNull() {
    tag = null;
    classname = null;
  }

  /**
   * Builds the map lazily; every writer calls this first because the no-argument and type-only
   * constructors leave data null.
   */
  private void assertsDataNotNull() {
    if (data == null) {
      data = new HashMap<>();
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Order must match the Parcel constructor; subclasses append their own fields after calling this
   * first.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(dataType);
    dest.writeString(JsonUtils.toJson(data));
  }
}
