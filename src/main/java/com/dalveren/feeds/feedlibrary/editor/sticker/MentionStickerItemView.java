package com.dalveren.feeds.feedlibrary.editor.sticker;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.dalveren.feeds.feedlibrary.editor.base.BaseItemInfo;
import com.dalveren.feeds.feedlibrary.editor.base.BaseItemView;
import com.dalveren.feeds.feedlibrary.editor.sticker.info.StickerEditMentionEditInfo;

/** A mention sticker: "@name" on a white label. */
public class MentionStickerItemView extends BaseItemView {
    private final TextView nameView;

    public MentionStickerItemView(Context context) {
        super(context);
        nameView = new TextView(context);
        nameView.setBackgroundColor(Color.WHITE);
        nameView.setTextColor(Color.rgb(0xEE, 0x4D, 0x2D));
        nameView.setPadding(24, 12, 24, 12);
        addView(nameView);
    }

    @Override
    protected void onInfo(BaseItemInfo info) {
        if (info instanceof StickerEditMentionEditInfo) {
            nameView.setText("@" + ((StickerEditMentionEditInfo) info).getUser_name());
        }
    }
}
