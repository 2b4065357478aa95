package com.dalveren.sz.mediasdk.ui.view.edit.sticker;

import com.dalveren.sz.mediasdk.strategy.BusinessStrategy;

/** The default strategy: the editor offers stickers. */
public class StickerEditBusinessStrategy implements BusinessStrategy {
    @Override
    public String getName() {
        return "sticker_edit";
    }

    @Override
    public boolean isStickerEnabled() {
        return true;
    }
}
