package com.garena.reactpush.util;

import com.dalveren.sz.mediasdk.strategy.BusinessStrategy;

/**
 * Stand-in for the maker's in-house React push library's business strategy (not served): the
 * media editor's strategy for React-pushed jobs (biz type 1001), which offers no stickers.
 */
public class ReactPushBusinessStrategy implements BusinessStrategy {
    @Override
    public String getName() {
        return "react_push";
    }

    @Override
    public boolean isStickerEnabled() {
        return false;
    }
}
