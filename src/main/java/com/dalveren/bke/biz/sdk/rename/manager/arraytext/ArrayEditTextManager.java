/*
 * Registers the GAArrayEditText native view with React Native and maps JS props, commands and
 * events onto ReactArrayEditText. The keyboard and secure-entry props both edit the view's staged
 * input type through updateStagedInputTypeFlag. Both then finish with checkPasswordType, so a
 * password variation on a number keyboard is converted whichever prop arrives last. The view holds
 * its text as char arrays with an encrypted string form, and text reaches JS only as that
 * encrypted string. JS can clear the text, through an empty value prop or the clear command, but a
 * non-empty value prop is dropped.
 */
package com.dalveren.bke.biz.sdk.rename.manager.arraytext;

import android.graphics.Color;
import android.text.InputType;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.shopee.react.bridge.ReactContext;
import com.facebook.shopee.react.bridge.UiThreadUtil;
import com.facebook.shopee.react.common.MapBuilder;
import com.facebook.shopee.react.uimanager.ThemedReactContext;
import com.facebook.shopee.react.uimanager.UIManagerHelper;
import com.facebook.shopee.react.uimanager.events.EventDispatcher;
import com.dalveren.bke.biz.sdk.rename.manager.arraytext.events.ReactTextInputSubmitEditingEvent;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.commonui.arraytextview.ArrayTextView;
import com.dalveren.bke.lib.commonui.arraytextview.ReactArrayEditText;
import com.dalveren.bke.lib.commonui.util.CharacterCryptoUtils;
import com.dalveren.bke.lib.commonui.widget.keyboard.KeyboardViewManager;
import com.dalveren.bke.lib.commonui.widget.textinput.BkePasswordTransformationMethod;
import com.dalveren.bke.lib.jni.CharacterCryptoManagerWrapper;

import java.util.Map;

@ReactModule(name = ArrayEditTextManager.REACT_CLASS)
public class ArrayEditTextManager extends ArrayBaseViewManager<ReactArrayEditText> {

    static final String REACT_CLASS = "GAArrayEditText";

    private static final String TAG = "ArrayEditTextManager";

    private static final String KEYBOARD_TYPE_NUMERIC = "numeric";

    private static final String KEYBOARD_TYPE_NUMBER_PAD = "number-pad";

    private static final String KEYBOARD_TYPE_DECIMAL_PAD = "decimal-pad";

    private static final String KEYBOARD_TYPE_EMAIL_ADDRESS = "email-address";

    private static final String KEYBOARD_TYPE_PHONE_PAD = "phone-pad";

    private static final String KEYBOARD_TYPE_VISIBLE_PASSWORD = "visible-password";

    /**
     * Integer command ids exported through getCommandsMap and switched on in the int
     * receiveCommand, so changing one changes what JS must send.
     */
    private static final int FOCUS_TEXT_INPUT = 1;

    private static final int BLUR_TEXT_INPUT = 2;

    private static final int CLEAR_TEXT_INPUT = 3;

    //数字
    private static final int INPUT_TYPE_KEYBOARD_NUMBERED = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL;

    //数字键盘
    private static final int INPUT_TYPE_KEYBOARD_NUMBER_PAD = InputType.TYPE_CLASS_NUMBER;

    //数字小数点
    private static final int INPUT_TYPE_KEYBOARD_DECIMAL_PAD = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL;

    /**
     * Fetched once per manager instance and used only by setSecureTextEntry, to convert the view's
     * text between its plain and encrypted char forms.
     */
    private final CharacterCryptoManagerWrapper mCharacterCryptoManager = CharacterCryptoUtils.getCharacterCryptoManager();

    /**
     * Looks the dispatcher up by the view's id, which is its React tag. The runnables and the
     * submit callback call this each time they dispatch instead of caching it.
     */
    static EventDispatcher getEventDispatcher(
            ReactContext reactContext, ReactArrayEditText editText) {
        return UIManagerHelper.getEventDispatcherForReactTag(reactContext, editText.getId());
    }

    /**
     * Clears flagsToUnset first, then sets flagsToSet, so a bit named in both ends up set.
     * Example: staged 0x81 (TYPE_CLASS_TEXT | TYPE_TEXT_VARIATION_PASSWORD), with TYPE_MASK_CLASS
     * 0xF unset and TYPE_CLASS_NUMBER 0x2 set, becomes 0x80 and then 0x82, keeping the variation
     * bits.
     */
    private static void updateStagedInputTypeFlag(
            ReactArrayEditText editText, int flagsToUnset, int flagsToSet) {
        int stagedInputType = editText.getStagedInputType();
        stagedInputType &= ~flagsToUnset;
        stagedInputType |= flagsToSet;
        editText.setStagedInputType(stagedInputType);
    }

    @ReactProp(defaultBoolean = true, name = "allowFontScaling")
    public void setAllowFontScaling(ReactArrayEditText view, boolean allowFontScaling) {
        view.setAllowFontScaling(allowFontScaling);
    }

    @ReactProp(name = "blurOnSubmit")
    public void setBlurOnSubmit(ReactArrayEditText view, Boolean value) {
        view.setBlurOnSubmit(value);
    }

    @ReactProp(defaultBoolean = false, name = "caretHidden")
    public void setCaretHidden(ReactArrayEditText view, boolean caretHidden) {
        // Inverted, because the view API takes caret visibility rather than hiddenness.
        view.setCursorVisible(!caretHidden);
    }

    @ReactProp(defaultBoolean = true, name = "editable")
    public void setEditable(ReactArrayEditText view, boolean editable) {
        view.setEditable(editable);
    }

    @ReactProp(name = "fontSize")
    public void setFontSize(@NonNull ReactArrayEditText view, int fontSize) {
        AdapterCore.getLogHandler().d(TAG, "---setFontSize---" + fontSize);
        view.setTextSize(fontSize);
    }

    @ReactProp(name = "inputType")
    public void setInputType(@NonNull ReactArrayEditText view, int inputType) {
        AdapterCore.getLogHandler().d(TAG, "---setInputType---" + inputType);
        view.setInputType(inputType);
    }

    @ReactProp(name = "keyboardType")
    public void setKeyboardType(ReactArrayEditText view, @Nullable String keyboardType) {
        // Matching ignores case, and null or any unknown value falls back to plain text.
        int keyboardFlag;
        if (KEYBOARD_TYPE_NUMERIC.equalsIgnoreCase(keyboardType)) {
            keyboardFlag = INPUT_TYPE_KEYBOARD_NUMBERED;
        } else if (KEYBOARD_TYPE_NUMBER_PAD.equalsIgnoreCase(keyboardType)) {
            keyboardFlag = INPUT_TYPE_KEYBOARD_NUMBER_PAD;
        } else if (KEYBOARD_TYPE_DECIMAL_PAD.equalsIgnoreCase(keyboardType)) {
            keyboardFlag = INPUT_TYPE_KEYBOARD_DECIMAL_PAD;
        } else if (KEYBOARD_TYPE_EMAIL_ADDRESS.equalsIgnoreCase(keyboardType)) {
            keyboardFlag = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS;
        } else if (KEYBOARD_TYPE_PHONE_PAD.equalsIgnoreCase(keyboardType)) {
            keyboardFlag = InputType.TYPE_CLASS_PHONE;
        } else if (KEYBOARD_TYPE_VISIBLE_PASSWORD.equalsIgnoreCase(keyboardType)) {
            keyboardFlag = InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD;
        } else {
            keyboardFlag = InputType.TYPE_CLASS_TEXT;
        }
        // Only the class nibble is cleared before the new flags are ORed in, so earlier variation
        // bits such as password remain and checkPasswordType then reconciles them. Example:
        // "number-pad" on 0x81 gives 0x82, which checkPasswordType turns into 0x12.
        updateStagedInputTypeFlag(
                view,
                InputType.TYPE_MASK_CLASS,
                keyboardFlag);
        checkPasswordType(view);
    }

    @ReactProp(name = "maxLength")
    public void setMaxLength(ReactArrayEditText view, @Nullable Integer maxLength) {
        // Null removes the limit by passing Integer.MAX_VALUE.
        if (maxLength == null) {
            view.setMaxLength(Integer.MAX_VALUE);
        } else {
            view.setMaxLength(maxLength);
        }
    }

    @ReactProp(name = "placeholder")
    public void setPlaceHolder(@NonNull ReactArrayEditText view, String placeholder) {
        AdapterCore.getLogHandler().d(TAG, "---setPlaceHolder---" + placeholder);
        view.setHint(placeholder);
    }

    /**
     * Color.parseColor throws IllegalArgumentException on a string it cannot parse. Such a value,
     * or null, is logged and leaves the current hint color in place.
     */
    @ReactProp(name = "placeholderTextColor")
    public void setPlaceHolderTextColor(@NonNull ReactArrayEditText view, @Nullable String color) {
        AdapterCore.getLogHandler().d(TAG, "---setPlaceHolderTextColor---" + color);
        if (color == null) {
            return;
        }
        try {
            view.setHintTextColor(Color.parseColor(color));
        } catch (IllegalArgumentException e) {
            AdapterCore.getLogHandler().d(TAG, "unsupported placeholderTextColor: " + color);
        }
    }

    @ReactProp(name = "returnKeyType")
    public void setReturnKeyType(ReactArrayEditText view, @Nullable String returnKeyType) {
        view.setReturnKeyType(returnKeyType);
    }

    @ReactProp(defaultBoolean = false, name = "secureTextEntry")
    public void setSecureTextEntry(ReactArrayEditText view, boolean password) {
        AdapterCore.getLogHandler().d(TAG, "---setSecureTextEntry--- " + view + ", password " + password);

        // The transformation method only changes how characters are drawn; the stored form of the
        // text is handled below.
        if (password) {
            view.setTransformationMethod(BkePasswordTransformationMethod.getInstance());
        } else {
            view.setTransformationMethod(null);
        }
        char[] newText = null;
        // Conversion runs only when the view's secure state differs from the requested one, so
        // sending the same prop value twice leaves the text untouched.
        if (view.isSecureTextEntry() != password) {
            AdapterCore.getLogHandler().d(TAG, "---hide pwd %s", view.isSecureTextEntry());
            char[] text = view.getText();
            AdapterCore.getLogHandler().d(TAG, "text length: " + (text == null ? 0 : text.length));
            if (text != null && view.getTextLength() > 0) {
                // The direction comes from the state before the toggle below: going from secure to
                // plain decrypts, and going from plain to secure encrypts. Null or empty text
                // skips conversion, but the state still flips.
                if (view.isSecureTextEntry()) {
                    // remove *
                    newText = mCharacterCryptoManager.decryptChars(text);
                } else {
                    // set *
                    newText = mCharacterCryptoManager.encryptChars(text);
                }
                AdapterCore.getLogHandler().d(TAG, "new text length: " + (newText == null ? 0 : newText.length));
            }
            // Flipped before setText and callOnTextChanged run, so both see the new secure state.
            view.setSecureTextEntry(!view.isSecureTextEntry());
            if (newText != null) {
                view.setText(newText);
                view.callOnTextChanged();
            }
        } else {
            AdapterCore.getLogHandler().d(TAG, "---else hide pwd %s", view.isSecureTextEntry());
        }
        // Turning password on sets TYPE_TEXT_VARIATION_PASSWORD (0x80). Turning it off clears 0x80
        // and 0x90, which removes both the hidden and the visible password variations.
        updateStagedInputTypeFlag(
                view,
                password
                        ? 0
                        : InputType.TYPE_TEXT_VARIATION_PASSWORD
                        | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD,
                password
                        ? InputType.TYPE_TEXT_VARIATION_PASSWORD
                        : 0);
        checkPasswordType(view);
    }

    @ReactProp(defaultBoolean = false, name = "selectTextOnFocus")
    public void setSelectTextOnFocus(ReactArrayEditText view, boolean selectTextOnFocus) {
        view.setSelectAllOnFocus(selectTextOnFocus);
    }

    /**
     * 0x80 is a text-class variation. When any number bit (class 0x2, signed or decimal) is
     * staged, it is swapped for TYPE_NUMBER_VARIATION_PASSWORD (0x10), so for example 0x82 becomes
     * 0x12. Both keyboardType and secureTextEntry call this, so the order in which those props
     * arrive does not matter.
     */
    private static void checkPasswordType(ReactArrayEditText view) {
        int stagedInputType = view.getStagedInputType();
        if ((stagedInputType & (InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL)) != 0) {
            if ((stagedInputType & InputType.TYPE_TEXT_VARIATION_PASSWORD) != 0) {
                // password on number keyboard
                updateStagedInputTypeFlag(
                        view,
                        InputType.TYPE_TEXT_VARIATION_PASSWORD,
                        InputType.TYPE_NUMBER_VARIATION_PASSWORD);
            }
        }
    }

    @ReactProp(name = "value")
    public void setText(@NonNull ReactArrayEditText view, String text) {
        // Only a null or empty value is applied, and it clears the field. A non-empty value from
        // JS is logged and dropped, so JS cannot write text into the view through this prop.
        if (TextUtils.isEmpty(text)) {
            AdapterCore.getLogHandler().d(TAG, "empty text~");
            setTextReal(view, "");
        } else {
            AdapterCore.getLogHandler().d(TAG, "ignore setText~ text: " + text);
        }
    }

    /**
     * synchronized covers only posting the runnable; the comparison with the view's text runs
     * later on the UI thread.
     */
    private synchronized void setTextReal(final ReactArrayEditText view, final String text) {
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // An empty value calls setEncryptedText only when the view holds text, so clearing
                // an already empty field does nothing. A non-empty value is applied only when it
                // differs from the current encrypted string.
                if (TextUtils.isEmpty(text) && view.getTextLength() != 0) {
                    view.setEncryptedText(text);
                } else if (!TextUtils.isEmpty(text) && !text.equals(view.getEncryptString())) {
                    view.setEncryptedText(text);
                }
            }
        });
    }

    // 安全键盘
    @ReactProp(name = "useSecurityKeyboard")
    public void setUseSysKeyboard(ReactArrayEditText view, boolean useSysKeyboard) {
        // true stops the system soft keyboard from showing on focus and registers this view with
        // the KeyboardViewManager singleton. false restores the system keyboard but does not
        // unregister the view.
        if (useSysKeyboard) {
            view.setShowSoftInputOnFocus(false);
            KeyboardViewManager.getInstance().setUsingSafeEditText(view);
        } else {
            view.setShowSoftInputOnFocus(true);
        }
    }

    // 把view的命令暴露给reactNative
    @Nullable
    @Override
    public Map<String, Integer> getCommandsMap() {
        // Names that JS uses for dispatch commands; their ids match the cases in the int
        // receiveCommand.
        return MapBuilder.of("focus", FOCUS_TEXT_INPUT, "blur", BLUR_TEXT_INPUT, "clear", CLEAR_TEXT_INPUT);
    }

    // reactNative事件映射
    @Nullable
    @Override
    public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        // Maps each native top-level event name to the JS prop that receives it, registered as
        // direct events.
        MapBuilder.Builder<String, Object> builder = MapBuilder.builder();
        builder.put("topOnFocus", MapBuilder.of("registrationName", "onFocus"));
        builder.put("topOnBlur", MapBuilder.of("registrationName", "onBlur"));
        builder.put("topOnChange", MapBuilder.of("registrationName", "onChange"));
        builder.put(
                "topOnSubmitEditing", MapBuilder.of("registrationName", "onSubmitEditing"));
        return builder.build();
    }

    @Override
    public void addEventEmitters(@NonNull final ThemedReactContext context, @NonNull final ReactArrayEditText editText) {
        // The listener covers the focus, change, blur and submit signals from the view, while the
        // keyboard callback below handles Enter from the keyboard on its own.
        editText.setEditTextListener(new ArrayEditTextListener(this, context, editText));
        editText.setKeyBoardCallBack(new ArrayTextView.KeyBoardCallBack() {
            @Override
            public void submitKeyEnter() {
                // Unlike SubmitEditingRunnable, this event carries the encrypted string of the
                // current text, and it is dispatched on whatever thread calls submitKeyEnter.
                EventDispatcher eventDispatcher = getEventDispatcher(context, editText);
                eventDispatcher.dispatchEvent(
                        new ReactTextInputSubmitEditingEvent(
                                context.getSurfaceId(),
                                editText.getId(),
                                editText.getEncryptString()));

                // Blur from submission of "Go" button on keyboard.
                if (editText.getBlurOnSubmit()) {
                    editText.clearFocus();
                }
            }
        });
    }

    // 创建视图实例
    @NonNull
    @Override
    public ReactArrayEditText createViewInstance(@NonNull ThemedReactContext context) {
        ReactArrayEditText reactArrayEditText = new ReactArrayEditText(context);
        // Strips the multi-line flag from the default input type so the field starts out
        // single-line.
        reactArrayEditText.setInputType(reactArrayEditText.getInputType() & ~InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        return reactArrayEditText;
    }

    // 视图名，createView根据这个名称找视图实例
    @NonNull
    @Override
    public String getName() {
        return REACT_CLASS;
    }

    @Override
    public void receiveCommand(@NonNull ReactArrayEditText textInput, int commandType, @Nullable ReadableArray args) {
        switch (commandType) {
            case FOCUS_TEXT_INPUT:
                textInput.requestFocusFromJs();
                break;
            case BLUR_TEXT_INPUT:
                textInput.clearFocusFromJs();
                break;
            case CLEAR_TEXT_INPUT:
                textInput.clearTextInput();
                break;
            default:
                // Any other id is only logged.
                AdapterCore.getLogHandler().d(TAG, "commandId:" + commandType);
        }
    }

    @Override
    public void receiveCommand(@NonNull ReactArrayEditText root, String commandId, @Nullable ReadableArray args) {
        AdapterCore.getLogHandler().d(TAG, "commandId: " + commandId + ", args: " + args);
        // The same three commands, selected by name; any other name is logged above and otherwise
        // ignored.
        switch (commandId) {
            case "focus":
                root.requestFocusFromJs();
                break;
            case "blur":
                root.clearFocusFromJs();
                break;
            case "clear":
                root.clearTextInput();
                break;
        }
    }


}
