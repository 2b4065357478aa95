/*
 * Shows a horizontal row of tappable text tags, one for each shortcut string, followed by a fixed
 * edit tag. setShortcutList rebuilds the whole row on every call. Each tag's click is forwarded to
 * the ChatShortcutListener held in a field. The listener is read at click time, so it can be set
 * before or after the list; while it is null, clicks do nothing.
 */
package com.dalveren.app.ui.chat2.send;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalveren.ph.R;

import java.util.List;

public class ChatShortcutView
        extends LinearLayout
{

    public ChatShortcutView(Context context)
    {
        super(context);
        init(context);
    }

    public ChatShortcutView(Context context, AttributeSet attributeset)
    {
        super(context, attributeset);
        init(context);
    }

    public ChatShortcutView(Context context, AttributeSet attributeset, int defStyleAttr)
    {
        super(context, attributeset, defStyleAttr);
        init(context);
    }

    @TargetApi(21)
    public ChatShortcutView(Context context, AttributeSet attributeset, int defStyleAttr, int defStyleRes)
    {
        super(context, attributeset, defStyleAttr, defStyleRes);
        init(context);
    }

    private TextView createTagView()
    {
        // Inflating with a null parent drops the layout root's own layout parameters, which is why
        // size and margins are set in code below.
        TextView textview = (TextView)inflate(getContext(), R.layout.chat_shortcut_tag, null);
        // Caps the width at 80% of the screen's width; for 1000 that is 800.
        textview.setMaxWidth((int)(0.8F * getResources().getDisplayMetrics().widthPixels));
        // -2 is WRAP_CONTENT for both width and height, so each tag sizes itself to its text, up
        // to the maximum width set above.
        android.widget.LinearLayout.LayoutParams layoutparams = new android.widget.LinearLayout.LayoutParams(-2, -2);
        int margin = getResources().getDimensionPixelSize(R.dimen.chat_shortcut_tag_margin);
        layoutparams.leftMargin = margin;
        layoutparams.rightMargin = margin;
        layoutparams.topMargin = margin;
        layoutparams.bottomMargin = margin;
        // Each tag is added as the last child, so the order of calls decides the order of tags in
        // the row.
        addView(textview, layoutparams);
        return textview;
    }

    private void init(Context context)
    {
        // 0 is LinearLayout.HORIZONTAL, so tags line up from left to right.
        setOrientation(0);
    }

    public void setShortcutListener(ChatShortcutListener chatshortcutlistener)
    {
        listener = chatshortcutlistener;
    }

    public void setShortcutList(List<String> list)
    {
        // Clearing first means repeated calls replace the row instead of extending it. An empty
        // list leaves only the edit tag, and a null list throws NullPointerException at the loop.
        removeAllViews();
        for (final String s : list)
        {
            TextView tagView = createTagView();
            tagView.setText(s);
            // Each listener captures its own string, so duplicate entries produce separate tags
            // that report the same text.
            tagView.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    if (listener != null)
                    {
                        listener.onShortcutClick(s);
                    }
                }
            });
        }

        // Trailing tag that opens the shortcut editor
        TextView textview = createTagView();
        textview.setText(getContext().getString(R.string.sp_edit));
        textview.setBackground(androidx.core.content.ContextCompat.getDrawable(getContext(), R.drawable.chat_shortcut_edit_tag_background));
        textview.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(View view)
            {
                if (listener != null)
                {
                    listener.onEditClick();
                    return;
                } else
                {
                    return;
                }
            }
        });
    }

    private ChatShortcutListener listener;

    /**
     * Callback for the row: onShortcutClick receives the tapped tag's exact string, and
     * onEditClick fires for the trailing tag.
     */
    public interface ChatShortcutListener {

        public abstract void onEditClick();
        public abstract void onShortcutClick(String s);
    }

}
