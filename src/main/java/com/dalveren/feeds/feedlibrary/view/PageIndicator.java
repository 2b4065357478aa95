package com.dalveren.feeds.feedlibrary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dalveren.feeds.feedlibrary.R;

import java.util.ArrayList;

public class PageIndicator extends ViewGroup {

    private final ArrayList<Integer> positions = new ArrayList<Integer>();

    private final int dotHeight;
    private final int dotWidth;
    private final int dotSpacing;


    private Context context;

    /**
     * Holds the location shifted left by one, with the low bit marking a fractional value. -1
     * means nothing set yet; -1 >> 1 is still -1, so no dot is highlighted.
     */
    private int currentPosition = -1;

    public PageIndicator(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;

        // Get the pager indicator dimensions
        dotWidth = context.getResources().getDimensionPixelSize(R.dimen.page_indicator_width);
        dotHeight = context.getResources().getDimensionPixelSize(R.dimen.page_indicator_height);
        // Spacing follows the dot height, not a separate dimension.
        dotSpacing = dotHeight;
    }

    public PageIndicator(final Context context) {
        this(context, null);
    }

    public PageIndicator(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setNumPages(final int pages) {
        // Hide the indicator if there is at most one page
        setVisibility(pages <= 1 ? GONE : VISIBLE);

        // Trims dots from the end, then appends minor dots until the count equals pages, then
        // reapplies the highlight to the new set.
        while(pages < getChildCount()) {
            removeViewAt(getChildCount()-1);
        }

        while(pages > getChildCount()) {
            ImageView dot = new ImageView(context);
            dot.setImageResource(R.drawable.feeds_minor_a_b);
            addView(dot, new LayoutParams(dotWidth, dotHeight));
        }

        // The shift drops the fractional bit, e.g. currentPosition 5 (location 2.5) highlights dot
        // 2.
        setIndex(currentPosition >> 1);
    }

    public void setLocation(final float location) {
        // Left-shift the integer position by 1; the lowest bit marks a fractional location.
        int position = ((int)location) << 1;
        if(location != (int)location) {
            position |= 1;
        }

        // Nothing to do if the position is unchanged
        if(position == (positions.size() != 0 ? positions.get(positions.size()-1) : currentPosition)) {
            return;
        }

        setPosition(position);
    }

    /**
     * @param position The new position of the indicator, left-shifted by one - the last bit represents
     * fractional difference.
     */
    private void setPosition(final int position) {
        setIndex(position >> 1);
        currentPosition = position;
    }

    /**
     * Updates the index of the indicator, setting the correct state of all children in the process.
     *
     * @param index The new index of the indicator.
     */
    private void setIndex(final int index) {
        final int dotCount = getChildCount();

        for(int i=0; i < dotCount; i++) {
            // Reset the translation and set the image of the dot
            ImageView iv = (ImageView)getChildAt(i);
            iv.setTranslationX(0);

            // An index outside 0..dotCount-1, such as -1, leaves every dot on the minor image.
            if (i == index) {
                iv.setImageResource(R.drawable.feeds_major_a_b);
            } else

            // Use the minor image for non-selected dots
            {
                iv.setImageResource(R.drawable.feeds_minor_a_b);
            }
        }
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        final int dotCount = getChildCount();
        if (dotCount == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        final int dotWidthSpec = MeasureSpec.makeMeasureSpec(dotWidth, MeasureSpec.EXACTLY);
        final int dotHeightSpec = MeasureSpec.makeMeasureSpec(dotHeight, MeasureSpec.EXACTLY);

        for(int i = 0; i < dotCount; i++) {
            getChildAt(i).measure(dotWidthSpec, dotHeightSpec);
        }

        // The first dot adds dotSpacing and each further dot adds dotWidth - dotSpacing, e.g.
        // dotWidth 24, spacing 8 and 3 dots give 2*16+8 = 40.
        setMeasuredDimension((dotCount-1)*(dotWidth - dotSpacing) + dotSpacing, dotHeight);
    }

    @Override
    protected void onLayout(final boolean changed, final int l, final int t, final int r, final int b) {
        final int dotCount = getChildCount();
        if (dotCount == 0) {
            return;
        }

        for(int i=0; i < dotCount; i++) {
            // Dots start every dotWidth - dotSpacing pixels and are dotWidth wide, so neighbours
            // overlap by dotSpacing, e.g. lefts 0, 16, 32 for width 24 and spacing 8.
            final int left = (dotWidth - dotSpacing) * i;
            final int right = left + dotWidth;
            getChildAt(i).layout(left, 0, right, dotHeight);
        }
    }
}
