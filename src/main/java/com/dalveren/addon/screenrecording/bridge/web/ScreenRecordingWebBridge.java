/*
 * Exposes screen recording detection to web content. A bridge call finds the Activity behind the
 * context and posts a registration task to its UI thread. As a ScreenRecordingListener, it pushes
 * each recording state change to the page as an event. Failures while finding the Activity or
 * posting the task come back to the caller as an error result.
 */
package com.dalveren.addon.screenrecording.bridge.web;

import android.app.Activity;
import android.content.Context;

import com.dalveren.addon.common.BridgeResultPayload;
import com.dalveren.addon.common.CommonResult;
import com.dalveren.addon.screenrecording.ScreenRecorder;
import com.dalveren.addon.screenrecording.ScreenRecordingListener;
import com.dalveren.addon.screenrecording.ScreenRecordingState;
import com.dalveren.addon.screenrecording.bridge.ScreenRecordingActivityLookup;
import com.dalveren.web.sdk.bridge.internal.BridgeMessage;
import com.dalveren.web.sdk.bridge.internal.WebBridgeModule;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

public final class ScreenRecordingWebBridge
  extends WebBridgeModule<Unit, CommonResult<BridgeResultPayload>>
  implements ScreenRecordingListener {

  @NotNull
  public final ScreenRecorder screenRecorder;

  public ScreenRecordingWebBridge(@NotNull Context context, @NotNull ScreenRecorder screenRecorder) {
    // Casting through the raw Class lets CommonResult.class stand for the generic response type,
    // which a Java class literal cannot express.
    super(context, Unit.class,
      (Class<CommonResult<BridgeResultPayload>>) (Class) CommonResult.class);
    this.screenRecorder = screenRecorder;
  }

  @Override
  public void onRecordingStateChanged(int recordingState) {
    // The raw int state is wrapped in ScreenRecordingState and sent through the emitter as an
    // event, not as the reply to a bridge call.
    ScreenRecordingState value = new ScreenRecordingState(recordingState);
    getEmitter().emit(BridgeMessage.forEvent("onScreenRecordingStateChanged", value));
  }

  @Override
  public void onBridgeCalled(Unit unit) {
    try {
      Activity activity = ScreenRecordingActivityLookup.findActivity(getContext());
      // A missing Activity is turned into an exception so that it takes the same error path as any
      // other failure, and the caller gets this message.
      if (activity == null) {
        throw new IllegalArgumentException("Activity cannot be null");
      }

      // Registration happens later on the Activity's UI thread, and this method sends no success
      // response itself.
      activity.runOnUiThread(new RegisterDetectionRunnable(this, activity));
    } catch (Exception e) {
      String msg = e.getMessage();
      // A null exception message is replaced with the empty string so that errorWithMessage always
      // receives a non-null value.
      if (msg == null) {
        msg = "";
      }
      sendResponse(CommonResult.errorWithMessage(msg));
    }
  }

  @NotNull
  @Override
  public String getModuleName() {
    // The name under which web content calls this module.
    return "registerScreenRecordingDetection";
  }
}
