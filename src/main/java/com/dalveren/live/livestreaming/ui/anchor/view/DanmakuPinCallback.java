package com.dalveren.live.livestreaming.ui.anchor.view;

import com.dalveren.live.livestreaming.data.entity.DamakuPinEntity;

/** The host pinned (isShield true) or unpinned a comment. */
public interface DanmakuPinCallback {
    void onDanmakuPin(boolean isShield, DamakuPinEntity damakuPinEntity);
}
