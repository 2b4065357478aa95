package com.dalveren.addon.filepicker.proto;

import java.util.List;

/** Answers a pick: the files that the user chose, or an error. */
public interface FilePickerCallback {
    void onFilesPicked(List<PickedFile> files);

    void onError(int code, String message);
}
