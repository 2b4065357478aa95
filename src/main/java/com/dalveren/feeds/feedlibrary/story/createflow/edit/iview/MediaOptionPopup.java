package com.dalveren.feeds.feedlibrary.story.createflow.edit.iview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dalveren.feeds.feedlibrary.R;

/** The menu of a picked medium's preview: one option, Delete (index 0). */
public class MediaOptionPopup extends PopupWindow {
    public interface OptionSelectListener {
        void onOptionSelected(int menuIndex);
    }

    private OptionSelectListener listener;

    public MediaOptionPopup(Context context) {
        super(context);
        TextView delete = new TextView(context);
        delete.setText(R.string.feeds_media_option_delete);
        delete.setTextColor(Color.WHITE);
        delete.setPadding(24, 12, 24, 12);
        delete.setOnClickListener(v -> {
            if (listener != null) {
                listener.onOptionSelected(0);
            }
        });
        setContentView(delete);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(0xCC000000));
        setOutsideTouchable(true);
        setFocusable(true);
    }

    public void setOptionSelectListener(OptionSelectListener listener) {
        this.listener = listener;
    }
}
