package com.dalveren.feeds.feedlibrary.editor.sticker;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalveren.feeds.feedlibrary.R;
import com.dalveren.feeds.feedlibrary.editor.sticker.info.StickerEditCommentEditInfo;

/**
 * The panel where a viewer answers a question sticker: the question, a text field and a send
 * button over the lower part of the story. Sending a non-empty answer hands it to the listener and
 * closes the panel; a tap outside the card closes it too.
 */
public class QuestionStickerResponsePanel extends FrameLayout {

    public interface Listener {
        void onSend(String text);

        void onShow();

        void onDismiss();
    }

    /** The height of the story the panel covers (the story's id is not used by the panel). */
    public static class Config {
        final int height;

        public Config(int height, String storyId) {
            this.height = height;
        }
    }

    private final TextView questionView;
    private final EditText input;
    private final LinearLayout card;
    private Listener listener;

    public QuestionStickerResponsePanel(Context context) {
        this(context, null);
    }

    public QuestionStickerResponsePanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
        setBackgroundColor(Color.argb(0x80, 0, 0, 0));
        card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setBackgroundColor(Color.WHITE);
        card.setPadding(32, 32, 32, 32);
        questionView = new TextView(context);
        questionView.setTextColor(Color.BLACK);
        card.addView(questionView);
        input = new EditText(context);
        input.setHint(R.string.feed_story_question_sticker_hint);
        card.addView(input);
        Button send = new Button(context);
        send.setText(R.string.feed_story_question_send);
        send.setOnClickListener(v -> send());
        card.addView(send);
        addView(card, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        card.setClickable(true);
        setOnClickListener(v -> dismiss());
    }

    public QuestionStickerResponsePanel setListener(Listener listener) {
        this.listener = listener;
        return this;
    }

    public void show(StickerEditCommentEditInfo info, Config config) {
        questionView.setText(info.getQuestion());
        input.setText("");
        card.setMinimumHeight(config.height / 3);
        setVisibility(VISIBLE);
        if (listener != null) {
            listener.onShow();
        }
    }

    public void dismiss() {
        if (getVisibility() != VISIBLE) {
            return;
        }
        setVisibility(GONE);
        if (listener != null) {
            listener.onDismiss();
        }
    }

    private void send() {
        String text = input.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (listener != null) {
            listener.onSend(text);
        }
        dismiss();
    }
}
