/*
 * Tells an in-page character keyboard whether to encrypt its input, and encrypts it. Encryption is
 * needed only when the target is an ArrayEditText whose transformation method is
 * BkePasswordTransformationMethod; encrypt hands the string to the shared CharacterCryptoManager.
 */
package com.dalveren.bke.biz.sdk.rename.module;

import android.view.View;

import com.dalveren.bke.lib.commonui.arraytextview.ArrayEditText;
import com.dalveren.bke.lib.commonui.util.CharacterCryptoUtils;
import com.dalveren.bke.lib.commonui.widget.keyboard.KeyboardBaseView;
import com.dalveren.bke.lib.commonui.widget.textinput.BkePasswordTransformationMethod;

class SecurityCryptoAdapter implements KeyboardBaseView.SecurityCryptoInterface {

    final ShowKbdTask task;
    final View editText;

    public SecurityCryptoAdapter(ShowKbdTask task, View editText) {
        this.task = task;
        this.editText = editText;
    }

    @Override
    public String encrypt(String input) {
        return CharacterCryptoUtils.getCharacterCryptoManager().encryptString(input);
    }

    @Override
    public boolean needEncrypt() {
        return editText instanceof ArrayEditText && ((ArrayEditText) editText).getTransformationMethod() instanceof BkePasswordTransformationMethod;
    }
}
