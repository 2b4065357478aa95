package com.dalveren.feeds.feedlibrary.editor.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A view of one item placed on a story. It shows its info (setInfo) and carries the info's tag as
 * its view tag. With touch disabled (the viewer) it is not dragged; clicks still reach its
 * listener.
 */
public class BaseItemView extends LinearLayout {
    protected BaseItemInfo info;
    protected boolean selfCreated;
    protected boolean mTouchDisable;
    private String viewTag;

    public BaseItemView(Context context) {
        this(context, null);
    }

    public BaseItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** Keeps the info and its tag, then shows it. */
    public void setInfo(BaseItemInfo info) {
        this.info = info;
        this.viewTag = info == null ? null : info.getTag();
        onInfo(info);
    }

    /** Shows the info: each kind of item fills its own views. */
    protected void onInfo(BaseItemInfo info) {
    }

    public String getViewTag() {
        return viewTag;
    }

    /** Whether the story showing the item is the signed-in user's own. */
    public void setSelfCreated(boolean selfCreated) {
        this.selfCreated = selfCreated;
    }

    /** The viewer turns editing touches off: a touch is then only a click. */
    public void setmTouchDisable(boolean touchDisable) {
        this.mTouchDisable = touchDisable;
    }

}
