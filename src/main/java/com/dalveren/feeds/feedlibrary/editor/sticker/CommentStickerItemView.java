package com.dalveren.feeds.feedlibrary.editor.sticker;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.dalveren.feeds.feedlibrary.R;
import com.dalveren.feeds.feedlibrary.editor.base.BaseItemInfo;
import com.dalveren.feeds.feedlibrary.editor.base.BaseItemView;
import com.dalveren.feeds.feedlibrary.editor.sticker.info.StickerEditCommentEditInfo;

/** A question sticker: the question over a line that asks viewers to answer. */
public class CommentStickerItemView extends BaseItemView {
    private final TextView questionView;

    public CommentStickerItemView(Context context) {
        super(context);
        setBackgroundColor(Color.WHITE);
        setPadding(24, 16, 24, 16);
        questionView = new TextView(context);
        questionView.setTextColor(Color.BLACK);
        addView(questionView);
        TextView hint = new TextView(context);
        hint.setText(R.string.feed_story_question_sticker_hint);
        hint.setTextColor(Color.GRAY);
        addView(hint);
    }

    @Override
    protected void onInfo(BaseItemInfo info) {
        if (info instanceof StickerEditCommentEditInfo) {
            questionView.setText(((StickerEditCommentEditInfo) info).getQuestion());
        }
    }
}
