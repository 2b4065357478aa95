package com.dalveren.sz.mmsplayercommon.cloud.model;

import androidx.annotation.Keep;

/** The player's cloud config: the smallest cached size (bytes) that counts for format selection. */
@Keep
public class MmsPlayerConfigModel {
    public long validCacheSize = 51200L;
}
