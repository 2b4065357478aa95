package com.dalveren.bke.biz.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.dalveren.bke.biz.user.ui.PasswordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The bank's entry screen pushes the page that its PUSH_DATA_KEY names through the plugin's router. */
@RunWith(RobolectricTestRunner.class)
public class PreLoginActivityTest {

    private static PreLoginActivity open(String pushData) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PreLoginActivity.class)
                .putExtra("PUSH_DATA_KEY", pushData);
        return Robolectric.buildActivity(PreLoginActivity.class, intent).setup().get();
    }

    @Test
    public void pushPathOpensItsPage() {
        PreLoginActivity activity = open("{\"pushPath\":\"/user/enter_pwd\",\"scene\":\"home\"}");

        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PasswordActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void noPageToPushClosesTheScreen() {
        assertTrue(open("{}").isFinishing());
        PreLoginActivity noPath = open("{\"scene\":\"home\"}");
        assertTrue(noPath.isFinishing());
        assertNull(shadowOf(noPath).getNextStartedActivity());
    }
}
