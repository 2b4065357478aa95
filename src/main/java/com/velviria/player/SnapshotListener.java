package com.velviria.player;

/** Receives a snapshot of the current frame (MMCPlayerNative.snapShot takes one and takes none yet). */
public interface SnapshotListener {
}
