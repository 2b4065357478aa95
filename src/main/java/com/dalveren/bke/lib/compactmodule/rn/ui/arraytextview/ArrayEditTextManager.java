/*
 * Exposes ReactArrayEditText to React Native as the native view GAArrayEditText, turning JS props
 * into view setters and staged input-type bits, and turning the view's listener and keyboard
 * callbacks into React events. Text crosses the bridge in encrypted form: value is applied through
 * setEncryptedText, and change and submit events carry getEncryptString. keyboardType and
 * secureTextEntry rewrite the class or variation bits of the staged input type, then run
 * checkPasswordType so a numeric class does not keep the password variation. JS commands focus,
 * blur and clear arrive through receiveCommand with the ids from getCommandsMap.
 */
package com.dalveren.bke.lib.compactmodule.rn.ui.arraytextview;

import android.graphics.Color;
import android.text.InputType;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.UiThreadUtil;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.UIManagerHelper;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.uimanager.events.EventDispatcher;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.commonui.arraytextview.ArrayEditText;
import com.dalveren.bke.lib.commonui.arraytextview.ArrayTextView;
import com.dalveren.bke.lib.commonui.arraytextview.ReactArrayEditText;
import com.dalveren.bke.lib.commonui.util.CharacterCryptoUtils;
import com.dalveren.bke.lib.commonui.widget.keyboard.KeyboardViewManager;
import com.dalveren.bke.lib.commonui.widget.textinput.BkePasswordTransformationMethod;
import com.dalveren.bke.lib.compactmodule.rn.ui.arraytextview.events.ReactSubmitEditingEvent;
import com.dalveren.bke.lib.compactmodule.rn.ui.arraytextview.events.ReactTextChangedEvent;
import com.dalveren.bke.lib.compactmodule.rn.ui.arraytextview.events.ReactTextInputSubmitEditingEvent;
import com.dalveren.bke.lib.compactmodule.rn.ui.arraytextview.events.ReactViewBlurEvent;
import com.dalveren.bke.lib.compactmodule.rn.ui.arraytextview.events.ReactViewFocusEvent;
import com.dalveren.bke.lib.jni.CharacterCryptoManagerWrapper;

import java.util.Map;

@ReactModule(name = ArrayEditTextManager.REACT_CLASS)
public class ArrayEditTextManager extends ArrayBaseViewManager<ReactArrayEditText> {

    private static final String TAG = "ArrayEditTextManager";

    /**
     * Fetched once per manager instance and shared by all views it creates; setSecureTextEntry
     * uses it to convert stored characters between encrypted and plain form.
     */
    private final CharacterCryptoManagerWrapper mCharacterCryptoManager = CharacterCryptoUtils.getCharacterCryptoManager();

    /**
     * Name under which JS looks up this view manager; getName returns it.
     */
    static final String REACT_CLASS = "GAArrayEditText";

    /**
     * Command ids; getCommandsMap publishes them to JS and receiveCommand switches on them, so the
     * two must agree.
     */
    private static final int FOCUS_TEXT_INPUT = 1;
    private static final int BLUR_TEXT_INPUT = 2;
    private static final int CLEAR_TEXT_INPUT = 3;

    // Supported values for the `keyboardType` prop. (case insensitive)
    private static final String KEYBOARD_TYPE_NUMERIC = "numeric";
    private static final String KEYBOARD_TYPE_EMAIL_ADDRESS = "email-address";
    private static final String KEYBOARD_TYPE_PHONE_PAD = "phone-pad";
    private static final String KEYBOARD_TYPE_VISIBLE_PASSWORD = "visible-password";
    private static final String KEYBOARD_TYPE_NUMBER_PAD = "number-pad";
    private static final String KEYBOARD_TYPE_DECIMAL_PAD = "decimal-pad";

    // Numeric keyboard with decimal and sign flags.
    private static final int INPUT_TYPE_KEYBOARD_NUMBERED =
            InputType.TYPE_CLASS_NUMBER
                    | InputType.TYPE_NUMBER_FLAG_DECIMAL
                    | InputType.TYPE_NUMBER_FLAG_SIGNED;

    // Plain number keyboard.
    private static final int INPUT_TYPE_KEYBOARD_NUMBER_PAD =
            InputType.TYPE_CLASS_NUMBER;

    // Number keyboard with a decimal separator.
    private static final int INPUT_TYPE_KEYBOARD_DECIMAL_PAD =
            InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL;

    /**
     * Maps the JS command names focus, blur and clear to the integer ids handled in
     * receiveCommand.
     */
    @Override
    public Map<String, Integer> getCommandsMap() {
        return MapBuilder.of("focus", FOCUS_TEXT_INPUT, "blur", BLUR_TEXT_INPUT, "clear", CLEAR_TEXT_INPUT);
    }

    @Override
    @NonNull
    public String getName() {
        return REACT_CLASS;
    }

    @Override
    @NonNull
    public ReactArrayEditText createViewInstance(@NonNull ThemedReactContext context) {
        ReactArrayEditText editText = new ReactArrayEditText(context);
        int inputType = editText.getInputType();
        // Removes only the multi-line flag 0x20000 and keeps every other bit; if the default were
        // 0x20001, the result would be 0x1, a single-line text input.
        editText.setInputType(inputType & ~InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        return editText;
    }

    /**
     * The password variation is rewritten to URI when any of the bits of
     * INPUT_TYPE_KEYBOARD_NUMBERED (0x2, 0x1000, 0x2000) are set. Example: staged 0x82 gives 0x82
     * & 0x3002 = 0x2 and 0x82 & 0x80 = 0x80, so it becomes (0x82 & ~0x80) | 0x10 = 0x12. Phone
     * class 3 shares bit 0x2 and is rewritten too, while text class 1 is left alone.
     */
    private static void checkPasswordType(ReactArrayEditText mReactEditText) {
        // Drop the password variation when a numeric keyboard type is staged.
        if (((mReactEditText.getStagedInputType() & INPUT_TYPE_KEYBOARD_NUMBERED)
                != 0) && ((mReactEditText.getStagedInputType() & InputType.TYPE_TEXT_VARIATION_PASSWORD) != 0)) {
            updateStagedInputTypeFlag(
                    mReactEditText,
                    InputType.TYPE_TEXT_VARIATION_PASSWORD,
                    InputType.TYPE_TEXT_VARIATION_URI);
        }
    }

    /**
     * Only the staged value changes. flagToUnset is cleared before flagToSet is added, so a bit
     * that appears in both ends up set.
     */
    private static void updateStagedInputTypeFlag(ReactArrayEditText mReactEditText, int flagToUnset, int flagToSet) {
        mReactEditText.setStagedInputType((mReactEditText.getStagedInputType() & ~flagToUnset) | flagToSet);
    }

    @ReactProp(name = "fontSize")
    public void setFontSize(@NonNull ReactArrayEditText view, int fontSize) {
        AdapterCore.getLogHandler().d(TAG, "---setFontSize---" + fontSize);
        view.setTextSize(fontSize);
    }

    @ReactProp(name = "inputType")
    public void setInputType(@NonNull ReactArrayEditText editText, int inputType) {
        AdapterCore.getLogHandler().d(TAG, "---setInputType---" + inputType);
        editText.setInputType(inputType);
    }

    @ReactProp(name = "placeholder")
    public void setPlaceHolder(@NonNull ReactArrayEditText view, String placeholderText) {
        AdapterCore.getLogHandler().d(TAG, "---setPlaceHolder---" + placeholderText);
        view.setHint(placeholderText);
    }

    @ReactProp(name = "placeholderTextColor")
    public void setPlaceHolderTextColor(@NonNull ReactArrayEditText view, @Nullable String placeholderText) {
        AdapterCore.getLogHandler().d(TAG, "---setPlaceHolderTextColor---" + placeholderText);
        // A null color returns early and leaves the current hint color in place.
        if (placeholderText == null) {
            return;
        }
        // Color.parseColor throws IllegalArgumentException for strings it cannot read; the error
        // is logged and the hint color stays unchanged.
        try {
            view.setHintTextColor(Color.parseColor(placeholderText));
        } catch (IllegalArgumentException e) {
            AdapterCore.getLogHandler().d(TAG, "unparsable placeholderTextColor: " + placeholderText);
        }
    }

    @ReactProp(name = "value")
    public void setText(@NonNull ReactArrayEditText view, String text) {
        AdapterCore.getLogHandler().d(TAG, "---setText---" + text);
        setTextReal(view, text);
    }

    @Override
    public void addEventEmitters(
            @NonNull ThemedReactContext reactContext, @NonNull ReactArrayEditText arrayEditText) {
        // Each listener callback posts its dispatch to the UI thread, so events go out from there
        // whatever thread the view calls back on; every event carries the view's id as its React
        // tag.
        arrayEditText.setEditTextListener(new ArrayEditText.EditTextListener() {
            @Override
            public void onFocus() {
                UiThreadUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getEventDispatcher(reactContext, arrayEditText)
                                .dispatchEvent(new ReactViewFocusEvent(arrayEditText.getId()));
                    }
                });
            }

            @Override
            public void onBlur() {
                UiThreadUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getEventDispatcher(reactContext, arrayEditText)
                                .dispatchEvent(new ReactViewBlurEvent(arrayEditText.getId()));
                    }
                });
            }

            @Override
            public void onChangeText() {
                UiThreadUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        EventDispatcher eventDispatcher = getEventDispatcher(reactContext, arrayEditText);
                        // The event carries the encrypted string, not plain characters, and only
                        // the length is logged.
                        String text = arrayEditText.getEncryptString();
                        AdapterCore.getLogHandler().d(TAG, "event text length: " + arrayEditText.getTextLength());
                        eventDispatcher.dispatchEvent(new ReactTextChangedEvent(arrayEditText.getId(), text));
                    }
                });
            }

            @Override
            public void onSubmitEditing() {
                UiThreadUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getEventDispatcher(reactContext, arrayEditText)
                                .dispatchEvent(new ReactSubmitEditingEvent(arrayEditText.getId()));
                    }
                });
            }

        });
        // Unlike the listener callbacks above, this one dispatches on the calling thread without
        // posting to the UI thread.
        arrayEditText.setKeyBoardCallBack(new ArrayTextView.KeyBoardCallBack() {

            @Override
            public void submitKeyEnter() {
                EventDispatcher eventDispatcher = getEventDispatcher(reactContext, arrayEditText);
                eventDispatcher.dispatchEvent(new ReactTextInputSubmitEditingEvent(
                        arrayEditText.getId(), arrayEditText.getEncryptString()));
                // Focus is dropped only when blurOnSubmit was set on the view.
                if (arrayEditText.getBlurOnSubmit()) {
                    arrayEditText.clearFocus();
                }
            }
        });
    }

    /**
     * Applies a JS value in three cases. An empty or null value clears the view only if it holds
     * text, and does nothing on an empty view. A non-empty value is written only when it differs
     * from the view's current encrypted string, so passing back the view's own value causes no
     * rewrite.
     */
    private void setTextReal(final ReactArrayEditText arrayEditText, final String text) {
        // The lock covers only the posting of the Runnable; the text update runs later on the UI
        // thread, outside the lock.
        synchronized (this) {
            UiThreadUtil.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (TextUtils.isEmpty(text) && arrayEditText.getTextLength() != 0) {
                        arrayEditText.setEncryptedText(text);
                    } else if(!TextUtils.isEmpty(text)){
                        if (!text.equals(arrayEditText.getEncryptString())) {
                            arrayEditText.setEncryptedText(text);
                        }
                    }
                }
            });
        }
    }

    @ReactProp(name = "editable", defaultBoolean = true)
    public void setEditable(ReactArrayEditText view, boolean value) {
        view.setEditable(value);
    }

    @ReactProp(name = "maxLength")
    public void setMaxLength(ReactArrayEditText view, Integer maxLength) {
        // Null maps to Integer.MAX_VALUE, which leaves no practical length limit.
        if (maxLength == null) {
            view.setMaxLength(Integer.MAX_VALUE);
        } else {
            view.setMaxLength(maxLength);
        }
    }

    @ReactProp(name = "keyboardType")
    public void setKeyboardType(ReactArrayEditText view, String keyboardType) {
        // Null or unknown values leave keyboardFlag at the text class, so the staged class returns to text.
        // The constant is on the left, so equalsIgnoreCase(null) simply returns false.
        int keyboardFlag = InputType.TYPE_CLASS_TEXT;
        // Matching ignores case, so values such as NUMERIC or Number-Pad are accepted.
        if (KEYBOARD_TYPE_NUMERIC.equalsIgnoreCase(keyboardType)) {
            keyboardFlag = INPUT_TYPE_KEYBOARD_NUMBERED;
        } else if (KEYBOARD_TYPE_NUMBER_PAD.equalsIgnoreCase(keyboardType)) {
            keyboardFlag = INPUT_TYPE_KEYBOARD_NUMBER_PAD;
        } else if (KEYBOARD_TYPE_DECIMAL_PAD.equalsIgnoreCase(keyboardType)) {
            keyboardFlag = INPUT_TYPE_KEYBOARD_DECIMAL_PAD;
        } else if (KEYBOARD_TYPE_EMAIL_ADDRESS.equalsIgnoreCase(keyboardType)) {
            keyboardFlag = InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS | InputType.TYPE_CLASS_TEXT;
        } else if (KEYBOARD_TYPE_PHONE_PAD.equalsIgnoreCase(keyboardType)) {
            keyboardFlag = InputType.TYPE_CLASS_PHONE;
        } else if (KEYBOARD_TYPE_VISIBLE_PASSWORD.equalsIgnoreCase(keyboardType)) {
            keyboardFlag = InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD;
        }
        if (keyboardFlag != 0) {
            // Only the class nibble (mask 0x0f) is replaced, and variation and flag bits stay.
            // Example: staged 0x81 with number-pad gives (0x81 & ~0x0f) | 0x2 = 0x82, which
            // checkPasswordType then turns into 0x12.
            updateStagedInputTypeFlag(view, InputType.TYPE_MASK_CLASS, keyboardFlag);
            checkPasswordType(view);
        }
    }

    @ReactProp(name = "selectTextOnFocus", defaultBoolean = false)
    public void setSelectTextOnFocus(ReactArrayEditText view, boolean selectTextOnFocus) {
        view.setSelectAllOnFocus(selectTextOnFocus);
    }

    @ReactProp(name = "blurOnSubmit")
    public void setBlurOnSubmit(ReactArrayEditText view, Boolean value) {
        view.setBlurOnSubmit(value);
    }

    @ReactProp(name = "secureTextEntry", defaultBoolean = false)
    public void setSecureTextEntry(ReactArrayEditText view, boolean password) {
        AdapterCore.getLogHandler().d(TAG, "---setSecureTextEntry---" + view);
        final ReactArrayEditText arrayEditText = view;
        // The transformation method controls masking on screen; the stored characters are
        // converted separately below.
        if (password) {
            view.setTransformationMethod(BkePasswordTransformationMethod.getInstance());
        } else {
            view.setTransformationMethod(null);
        }
        // Runs only on a real change, so setting the same value twice does not convert the
        // characters twice.
        if (arrayEditText.isSecureTextEntry() != password) {
            AdapterCore.getLogHandler().d(TAG, "---hide pwd %s", arrayEditText.isSecureTextEntry());
            char[] text = arrayEditText.getText();
            AdapterCore.getLogHandler().d(TAG, "text length: " + arrayEditText.getTextLength());
            char[] newText = null;
            // Going from secure to plain decrypts the stored characters, and going the other way
            // encrypts them; with no text, newText stays null and only the flag flips.
            if (text != null && arrayEditText.getTextLength() > 0) {
                // Switch the stored characters between encrypted and plain form
                if (arrayEditText.isSecureTextEntry()) {
                    newText = mCharacterCryptoManager.decryptChars(text);
                } else {
                    newText = mCharacterCryptoManager.encryptChars(text);
                }
                AdapterCore.getLogHandler().d(TAG, "new text length: " + (newText != null ? newText.length : 0));
            }

            // Flipped only after conversion, because the branch above reads the old value to
            // choose between decrypt and encrypt.
            arrayEditText.setSecureTextEntry(!arrayEditText.isSecureTextEntry());
            if (newText != null) {
                arrayEditText.setText(newText);
                // Reached only when converted text was set, and never for an empty view.
                arrayEditText.callOnTextChanged();
            }
        } else {
            AdapterCore.getLogHandler().d(TAG, "---else hide pwd %s", arrayEditText.isSecureTextEntry());
        }

        // true adds the password variation 0x80; false clears 0x90, removing the password bit
        // along with the visible-password bits. Example: staged 0x1 with true becomes 0x81 and
        // stays. Staged 0x2 becomes 0x82, which the next call turns into 0x12.
        updateStagedInputTypeFlag(
                view,
                password ? 0 : InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD,
                password ? InputType.TYPE_TEXT_VARIATION_PASSWORD : 0);
        checkPasswordType(view);
    }

    @ReactProp(name = "allowFontScaling", defaultBoolean = true)
    public void setAllowFontScaling(ReactArrayEditText view, boolean allowFontScaling) {
        view.setAllowFontScaling(allowFontScaling);
    }

    @ReactProp(name = "caretHidden", defaultBoolean = false)
    public void setCaretHidden(ReactArrayEditText view, boolean caretHidden) {
        view.setCursorVisible(!caretHidden);
    }

    @ReactProp(name = "useSecurityKeyboard")
    public void setUseSecurityKeyboard(ReactArrayEditText view, boolean useSecurityKeyboard) {
        // true stops the system soft keyboard from showing on focus and registers the view with
        // KeyboardViewManager; false only lets the system keyboard show again.
        view.setShowSoftInputOnFocus(!useSecurityKeyboard);
        if (useSecurityKeyboard) {
            KeyboardViewManager.getInstance().setUsingSafeEditText(view);
        }
    }

    @ReactProp(
            name = "returnKeyType"
    )
    public void setReturnKeyType(ReactArrayEditText view, String returnKeyType) {
        view.setReturnKeyType(returnKeyType);
    }

    @Override
    public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        // Registers each name as a direct event whose JS handler prop has the same name, for
        // example onChange with registrationName onChange.
        MapBuilder.Builder builder = MapBuilder.builder();
        String[] events = {
                "onFocus", "onBlur", "onChange", "onSubmitEditing", "topSubmitEditing"
        };
        for (String event : events) {
            builder.put(event, MapBuilder.of("registrationName", event));
        }
        return builder.build();
    }

    /**
     * Looks up the dispatcher by the view's React tag on every call instead of caching it.
     */
    private static @NonNull EventDispatcher getEventDispatcher(
            @NonNull ReactContext reactContext, @NonNull ReactArrayEditText editText) {
        return UIManagerHelper.getEventDispatcherForReactTag(reactContext, editText.getId());
    }

    /**
     * The ids come from getCommandsMap, and no case reads args.
     */
    @Override
    public void receiveCommand(@NonNull ReactArrayEditText reactEditText, int commandId, ReadableArray args) {
        switch (commandId) {
            case FOCUS_TEXT_INPUT:
                reactEditText.requestFocusFromJs();
                break;
            case BLUR_TEXT_INPUT:
                reactEditText.clearFocusFromJs();
                break;
            case CLEAR_TEXT_INPUT:
                reactEditText.clearTextInput();
                break;
            // Unknown ids are only logged and nothing is thrown.
            default:
                AdapterCore.getLogHandler().d(TAG, "commandId:" + commandId);
        }
    }
}
