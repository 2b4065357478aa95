package com.dalveren.livenesscheckaurora;

import java.io.File;

/**
 * Stand-in for the face-scan engine's callback interface (a device library with native models,
 * not rebuilt here): the events that the engine reports to its caller.
 */
public interface LivenessCheckListener {
    void onStateChanged(int state);

    void onGeneratedUUID(String uuid);

    void onColorChange(int color);

    void onExtraInfo(int type, String info);

    void onNativeLog(String message);

    void onSaveCaptureImage(File file);

    void onSaveDebugFile(File file, String type);

    void onResult(int checkResult, String uuid);

    void onResult(int checkResult, int cloudResult, String extras, String uuid);
}
