/*
 * Helper state and logic for a create-password screen. processCrypto converts a password field's
 * text between encrypted and decrypted form when the requested hide state disagrees with the
 * field's current transformation. It records the outcome in one of two flags, chosen by a
 * property-name string. sdbcheckPassword looks up the user's phone number through SPIManager and
 * passes it, with the environment's getCyCode value, to the password check in
 * SecurityMainBoardWrapper.
 */
package com.dalveren.bke.biz.user.rn.ui.verify.password;

import android.text.TextUtils;
import android.widget.EditText;

import com.dalveren.bke.biz.user.encypt.CharacterCryptoManagerDelegate;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.commonui.widget.textinput.BkePasswordTransformationMethod;
import com.dalveren.bke.lib.jni.SecurityMainBoardWrapper;
import com.dalveren.bke.lib.spi.SPIManager;

public class DBCreatePasswordViewHelper {
    public final String TAG = DBCreatePasswordViewHelper.class.getSimpleName();
    /**
     * Both flags start true and change only through the setters, which processCrypto calls with
     * the negation of the requested hide value.
     */
    public boolean isFirstHide = true;
    public boolean isSecondHide = true;
    public CharacterCryptoManagerDelegate characterCryptoManager = new CharacterCryptoManagerDelegate();

    /**
     * processCrypto compares these property names to pick which flag to update; any other name
     * only logs.
     */
    public final String FIRST_PROP_NAME = "FirstHide";

    public final String SECOND_PROP_NAME = "SecondHide";

    public static boolean hasPasswordTransformation(EditText editText) {
        return (editText != null && editText.getTransformationMethod() instanceof BkePasswordTransformationMethod);
    }

    public void processCrypto(Boolean hide, EditText etPassword, String PropName) {
        if (characterCryptoManager == null || etPassword == null || hide == null) {
            return;
        }
        boolean hidePwd = hide.booleanValue();
        // Conversion runs only on a mismatch. With hide true and no
        // BkePasswordTransformationMethod on the field, the text is decrypted; with hide false and
        // one present, it is encrypted; when the two already agree, nothing changes. Empty text
        // yields no replacement, so setText is skipped.
        if (hidePwd != hasPasswordTransformation(etPassword)) {
            String passwordInput = null;
            AdapterCore.getLogHandler().d(TAG, "---hide pwd %s", hidePwd);
            if (etPassword.getText() != null && etPassword.getText().length() > 0) {
                if (hidePwd) {
                    passwordInput = characterCryptoManager.decryptString(etPassword.getText().toString());
                } else {
                    passwordInput = characterCryptoManager.encryptString(etPassword.getText().toString());
                }
            }
            Boolean isNotHide = !hide;

            if (FIRST_PROP_NAME.equals(PropName)) {
                setFirstHide(isNotHide);
            } else if (SECOND_PROP_NAME.equals(PropName)) {
                setSecondHide(isNotHide);
            } else {
                AdapterCore.getLogHandler().d(TAG, "unknown PropName");
            }
            if (!TextUtils.isEmpty(passwordInput)) {
                etPassword.setText(passwordInput);
            }
        } else {
            AdapterCore.getLogHandler().d(TAG, "---else hide pwd %s", hidePwd);
        }

    }

    public void setFirstHide(Boolean firstHide) {
        isFirstHide = firstHide;
    }

    public void setSecondHide(Boolean secondHide) {
        isSecondHide = secondHide;
    }

    /**
     * Falls back to an empty phone number when no IUserManager is registered; the int result comes
     * straight from SecurityMainBoardWrapper.
     */
    public int sdbcheckPassword(String password) {
        String phoneNum = "";
        IUserManager userManager = SPIManager.get().getService(IUserManager.class);
        if (userManager != null) {
            phoneNum = userManager.getPhoneNo();
        } else {
            AdapterCore.getLogHandler().d(TAG, "user Manager is null");
        }
        return sdbcheckPassword(phoneNum, AdapterCore.getAppEnvHandler().getCyCode(), password);
    }

    private int sdbcheckPassword(String phoneNum, String cyCode, String password) {
        return SecurityMainBoardWrapper.sdbcheckPassword(phoneNum, cyCode, password);
    }

}
