package com.dalveren.app.ui.chat2.chathistory;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalveren.app.appuser.UserComponent;
import com.dalveren.app.ui.base.BaseActionActivity;
import com.dalveren.app.ui.chat.ChatbotBubbleView;
import com.dalveren.app.ui.common.SendTextView;
import com.dalveren.ph.R;

import java.util.ArrayList;

/**
 * The earlier messages of a conversation, one row each, over the chat bot's bubble and the text bar; what the user sends is
 * added below them. ChatHistoryActivity_ fills the message ids, the other user, the conversation
 * and where the chat was entered from.
 */
public class ChatHistoryBaseActivity extends BaseActionActivity {

    protected ArrayList<Long> historyMessageIds;
    protected long toUserId;
    protected long convId;
    protected int chatEntryPointReference;

    private LinearLayout historyList;

    @Override
    protected void onCreateComponent(UserComponent component) {
    }

    @Override
    protected void onCreateContent(Bundle bundle) {
        View content = getLayoutInflater().inflate(R.layout.chat_history_layout, null);
        setContent(content);
        setTitle(getString(R.string.appui_chat_history, convId));
        historyList = findViewById(R.id.history_list);
        if (historyMessageIds != null) {
            for (Long id : historyMessageIds) {
                addRow(getString(R.string.appui_history_message, id));
            }
        }
        // the shop's assistant answers until the user pauses it
        ChatbotBubbleView bubble = findViewById(R.id.chatbot_bubble);
        bubble.setOnActionButtonClickListener(v -> bubble.setVisibility(View.GONE));
        SendTextView bar = findViewById(R.id.send_text_view);
        bar.setListener(new SendTextView.Listener() {
            @Override
            public void onSend(String text) {
                addRow(text);
            }

            @Override
            public void onPhone() {
            }

            @Override
            public void onPhotoAdd() {
            }

            @Override
            public void onEditTouched() {
            }
        });
    }

    private void addRow(CharSequence text) {
        TextView row = new TextView(this);
        row.setText(text);
        historyList.addView(row);
    }
}
