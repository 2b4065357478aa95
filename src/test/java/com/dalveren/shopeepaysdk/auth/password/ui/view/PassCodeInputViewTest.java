package com.dalveren.shopeepaysdk.auth.password.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.dalveren.ph.dfpluginshopeepay.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PassCodeInputViewTest {

    @Test
    public void sixDigitsArePublishedAndInputLockedUntilCleared() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.sppPassCodeDelay, "100").build();
        PassCodeInputView view = new PassCodeInputView(activity, attrs);
        activity.setContentView(view);
        LinearLayout cells = view.findViewById(R.id.pass_code_layout);
        assertEquals(6, cells.getChildCount());

        view.getPasswordEditText().setText("12345");
        assertEquals(View.VISIBLE, ((PassCodeDotView) cells.getChildAt(4)).getMIvDot().getVisibility());
        view.getPasswordEditText().setText("1234");
        PassCodeDotView fifth = (PassCodeDotView) cells.getChildAt(4);
        assertFalse(fifth.isSelected());
        assertEquals(View.VISIBLE, fifth.getMIvDot().getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(View.GONE, fifth.getMIvDot().getVisibility());

        view.getPasswordEditText().setText("123456");
        assertFalse(view.getPasswordEditText().isEnabled());
        assertNull(view.getPasswordLiveData().getValue());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("123456", view.getPasswordLiveData().getValue());

        view.clearPassword();
        assertTrue(view.getPasswordEditText().isEnabled());
        assertEquals("", view.getPasswordEditText().getText().toString());
        assertEquals(View.GONE, ((PassCodeDotView) cells.getChildAt(0)).getMIvDot().getVisibility());
    }
}
