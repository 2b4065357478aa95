/*
 * Detects a long press on the story area and takes over the touch stream while it lasts. On
 * ACTION_DOWN, onInterceptTouchEvent stamps the callback's timer and schedules a task 500 ms
 * later; UP or CANCEL removes that task. If the task runs while no drag is in progress and the
 * touch is outside the callback's child views, the container intercepts all later events and
 * reports the press as started. On UP or CANCEL, dispatchTouchEvent clears the interception,
 * reports the press as ended and consumes the event. The callback must be set before the first
 * touch, since it is used without a null check.
 */
package com.dalveren.feeds.feedlibrary.story.userflow.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import com.dalveren.feeds.feedlibrary.story.userflow.StoryReadHelper;
import com.dalveren.feeds.feedlibrary.story.userflow.StoryTimer;
import com.dalveren.feeds.feedlibrary.util.FeedLog;

import java.util.ArrayList;

public class UserStoryTopContainer extends LinearLayout {

  private boolean intercepting = false;
  private boolean moving = false;
  private int rawX;
  private int rawY;
  /**
   * Bound to the looper of the thread that builds the view, so the long-press task runs on that
   * thread.
   */
  private Handler handler = new Handler(Looper.myLooper());
  public TouchCallback callback;

  public UserStoryTopContainer(Context context) {
    super(context);
  }

  public UserStoryTopContainer(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public UserStoryTopContainer(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent event) {
    // Kept in fields because the delayed task has no event of its own and reads the last position
    // dispatched.
    rawX = (int) event.getRawX();
    rawY = (int) event.getRawY();
    if (event.getAction() == MotionEvent.ACTION_CANCEL
        || event.getAction() == MotionEvent.ACTION_UP) {
      handler.removeCallbacks(longPressTask);
      FeedLog.log("", "onTouchEventRisken onLongPress onInterceptTouchEvent cancel or up ");
      // A release that ends a long press stops here and returns true, so children never receive
      // that UP or CANCEL.
      if (isIntercepting()) {
        setIntercept(false);
        callback.onPressChanged(false);
        return true;
      } else if (!isMoving()) {
        logTouchEvent(event);
        FeedLog.log("", "onTouchEventRisken onLongPress onInterceptTouchEvent leftright ");
      }
    }
    // An exception from the children's dispatch is logged and the event is treated as consumed.
    try {
      return super.dispatchTouchEvent(event);
    } catch (Throwable e) {
      FeedLog.logException(new Exception(e), "");
      return true;
    }
  }

  private void logTouchEvent(MotionEvent event) {
    FeedLog.log("", "onTouchEvent onLongPress onInterceptTouchEvent 333 cancel up");
  }

  public void setMoving(boolean moving) {
    this.moving = moving;
  }

  public boolean isMoving() {
    return moving;
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    switch (ev.getAction()) {
      case MotionEvent.ACTION_DOWN:
        // Stamps the callback's timer with the moment the finger went down.
        callback.getTimer().setTime(System.currentTimeMillis());
        handler.postDelayed(longPressTask, 500);
        break;
      // Releasing before 500 ms removes the pending task, so a quick tap never becomes a long
      // press.
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
        handler.removeCallbacks(longPressTask);
      default:
        break;
    }
    FeedLog.log("", "onTouchEvent Risken onLongPress onInterceptTouchEvent  " + ev.getAction());
    // Once intercepting, each later event is taken from the children and sent to this container's
    // onTouchEvent.
    if (isIntercepting()) {
      return true;
    }
    return super.onInterceptTouchEvent(ev);
  }

  private Runnable longPressTask = new Runnable() {
    @Override
    public void run() {
      // moving is set from outside through setMoving; while it is true a held finger does not
      // count as a long press.
      if (moving) {
        return;
      }
      ArrayList<View> clearBtnList = callback.getChildViews();
      // The raw screen coordinates of the last event are tested against the callback's child
      // views.
      if (StoryReadHelper.isPointInViews(rawX, rawY, clearBtnList)) {
        // A press on one of the callback's child views is left to the child and does not intercept.
        setIntercept(false);
      } else {
        setIntercept(true);
        callback.onPressChanged(true);
      }
    }
  };

  public void setCallback(
      TouchCallback callback) {
    this.callback = callback;
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    switch (event.getAction()) {
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
        handler.removeCallbacks(longPressTask);
        if (isIntercepting()) {
          setIntercept(false);
          callback.onPressChanged(false);
        } else if (!isMoving()) {
          logTouchEvent(event);
          FeedLog.log("", "onTouchEvent Risken onLongPress onInterceptTouchEvent leftright ");
        }
      default:
        break;
    }
    // Always consumes, so once this container is the touch target it keeps receiving the rest of
    // the gesture.
    return true;
  }

  public boolean isIntercepting() {
    return intercepting;
  }

  public void setIntercept(boolean intercepting) {
    this.intercepting = intercepting;
  }

  /**
   * Supplies the timer stamped on each press, the child views that block a long press, and
   * receives press start and end.
   */
  public interface TouchCallback {

    StoryTimer getTimer();

    void onPressChanged(boolean pressing);

    ArrayList<View> getChildViews();
  }
}
