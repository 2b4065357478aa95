/*
 * Builds and shows one custom keyboard for a show request parsed by DBNumKeyboardModule.show,
 * which posts this task to the UI thread because it touches views. run resolves targetViewTag to
 * an edit view and picks the keyboard class from keyboardType. It then wires in the adapters and
 * listeners that read back this task's fields, registers the keyboard in the module's kbdViewMap
 * under tag, and calls showKbd. For a ReactEditText it also installs a focus listener that shows
 * or hides the same keyboard and reports focus to JS.
 */
package com.dalveren.bke.biz.sdk.rename.module;

import android.view.View;
import android.view.ViewGroup;

import com.facebook.react.bridge.Callback;
import com.facebook.react.views.textinput.ReactEditText;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.commonui.arraytextview.ReactArrayEditText;
import com.dalveren.bke.lib.commonui.widget.keyboard.KeyboardBaseView;
import com.dalveren.bke.lib.commonui.widget.keyboard.KeyboardDigitalNumView;
import com.dalveren.bke.lib.commonui.widget.keyboard.KeyboardNumView;
import com.dalveren.bke.lib.commonui.widget.keyboard.KeyboardView;

import java.lang.ref.WeakReference;

class ShowKbdTask implements Runnable {
    final DBNumKeyboardModule module;
    /**
     * Tag of the edit view the keyboard types into; it equals tag unless keyboardInfo gave
     * targetViewTag.
     */
    final int targetViewTag;
    final int keyboardType;
    final boolean inPopup;
    final int returnKeyType;
    final boolean hasReturnButtonEnable;
    final boolean returnButtonEnable;
    final boolean inPage;
    /**
     * JS tag under which the keyboard is registered and flagged shown; config and hideInPage must
     * be called with this one.
     */
    final int tag;
    final com.facebook.react.bridge.Callback callback;

    @Override
    public void run() {
        View editText = module.getEditById(targetViewTag);
        // Without a resolvable edit view the task logs and stops, so the callback is never
        // invoked.
        if (editText == null) {
            AdapterCore.getLogHandler().e(DBNumKeyboardModule.TAG, "---show---editText is null");
            return;
        } else {
            boolean isReactEditText = editText instanceof ReactEditText;
            // Stops the system IME from opening when the field gains focus, leaving input to this
            // keyboard.
            if (isReactEditText) {
                ((ReactEditText) editText).setShowSoftInputOnFocus(false);
            }
            KeyboardBaseView keyboard;
            // 3: character keyboard, 0: digital number keyboard, otherwise number keyboard
            if (keyboardType == 3) {
                final KeyboardView keyboardView = new KeyboardView(module.getCurrentActivity(), null, !inPopup);
                keyboard = keyboardView;
                keyboardView.bindWidthEditText(editText);
                keyboardView.setKeyBoardType(keyboardType);
                keyboardView.setImeOptions(returnKeyType);
                // Applied only when JS sent the key, so an absent key leaves the keyboard's own
                // default.
                if (hasReturnButtonEnable) {
                    keyboardView.setConfirmKeyEnable(returnButtonEnable);
                }
                final SecurityCryptoAdapter adapter = new SecurityCryptoAdapter(this, editText);
                // The encryption adapter is installed only for showInPage requests.
                if (inPage) {
                    keyboardView.setSecurityCryptoInterface(adapter);
                    if (editText instanceof ReactArrayEditText) {
                        ((ReactArrayEditText) editText).bindWithSecurityCryptoInterface(adapter);
                    }
                }
            } else if (keyboardType == 0) {
                keyboard = new KeyboardDigitalNumView(module.getCurrentActivity(), null);
                keyboard.bindWidthEditText(editText);
                keyboard.setImeOptions(returnKeyType);
            } else {
                final KeyboardNumView keyboardDigitalNumView = new KeyboardNumView(module.getCurrentActivity(), null);
                keyboard = keyboardDigitalNumView;
                keyboard.bindWidthEditText(editText);
                keyboard.setImeOptions(returnKeyType);
                // The end-key content comes from the delegate when one is set; otherwise the
                // keyboard keeps its own.
                if (module.dbNumKeyBoardModuleDelegate != null) {
                    keyboardDigitalNumView.updateEndKeyContent(module.dbNumKeyBoardModuleDelegate.getKeyBoardEndKeyContent());
                }
            }
            // NumKeyboardRegulation is installed only when JS sent no returnButtonEnable.
            if (!hasReturnButtonEnable) {
                keyboard.setDefaultRegulationInterface(new NumKeyboardRegulation());
            }
            // Hiding is left to hideKbd, reached from focus loss or hideInPage.
            keyboard.setAutoHide(false);
            keyboard.setOnClickListener(new EmptyClickListener(this));
            // Registered under tag, which config and hideInPage use for lookup. A keyboard still
            // shown for the same tag is taken off first, since nothing could hide it afterwards.
            WeakReference<KeyboardBaseView> oldReference = module.kbdViewMap.get(tag);
            KeyboardBaseView oldKeyboard = oldReference != null ? oldReference.get() : null;
            if (oldKeyboard != null && oldKeyboard.getParent() != null) {
                oldKeyboard.clearAnimation();
                ((ViewGroup) oldKeyboard.getParent()).removeView(oldKeyboard);
            }
            module.kbdViewMap.put(tag, new WeakReference<>(keyboard));
            keyboard.setKeyClickCallBack(new KeyClickCallbackImpl(this, editText));

            // Only a ReactEditText gets focus-driven show and hide; since a view holds one focus
            // listener, a later show for the same field replaces this one.
            if (isReactEditText) {
                final KeyboardBaseView finalKeyboard = keyboard;
                editText.setOnFocusChangeListener((v, hasFocus) -> onFocusChanged(tag, finalKeyboard, callback, targetViewTag, v, hasFocus));
            }
            module.hideSoftInput();
            // Initial show: the callback is answered here, and the show animates unless inPopup is
            // set.
            module.showKbd(tag, keyboard, callback, true, !inPopup);

        }
    }

    /**
     * Focus changes show again with receivedEvent false, so the callback already answered in run
     * is not invoked again, and they always animate; the new focus state then goes to JS as
     * "focus" with "true" or "false".
     */
    private void onFocusChanged(int tag, KeyboardBaseView finalKeyboard, Callback callback, int targetViewTag, View v, boolean hasFocus) {
        // unfocus时直接隐藏
        // focus时直接做显示
        module.hideSoftInput();
        if (hasFocus) {
            AdapterCore.getLogHandler().i(DBNumKeyboardModule.TAG, "---show reactTag is %s---", tag);
            module.showKbd(tag, finalKeyboard, callback, false, true);
        } else {
            AdapterCore.getLogHandler().i(DBNumKeyboardModule.TAG, "---hide reactTag is %s---", tag);
            module.hideKbd(tag, finalKeyboard);
        }
        module.sendEventToRN(targetViewTag, "focus", Boolean.toString(hasFocus));
    }

    /**
     * Always true, through isAllowedInternal.
     */
    public static boolean isAllowed() {
        return isAllowedInternal();
    }

    private static boolean isAllowedInternal() {
        return true;
    }

    public ShowKbdTask(DBNumKeyboardModule module, int targetViewTag, int keyboardType, boolean inPopup, int returnKeyType, boolean hasReturnButtonEnable, boolean returnButtonEnable, boolean inPage, int tag, com.facebook.react.bridge.Callback callback) {
        this.module = module;
        this.targetViewTag = targetViewTag;
        this.keyboardType = keyboardType;
        this.inPopup = inPopup;
        this.returnKeyType = returnKeyType;
        this.hasReturnButtonEnable = hasReturnButtonEnable;
        this.returnButtonEnable = returnButtonEnable;
        this.inPage = inPage;
        this.tag = tag;
        this.callback = callback;
    }
}
