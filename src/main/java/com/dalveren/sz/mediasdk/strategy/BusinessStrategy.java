package com.dalveren.sz.mediasdk.strategy;

/** What a job's business type changes in the editor: its name and whether stickers are offered. */
public interface BusinessStrategy {
    String getName();

    boolean isStickerEnabled();
}
