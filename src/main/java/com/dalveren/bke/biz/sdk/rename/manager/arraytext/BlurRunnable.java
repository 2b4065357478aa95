/*
 * Sends a blur event to JS for the listener's view. ArrayEditTextListener.onBlur hands it to
 * UiThreadUtil, and the surface id and view id are read when it runs.
 */
package com.dalveren.bke.biz.sdk.rename.manager.arraytext;

import com.facebook.react.uimanager.events.EventDispatcher;
import com.dalveren.bke.biz.sdk.rename.manager.arraytext.events.ReactViewBlurEvent;

class BlurRunnable implements Runnable {

  final ArrayEditTextListener listener;

  public BlurRunnable(ArrayEditTextListener listener) {
    this.listener = listener;
  }

  @Override
  public void run() {
    EventDispatcher eventDispatcher =
        ArrayEditTextManager.getEventDispatcher(listener.context, listener.text);
    eventDispatcher.dispatchEvent(
        new ReactViewBlurEvent(listener.context.getSurfaceId(), listener.text.getId()));
  }
}
