/*
 * Builds error performance events: each constructor sets the operation to "error", and the chained
 * setters add action, code, message and exception entries to the inherited data map before report
 * is called.
 */
package com.dalveren.tracking.model;

import com.dalveren.tracking.model.performance.PerformanceEvent;

public class ErrorEvent extends PerformanceEvent {

  private static final String KEY_ACTION = "action";
  private static final String KEY_CODE = "code";
  private static final String KEY_MSG = "msg";
  private static final String KEY_EXCEPTION = "exception";

  public ErrorEvent(int dataType) {
    super(dataType);
    this.operation("error");
  }

  /**
   * Uses data type 302 when only an action is given.
   */
  public ErrorEvent(String action) {
    this(302, action);
  }

  public ErrorEvent(int dataType, String action) {
    super(dataType);
    this.operation("error");
    this.addData(KEY_ACTION, action);
  }

  /**
   * Calling this again replaces the earlier action, since entries share one map key.
   */
  public ErrorEvent action(String action) {
    this.addData(KEY_ACTION, action);
    return this;
  }

  public ErrorEvent errorCode(int code) {
    this.addData(KEY_CODE, code);
    return this;
  }

  public ErrorEvent errorMsg(String errorMsg) {
    this.addData(KEY_MSG, errorMsg);
    return this;
  }

  public ErrorEvent exception(String exception) {
    this.addData(KEY_EXCEPTION, exception);
    return this;
  }
}
