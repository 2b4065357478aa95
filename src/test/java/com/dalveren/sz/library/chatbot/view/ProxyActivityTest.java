package com.dalveren.sz.library.chatbot.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;

import com.dalveren.app.ui.webview.WebPageActivity_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProxyActivityTest {

    private ActivityController<ProxyActivity> launch(int destination) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProxyActivity.class)
                .putExtra("KEY_JUMP_DES", destination);
        // resolved through the manifest
        assertEquals(ProxyActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(intent, 0).activityInfo.name);
        return Robolectric.buildActivity(ProxyActivity.class, intent).setup();
    }

    private static boolean closed() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("chat_bot", Context.MODE_PRIVATE)
                .getBoolean("closed", false);
    }

    @Test
    public void opensTheChatPageOrAsksBeforeClosing() {
        ProxyActivity chat = launch(1).get();
        Intent web = shadowOf(chat).getNextStartedActivity();
        assertEquals(WebPageActivity_.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra(WebPageActivity_.URL_EXTRA).endsWith("/chat/bot"));
        assertTrue(chat.isFinishing());

        // cancel keeps the bot
        ProxyActivity ask = launch(2).get();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Close the chat assistant? You can open it again from chat.",
                shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(ask.isFinishing());
        assertFalse(closed());

        // confirm closes it
        ProxyActivity confirm = launch(2).get();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(confirm.isFinishing());
        assertTrue(closed());
    }
}
