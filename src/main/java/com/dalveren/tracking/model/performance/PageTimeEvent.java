/*
 * Measures how long a page takes to appear by stamping wall-clock times at instance creation and
 * at the start and end of onCreate, onStart and onResume, while beginTime keeps the earliest stamp
 * seen. Report turns the stamps into data entries, namely the total from beginTime to the end of
 * onResume, a capped copy of it, and three per-callback durations. It then hands the event to the
 * parent's report and marks it finished by setting beginTime to -1. needRecycle exposes that mark,
 * and recycle zeroes every stamp so the same object can time another visit. Timestamps travel
 * through a Parcel after the parent's fields.
 */
package com.dalveren.tracking.model.performance;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.concurrent.TimeUnit;

public class PageTimeEvent extends PerformanceEvent {

  private static final String OPERATION_TIME = "time";

  private static final String KEY_IS_FIRST_TIME = "is_first_time";
  private static final String PAGE_NAME = "page_name";
  private static final String KEY_COST = "cost";
  private static final String KEY_COST_REAL = "real_cost";
  private static final String KEY_ON_CREATE_COST = "on_create_cost";
  private static final String KEY_ON_START_COST = "on_start_cost";
  private static final String KEY_ON_RESUME_COST = "on_resume_cost";

  private static final long MAX_DURATION = TimeUnit.SECONDS.toMillis(10);

  private String pageName;

  /**
   * Whether the page is started for the first time
   */
  private boolean isFirstStart;

  /**
   * Earliest recorded time, -1 once the event has been reported
   */
  private long beginTime;

  /**
   * Instance creation time
   */
  private long instanceCreateTime;

  /**
   * onCreate() start time
   */
  private long onCreateBeginTime;

  /**
   * onCreate() end time
   */
  private long onCreateEndTime;

  /**
   * onStart() start time
   */
  private long onStartBeginTime;

  /**
   * onStart() end time
   */
  private long onStartEndTime;

  /**
   * onResume() start time
   */
  private long onResumeStartTime;

  /**
   * onResume() end time
   */
  private long onResumeEndTime;

  /**
   * Sets beginTime only while it is unset (0, or -1 after a report), so repeated calls keep the
   * first stamp.
   */
  public void recordBegin() {
    if (beginTime <= 0) {
      beginTime = System.currentTimeMillis();
    }
  }

  /**
   * Each record method stores its stamp and pulls beginTime back if unset or later; for example,
   * with beginTime 1000 and this stamp at 1010, beginTime stays 1000.
   */
  public void recordNewInstance() {
    instanceCreateTime = System.currentTimeMillis();
    if (beginTime <= 0 || beginTime > instanceCreateTime) {
      beginTime = instanceCreateTime;
    }
  }

  public void recordBeginCreate() {
    onCreateBeginTime = System.currentTimeMillis();
    if (beginTime <= 0 || beginTime > onCreateBeginTime) {
      beginTime = onCreateBeginTime;
    }
  }

  public void recordEndCreate() {
    onCreateEndTime = System.currentTimeMillis();
    if (beginTime <= 0 || beginTime > onCreateEndTime) {
      beginTime = onCreateEndTime;
    }
  }

  public void recordBeginStart() {
    onStartBeginTime = System.currentTimeMillis();
    if (beginTime <= 0 || beginTime > onStartBeginTime) {
      beginTime = onStartBeginTime;
    }
  }

  public void recordEndStart() {
    onStartEndTime = System.currentTimeMillis();
    if (beginTime <= 0 || beginTime > onStartEndTime) {
      beginTime = onStartEndTime;
    }
  }

  public void recordBeginResume() {
    onResumeStartTime = System.currentTimeMillis();
    if (beginTime <= 0 || beginTime > onResumeStartTime) {
      beginTime = onResumeStartTime;
    }
  }

  public void recordEndResume() {
    onResumeEndTime = System.currentTimeMillis();
    if (beginTime <= 0 || beginTime > onResumeEndTime) {
      beginTime = onResumeEndTime;
    }
  }

  /**
   * Entries must be added before the parent reports so they are in the payload; marking finished
   * afterwards lets needRecycle turn true.
   */
  @Override
  public void report() {
    parseEvent();
    super.report();
    doFinishReport();
  }

  @Override
  public void report(String eventTag) {
    parseEvent();
    super.report(eventTag);
    doFinishReport();
  }

  public void recycle() {
    recycle(null);
  }

  /**
   * A null or empty name keeps the current one; isFirstStart becomes false, so later visits report
   * as not first.
   */
  public void recycle(String pageName) {
    if (!TextUtils.isEmpty(pageName)) {
      this.pageName = pageName;
    }
    this.isFirstStart = false;
    // Zero, not -1, clears the finished mark, so needRecycle returns false until the next report.
    this.beginTime = 0;
    this.instanceCreateTime = 0;
    this.onCreateBeginTime = 0;
    this.onCreateEndTime = 0;
    this.onStartBeginTime = 0;
    this.onStartEndTime = 0;
    this.onResumeStartTime = 0;
    this.onResumeEndTime = 0;
  }

  private void parseEvent() {
    this.operation(OPERATION_TIME);
    this.addData(KEY_IS_FIRST_TIME, isFirstStart);
    this.addData(PAGE_NAME, pageName);
    // Example: beginTime 1000 and onResumeEndTime 1450 give cost and real_cost 450; an end 12,000
    // ms after the start gives cost -1 but real_cost 12000. If recordEndResume never ran, its
    // stamp is 0 and the result is negative.
    long finalCost = onResumeEndTime - beginTime;
    // MAX_DURATION is 10,000 ms; anything above it is reported as -1 in cost.
    this.addData(KEY_COST, finalCost > MAX_DURATION ? -1 : finalCost);
    this.addData(KEY_COST_REAL, finalCost);
    this.addData(KEY_ON_CREATE_COST, onCreateEndTime - onCreateBeginTime);
    this.addData(KEY_ON_START_COST, onStartEndTime - onStartBeginTime);
    this.addData(KEY_ON_RESUME_COST, onResumeEndTime - onResumeStartTime);
  }

  private void doFinishReport() {
    beginTime = -1;
  }

  public boolean needRecycle() {
    return beginTime == -1;
  }

  public PageTimeEvent(int type, String pageName, boolean firstTime) {
    super(type);
    this.pageName = pageName;
    this.isFirstStart = firstTime;
  }

  /**
   * Parent fields are read first, matching the super call at the top of writeToParcel.
   */
  protected PageTimeEvent(Parcel in) {
    super(in);
    this.pageName = in.readString();
    // isFirstStart travels as an int 1 or 0.
    this.isFirstStart = in.readInt() == 1;
    this.beginTime = in.readLong();
    this.instanceCreateTime = in.readLong();
    this.onCreateBeginTime = in.readLong();
    this.onCreateEndTime = in.readLong();
    this.onStartBeginTime = in.readLong();
    this.onStartEndTime = in.readLong();
    this.onResumeStartTime = in.readLong();
    this.onResumeEndTime = in.readLong();
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
    dest.writeString(this.pageName);
    dest.writeInt(this.isFirstStart ? 1 : 0);
    dest.writeLong(this.beginTime);
    dest.writeLong(this.instanceCreateTime);
    dest.writeLong(this.onCreateBeginTime);
    dest.writeLong(this.onCreateEndTime);
    dest.writeLong(this.onStartBeginTime);
    dest.writeLong(this.onStartEndTime);
    dest.writeLong(this.onResumeStartTime);
    dest.writeLong(this.onResumeEndTime);
  }

  public static final Parcelable.Creator<PageTimeEvent> CREATOR =
      new Parcelable.Creator<PageTimeEvent>() {
        @Override
        public PageTimeEvent createFromParcel(Parcel source) {
          return new PageTimeEvent(source);
        }

        @Override
        public PageTimeEvent[] newArray(int size) {
          return new PageTimeEvent[size];
        }
      };

}
