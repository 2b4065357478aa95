package com.dalveren.bke.lib.commonui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.dalveren.bke.lib.commonui.widget.VerifyCodeEditText;
import com.dalveren.bke.lib.commonui.widget.edittext.DBTextInputEditText;
import com.dalveren.bke.lib.commonui.widget.keyboard.KeyboardBaseView;
import com.dalveren.bke.lib.commonui.widget.keyboard.KeyboardView;
import com.dalveren.bke.lib.commonui.widget.keyboard.KeyboardViewManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BankKeyboardTest {

    /** A password page: the bank keyboard types encrypted keys into the input, as the pages set it up. */
    @Test
    public void bankKeyboardTypesEncryptedKeysIntoTheFocusedPasswordInput() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout content = activity.findViewById(android.R.id.content);
        DBTextInputEditText input = new DBTextInputEditText(activity);
        content.addView(input);
        input.setUsingSystemBkd(false);
        input.setMaxLength(3);
        KeyboardViewManager.getInstance().setUsingSafeEditText(input);

        KeyboardViewManager.getInstance().setKbdType(activity, 10);
        KeyboardView keyboard = KeyboardViewManager.getInstance().getKeyboardView(activity);
        assertNotNull(keyboard);
        keyboard.setSecurityCryptoInterface(new KeyboardBaseView.SecurityCryptoInterface() {
            public String encrypt(String key) {
                return key.toUpperCase();
            }

            public boolean needEncrypt() {
                return true;
            }
        });
        keyboard.setKeyClickCallBack(new KeyboardBaseView.KeyClickCallBack() {
        });
        KeyboardViewManager.getInstance().showKbd(activity, input);
        assertEquals(View.VISIBLE, keyboard.getVisibility());

        keyboard.onKey("a");
        keyboard.onKey("b");
        keyboard.onKey(KeyboardBaseView.KEY_SPECIAL);
        keyboard.onKey("#");
        keyboard.onKey("!");
        assertEquals("the length cap holds", "AB#", input.getText().toString());
        keyboard.onKey(KeyboardBaseView.KEY_DELETE);
        assertEquals("AB", input.getText().toString());

        MotionEvent outside = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, -50, -50, 0);
        KeyboardViewManager.getInstance().dispatchTouchEvent(activity, outside, true);
        assertEquals(View.GONE, keyboard.getVisibility());
        KeyboardViewManager.getInstance().release(activity);
    }

    /** A code page: the bank keyboard fills the code boxes, and a full code is told once. */
    @Test
    public void codeBoxesTellTheFullCodeOnceThoughAnotherKeyFollows() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        VerifyCodeEditText code = new VerifyCodeEditText(activity);
        KeyboardView keyboard = new KeyboardView(activity, null, false);
        code.bindWithKeyboardView(keyboard);
        int[] told = {0};
        code.setOnCompleteInputListener(view -> told[0]++);
        for (String key : "1357902".split("")) {
            keyboard.onKey(key);
        }
        assertEquals("135790", code.getText());
        assertEquals(1, told[0]);
    }
}
