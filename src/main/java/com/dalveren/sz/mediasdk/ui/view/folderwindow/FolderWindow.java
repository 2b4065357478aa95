package com.dalveren.sz.mediasdk.ui.view.folderwindow;

import android.content.Context;
import android.database.Cursor;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dalveren.sz.mediasdk.media.SSZLocalMediaFolder;

import java.util.ArrayList;
import java.util.List;

/** The drop-down list of the album's folders under the page title; a click picks a folder. */
public class FolderWindow extends PopupWindow {
    public SelectListener selectListener;
    private final LinearLayout list;
    private final List<SSZLocalMediaFolder> folders = new ArrayList<>();
    private final boolean templateAlbum;
    private Cursor cursor;
    private String selectedName;

    public interface SelectListener {
        void onFolderSelected(SSZLocalMediaFolder folder);
    }

    public FolderWindow(Context context, boolean focusable, boolean templateAlbum, int height) {
        super(new ScrollView(context), ViewGroup.LayoutParams.MATCH_PARENT,
                height > 0 ? height : ViewGroup.LayoutParams.WRAP_CONTENT, focusable);
        this.templateAlbum = templateAlbum;
        list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        ((ScrollView) getContentView()).addView(list);
    }

    public void setCursor(Cursor cursor) {
        this.cursor = cursor;
    }

    public void setFolders(ArrayList<SSZLocalMediaFolder> folders, String selectedName) {
        this.folders.clear();
        if (folders != null) {
            this.folders.addAll(folders);
        }
        this.selectedName = selectedName;
    }

    /** The folder of that name, or null. */
    public SSZLocalMediaFolder getFolder(String name) {
        for (SSZLocalMediaFolder folder : folders) {
            if (folder.getName() != null && folder.getName().equals(name)) {
                return folder;
            }
        }
        return null;
    }

    /** Lists the folders (name and count) before the window shows. */
    public void prepareShow() {
        list.removeAllViews();
        for (SSZLocalMediaFolder folder : folders) {
            TextView row = new TextView(list.getContext());
            row.setPadding(32, 24, 32, 24);
            row.setText(folder.getName() + " (" + folder.getImageNum() + ")");
            row.setSelected(folder.getName() != null && folder.getName().equals(selectedName));
            row.setOnClickListener(v -> {
                selectedName = folder.getName();
                if (selectListener != null) {
                    selectListener.onFolderSelected(folder);
                }
                dismiss();
            });
            list.addView(row);
        }
    }
}
