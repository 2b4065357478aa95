package com.dalveren.sz.mediasdk.ui.fragment;

import com.dalveren.sz.mediasdk.media.SSZLocalMedia;
import com.dalveren.sz.mediasdk.media.SSZLocalMediaFolder;

import java.util.ArrayList;
import java.util.List;

/** A folder was picked in the folder list: the album shows its media under its name. */
public class FolderWindowSelectListener implements com.dalveren.sz.mediasdk.ui.view.folderwindow.FolderWindow.SelectListener {
    private final SSZNewMediaFragment fragment;

    public FolderWindowSelectListener(SSZNewMediaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFolderSelected(SSZLocalMediaFolder folder) {
        fragment.currentFolder = folder;
        if (fragment.albumData != null) {
            fragment.albumData.setCurrentFolder(folder);
        }
        List<SSZLocalMedia> media = new ArrayList<>(folder.images);
        fragment.onPartLoaded(folder.getName(), media, 0);
        fragment.onLoadFinished(folder.getName(), media);
    }
}
