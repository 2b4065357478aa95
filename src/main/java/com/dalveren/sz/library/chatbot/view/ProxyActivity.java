/*
 * Acts as a short-lived hand-off screen that reads an integer destination from its launching
 * intent and then opens the chat web page, asks whether to close the chat bot, or opens the
 * feedback page. Each handled branch calls finish so the proxy does not linger after handing off.
 * The dialog branch waits to finish until its callback runs, so the activity stays alive while the
 * dialog is shown.
 */
package com.dalveren.sz.library.chatbot.view;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.dalveren.sdk.SdkManager;
import com.dalveren.sdk.callback.ResultCallback;
import com.dalveren.sdk.modules.ui.dialog.DialogConfig;
import com.dalveren.sdk.modules.ui.dialog.DialogModule;
import com.dalveren.sdk.modules.ui.navigator.NavigationPath;
import com.dalveren.sz.library.chatbot.ChatBotManager;
import com.dalveren.sz.library.chatbot.R;
import com.dalveren.sz.library.chatbot.entity.RNPageParams;
import com.dalveren.sz.library.chatbot.network.ChatNetworkPaths;

public class ProxyActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webproxy);
        // Returning here skips finish, so the proxy remains open showing only its layout.
        if (getIntent() == null) {
            return;
        }
        // 1: open the chat page, 2: ask before closing the chat bot, 3: open the rating dialog
        int desId = getIntent().getIntExtra("KEY_JUMP_DES", 0);
        switch (desId) {
            case 1:
                NavigationPath chatPath = NavigationPath
                        .forWebPage(ChatNetworkPaths.getChatPageUrl());
                // The web page needs no extra parameters, so null is passed.
                SdkManager.getInstance().getNavigator().navigate(this, chatPath, null);
                finish();
                break;
            case 2:
                DialogConfig params = new DialogConfig.Builder()
                        .setContent(com.garena.android.appkit.tools.ResourceHelper.getString(R.string.chat_bot_close_tip_content))
                        .setConfirmText(com.garena.android.appkit.tools.ResourceHelper.getString(R.string.chat_bot_close_tip_confirm))
                        .setCancelText(com.garena.android.appkit.tools.ResourceHelper.getString(R.string.chat_bot_close_tip_cancel)).build();
                DialogModule dialog = new DialogModule();
                dialog.showDialog(this, params, new ResultCallback<Integer>() {
                    @Override
                    public void onSuccess(Integer result) {
                        // Only a result of 1 closes the chat bot; any other result just dismisses
                        // the proxy.
                        if (result == 1) {
                            ChatBotManager.getInstance().closeChatBot();
                        }
                        finish();
                    }

                    @Override
                    public void onError(int code, String message) {
                        // A dialog failure still finishes the proxy, so it cannot be left behind.
                        finish();
                    }
                });
                break;
            case 3:
                Log.d("ChatBot", "jump rating rn");
                NavigationPath rnPath = NavigationPath.forRNPage("LIVE_CHAT_FEEDBACK_DIALOG");
                String rnParams = getIntent().getStringExtra("KEY_RN_PARAMS");
                // The string from KEY_RN_PARAMS becomes the chat key, alongside a fixed backdrop
                // colour string and enter type 3.
                SdkManager.getInstance().getNavigator().navigate(this, rnPath, new RNPageParams(rnParams, "#0000007F", 3).toJsonObject());
                finish();
                break;
            // Unrecognised ids, including the default 0 when the extra is absent, skip finish and
            // leave the proxy open.
            default:
                break;
        }
    }
}
