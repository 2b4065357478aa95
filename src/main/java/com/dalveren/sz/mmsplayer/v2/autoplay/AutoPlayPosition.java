package com.dalveren.sz.mmsplayer.v2.autoplay;

/** Where a player sits in an auto-playing list: its section and row. */
public final class AutoPlayPosition {
    public final int section;
    public final int row;

    public AutoPlayPosition(int section, int row) {
        this.section = section;
        this.row = row;
    }
}
