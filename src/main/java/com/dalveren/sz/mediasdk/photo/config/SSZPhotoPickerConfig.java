package com.dalveren.sz.mediasdk.photo.config;

/** The photo picker's limits: the longest side a picked photo may keep (0: no limit). */
public class SSZPhotoPickerConfig {
    private final int maxLength;

    public SSZPhotoPickerConfig(int maxLength) {
        this.maxLength = maxLength;
    }

    public int getMaxLength() {
        return maxLength;
    }
}
