package com.dalveren.feeds.feedlibrary.story.userflow.voucher;

import android.content.Context;
import android.graphics.Color;

import com.dalveren.feeds.feedlibrary.R;

/** An exclusive voucher sticker: dark, marked "exclusive" above its title. */
public class ExclusiveVoucherStickerView extends BaseVoucherStickerView {
    public ExclusiveVoucherStickerView(Context context) {
        super(context);
        setBackgroundColor(Color.rgb(0x26, 0x32, 0x38));
        android.widget.TextView mark = new android.widget.TextView(context);
        mark.setText(R.string.feed_story_voucher_exclusive);
        mark.setTextColor(Color.rgb(0xFF, 0xC1, 0x07));
        addView(mark, 0);
    }
}
