/*
 * A relative layout that inflates a portrait image and a mark text view into itself, loads the
 * portrait from a URL with Picasso, and shows or hides the mark. A load first requests the URL as
 * returned by ImageUrlUtil.getImageUrl with true, and if that request fails it retries with the
 * value returned for false. Both requests use the grey ring drawable as placeholder and error
 * image.
 */
package com.dalveren.feeds.feedlibrary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.devspark.robototextview.widget.RobotoTextView;
import com.dalveren.feeds.feedlibrary.R;
import com.dalveren.feeds.feedlibrary.util.StringUtil;
import com.dalveren.feeds.feedlibrary.util.LogUtil;
import com.dalveren.feeds.feedlibrary.util.ImageUrlUtil;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Callback;

public class HashTagPortraitView extends RelativeLayout {

    private CircleImageView portraitView;
    private RobotoTextView markView;

    public HashTagPortraitView(Context context) {
        this(context, null);
    }

    public HashTagPortraitView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HashTagPortraitView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // With attachToRoot true the inflated views become children of this layout and inflate
        // returns this layout, so both lookups below search this view's own children.
        View root = LayoutInflater.from(context).inflate(R.layout.feeds_layout_hashtag_portratit, this, true);
        portraitView = root.findViewById(R.id.civ_portrait);
        markView = root.findViewById(R.id.tv_mark);
    }

    public void setImage(final String url) {
        if (!StringUtil.isEmpty(url)) {
            Picasso.with(getContext()).load(ImageUrlUtil.getImageUrl(url, true)).placeholder(R.drawable.feeds_bg_color_grey_ring).error(R.drawable.feeds_bg_color_grey_ring).into(portraitView, new Callback() {
                @Override
                public void onSuccess() {
                    LogUtil.log("", "tagdbmod hashtag sus " + ImageUrlUtil.getImageUrl(url, true));
                }

                @Override
                public void onError() {
                    LogUtil.log("", "tagdbmod hashtag err " + ImageUrlUtil.getImageUrl(url, false));
                    // This second request replaces the grey ring error image that the failed first
                    // request has already set, and has no callback, so a second failure leaves the
                    // ring in place.
                    Picasso.with(getContext()).load(ImageUrlUtil.getImageUrl(url, false)).placeholder(R.drawable.feeds_bg_color_grey_ring).error(R.drawable.feeds_bg_color_grey_ring).into(portraitView);
                }
            });
        } else {
            // When StringUtil.isEmpty reports the url as empty, Picasso is skipped and the ring is
            // set at once.
            portraitView.setImageResource(R.drawable.feeds_bg_color_grey_ring);
        }
    }

    /**
     * Only the mark changes visibility; the portrait stays as it is.
     */
    public void hide() {
        markView.setVisibility(GONE);
    }

    public void show() {
        markView.setVisibility(VISIBLE);
    }
}
