/*
 * Forwards edit signals from a ReactArrayEditText to React Native. Each of the four callbacks
 * wraps this listener in its own runnable and hands it to UiThreadUtil, and that runnable then
 * dispatches the matching JS event from the UI thread.
 */
package com.dalveren.bke.biz.sdk.rename.manager.arraytext;

import com.facebook.react.bridge.UiThreadUtil;
import com.facebook.react.uimanager.ThemedReactContext;
import com.dalveren.bke.lib.commonui.arraytextview.ArrayEditText;
import com.dalveren.bke.lib.commonui.arraytextview.ReactArrayEditText;

class ArrayEditTextListener implements ArrayEditText.EditTextListener {

  /**
   * Package-private so the four runnables can read the view and context at dispatch time.
   * ArrayEditTextManager.addEventEmitters creates one listener per view, and all three fields are
   * fixed at construction.
   */
  final ReactArrayEditText text;
  final ThemedReactContext context;
  final ArrayEditTextManager manager;

  public ArrayEditTextListener(ArrayEditTextManager manager, ThemedReactContext context,
      ReactArrayEditText text) {
    this.manager = manager;
    this.context = context;
    this.text = text;
  }

  // focus事件
  @Override
  public void onFocus() {
    UiThreadUtil.runOnUiThread(new FocusRunnable(this));
  }

  @Override
  public void onChangeText() {
    UiThreadUtil.runOnUiThread(new ChangeTextRunnable(this));
  }

  @Override
  public void onBlur() {
    UiThreadUtil.runOnUiThread(new BlurRunnable(this));
  }

  @Override
  public void onSubmitEditing() {
    UiThreadUtil.runOnUiThread(new SubmitEditingRunnable(this));
  }
}
