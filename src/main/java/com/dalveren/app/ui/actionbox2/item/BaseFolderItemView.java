package com.dalveren.app.ui.actionbox2.item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalveren.app.ui.common.BadgeView;

/**
 * A folder of the action box (e.g. order updates): icon, title, the latest line and a badge with
 * the unread count. FolderItemView_ binds the views and the sizes.
 */
public class BaseFolderItemView extends LinearLayout {

    protected ImageView icon;
    protected TextView title;
    protected TextView subTitle;
    protected BadgeView badge;
    protected View divider;
    protected View parentContainer;
    protected int dimen16;
    protected int dimen8;
    protected int dimen64;

    public BaseFolderItemView(Context context) {
        super(context);
    }

    public BaseFolderItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseFolderItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BaseFolderItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    protected void afterViews() {
        setOrientation(VERTICAL);
        parentContainer.setPadding(dimen16, dimen8, dimen16, dimen8);
        parentContainer.setMinimumHeight(dimen64);
        title.setPadding(dimen8, 0, dimen8, 0);
        subTitle.setPadding(dimen8, 0, dimen8, 0);
    }

    /** Shows a folder; the badge is there only while something is unread. */
    public void bind(String folderTitle, String latest, int unread, boolean last) {
        title.setText(folderTitle);
        subTitle.setText(latest);
        subTitle.setVisibility(latest == null || latest.isEmpty() ? GONE : VISIBLE);
        badge.setText(unread > 99 ? "99+" : String.valueOf(unread));
        badge.setVisibility(unread > 0 ? VISIBLE : GONE);
        divider.setVisibility(last ? GONE : VISIBLE);
    }
}
