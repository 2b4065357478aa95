package com.dalveren.bke.lib.media.widget;

import android.content.Context;
import android.graphics.Color;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The picker's list of albums, laid over the page under its bar (the page adds and removes it):
 * the folder adapter's rows on a dimmed backdrop.
 */
public class FolderPopUpWindow extends FrameLayout {

    public FolderPopUpWindow(Context context, RecyclerView.Adapter<?> adapter, int topOffset) {
        super(context);
        setBackgroundColor(Color.parseColor("#99000000"));
        RecyclerView list = new RecyclerView(context);
        list.setBackgroundColor(Color.WHITE);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
        addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }
}
