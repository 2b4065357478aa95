package com.dalveren.feeds.feedlibrary.story.userflow.voucher;

import android.content.Context;
import android.graphics.Color;

/** A shop voucher sticker, in the shop's orange. */
public class VoucherStickerView extends BaseVoucherStickerView {
    public VoucherStickerView(Context context) {
        super(context);
        setBackgroundColor(Color.rgb(0xEE, 0x4D, 0x2D));
    }
}
