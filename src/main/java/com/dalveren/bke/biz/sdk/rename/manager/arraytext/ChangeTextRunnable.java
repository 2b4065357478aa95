/*
 * Reports a text change to JS, posted to the UI thread by ArrayEditTextListener.onChangeText. The
 * event carries the view's encrypted string, read when the runnable executes, and the plain char
 * array is read only to log its length.
 */
package com.dalveren.bke.biz.sdk.rename.manager.arraytext;

import com.facebook.react.uimanager.events.EventDispatcher;
import com.dalveren.bke.biz.sdk.rename.manager.arraytext.events.ReactTextChangedEvent;
import com.dalveren.bke.lib.abstractcore.AdapterCore;

class ChangeTextRunnable implements Runnable {

  final ArrayEditTextListener listener;

  public ChangeTextRunnable(
      ArrayEditTextListener listener) {
    this.listener = listener;
  }

  @Override
  public void run() {
    EventDispatcher eventDispatcher =
        ArrayEditTextManager.getEventDispatcher(listener.context, listener.text);
    String newText = listener.text.getEncryptString();
    char[] currentText = listener.text.getText();
    AdapterCore.getLogHandler().d("ArrayEditTextManager",
        "event text length: " + (currentText == null ? 0 : currentText.length));
    eventDispatcher.dispatchEvent(
        new ReactTextChangedEvent(
            listener.context.getSurfaceId(),
            listener.text.getId(),
            newText));
  }
}
