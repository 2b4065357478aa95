/*
 * Sends a submit-editing event to JS when the view reports submit through ArrayEditTextListener.
 * It carries only the surface id and view id, with no text, unlike the keyboard Enter path in
 * ArrayEditTextManager.
 */
package com.dalveren.bke.biz.sdk.rename.manager.arraytext;

import com.facebook.react.uimanager.events.EventDispatcher;
import com.dalveren.bke.biz.sdk.rename.manager.arraytext.events.ReactSubmitEditingEvent;

class SubmitEditingRunnable implements Runnable {

  final ArrayEditTextListener listener;

  public SubmitEditingRunnable(ArrayEditTextListener listener) {
    this.listener = listener;
  }

  @Override
  public void run() {
    EventDispatcher eventDispatcher =
        ArrayEditTextManager.getEventDispatcher(listener.context, listener.text);
    eventDispatcher.dispatchEvent(
        new ReactSubmitEditingEvent(listener.context.getSurfaceId(), listener.text.getId()));
  }
}
