/*
 * Forwards keys from a keyboard view: each is reported to JS for task.targetViewTag through
 * keyPress, characters as given, confirm as "done" and delete as "back". Only a ReactEditText
 * target is also edited here, through addChar and deleteChar; on confirm a ReactArrayEditText only
 * loses focus.
 */
package com.dalveren.bke.biz.sdk.rename.module;

import android.view.View;

import com.facebook.react.views.textinput.ReactEditText;
import com.dalveren.bke.lib.commonui.arraytextview.ReactArrayEditText;
import com.dalveren.bke.lib.commonui.widget.keyboard.KeyboardBaseView;

class KeyClickCallbackImpl implements KeyboardBaseView.KeyClickCallBack {

    final ShowKbdTask task;

    /**
     * Edit view resolved by ShowKbdTask; it may be either edit type.
     */
    final View editText;


    @Override
    public void onKeyAdd(String key) {
        task.module.keyPress(task.targetViewTag, key);
        if (editText instanceof ReactEditText) {
            task.module.addChar((ReactEditText) editText, key);
        }
    }

    @Override
    public void onKeyConfirm() {
        task.module.keyPress(task.targetViewTag, "done");
        if (editText instanceof ReactArrayEditText) {
            ((ReactArrayEditText) editText).clearFocus();
        }
    }

    @Override
    public void onKeyDelete() {
        task.module.keyPress(task.targetViewTag, "back");
        if (editText instanceof ReactEditText) {
            task.module.deleteChar((ReactEditText) editText);
        }
    }

    public KeyClickCallbackImpl(ShowKbdTask task, View editText) {
        this.task = task;
        this.editText = editText;
    }
}
