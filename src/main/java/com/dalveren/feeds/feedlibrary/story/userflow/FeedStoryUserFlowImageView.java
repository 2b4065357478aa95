/*
 * Inflates the image story layout into this RelativeLayout and keeps a reference to its source
 * ImageView; each of the three constructors ends in initView, so the child views exist before bind
 * can be called.
 */
package com.dalveren.feeds.feedlibrary.story.userflow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dalveren.feeds.feedlibrary.R;
import com.dalveren.feeds.feedlibrary.story.userflow.model.entity.StoryImageItem;

public class FeedStoryUserFlowImageView extends RelativeLayout {

    private View rootView;
    private ImageView sourceImage;

    public FeedStoryUserFlowImageView(Context context) {
        this(context, null);
    }

    public FeedStoryUserFlowImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FeedStoryUserFlowImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void initView(Context context) {
        // Inflation attaches the layout to this view, so rootView is this layout itself and the
        // lookup below searches its children.
        rootView = LayoutInflater.from(getContext())
            .inflate(R.layout.feeds_story_layout_user_flow_image, this, true);
        sourceImage = rootView.findViewById(R.id.iv_source);
    }

    public void bind(StoryImageItem storyImageItem) {

    }
}
