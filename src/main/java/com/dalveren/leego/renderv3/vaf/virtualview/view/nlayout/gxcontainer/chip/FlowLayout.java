/*
 * Lays out children left to right, wrapping to a new row when the next child would pass the right
 * edge, or puts each child on its own row when direction is 1. onMeasure measures each visible
 * child, computes a content size and records in multLine whether any wrap happened. onLayout
 * repeats the same placement and reads that flag, so it depends on a preceding measure. On a
 * single row each child is placed vertically by gravity; a wrapped row starts lineSpacing below
 * the last placed child.
 */
package com.dalveren.leego.renderv3.vaf.virtualview.view.nlayout.gxcontainer.chip;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.view.MarginLayoutParamsCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.core.view.ViewCompat;

import java.util.WeakHashMap;

public class FlowLayout extends ViewGroup {
    /**
     * 1 means vertical, one child per row (see isVertical); any other value flows horizontally.
     */
    private int direction = 0;
    private int itemSpacing;
    private int lineSpacing;

    private int rowCount;
    /**
     * Applies only when measure found a single row; a value other than CENTER, TOP or BOTTOM
     * leaves childTop unchanged.
     */
    private int gravity = Gravity.CENTER;

    private boolean multLine = false;

    /**
     * When true, a horizontal row never wraps on width overflow; vertical direction still starts a
     * row per child.
     */
    private boolean singleLine = false;

    public FlowLayout(@NonNull Context context) {
        this(context, null);
    }

    public FlowLayout(@NonNull Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }



    @TargetApi(21)
    public FlowLayout(@NonNull Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

    }

    /**
     * rowCount starts at 1 for horizontal flow and 0 for vertical, since the vertical branch adds
     * a row for every child including the first: three vertical children give 3, a horizontal set
     * with one wrap gives 2.
     */
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        if (getChildCount() == 0) {
            rowCount = 0;
            return;
        }
        // 当前的行数
        rowCount = isVertical() ? 0 : 1;
        WeakHashMap<View, ViewPropertyAnimatorCompat> viewCompatCache = new WeakHashMap<>();
        // Layout direction 1 is RTL; start and end paddings swap so childLeft is measured from the
        // start edge and mirrored at placement.
        boolean rtl = ViewCompat.getLayoutDirection(this) == 1;
        int paddingLeft = rtl ? getPaddingRight() : getPaddingLeft();
        int paddingRight = rtl ? getPaddingLeft() : getPaddingRight();
        int paddingTop = getPaddingTop();
        int childLeft = paddingLeft;
        int childTop = paddingTop;
        // 上一个孩子的底部
        int lastBottom = paddingTop;
        int availableWidth = r - l - paddingRight;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                continue;
            }
            int marginLeft = 0, marginRight = 0;
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            if (lp instanceof MarginLayoutParams) {
                marginLeft = MarginLayoutParamsCompat.getMarginStart((MarginLayoutParams) lp);
                marginRight = MarginLayoutParamsCompat.getMarginEnd((MarginLayoutParams) lp);
            }

            int right = childLeft + marginLeft + child.getMeasuredWidth();

            // Example for CENTER: height 100, paddings 10 and 10, child 30 gives top (100 - 20 -
            // 30) / 2 + 10 = 35.
            if (!multLine) {
                if (gravity == Gravity.CENTER) {
                    childTop = (getMeasuredHeight() - getPaddingTop() - getPaddingBottom() - child.getMeasuredHeight()) / 2 + getPaddingTop();
                } else if (gravity == Gravity.TOP) {
                    childTop = getPaddingTop();
                } else if (gravity == Gravity.BOTTOM) {
                    childTop = getMeasuredHeight() - getPaddingBottom() - child.getMeasuredHeight();
                }
            }

            // Read as vertical OR (not single-line AND overflow). In vertical mode even the first
            // child wraps, so it sits lineSpacing below the top padding, matching the height
            // onMeasure computed.
            if (isVertical() || !singleLine && right > availableWidth) {
                // 竖向排列或超出宽度时换行
                childTop = lastBottom + lineSpacing;
                rowCount ++;
                childLeft = paddingLeft;
            }
            int myLeft = childLeft + marginLeft;
            int myRight = myLeft + child.getMeasuredWidth();
            int myBottom = childTop + child.getMeasuredHeight();
            lastBottom = myBottom;
            // Horizontal positions are mirrored around availableWidth; vertical positions are
            // unchanged.
            if (rtl) {
                child.layout(availableWidth - myRight, childTop, availableWidth - childLeft - marginLeft, myBottom);
            } else {
                child.layout(myLeft, childTop, myRight, myBottom);
            }
            // The next slot starts after both margins plus itemSpacing; a wrap resets it to the
            // start padding.
            childLeft += marginLeft + marginRight + child.getMeasuredWidth() + itemSpacing;
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        final int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        final int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        int maxWidth;
        // Without a bound maxWidth is Integer.MAX_VALUE, so horizontal children never wrap on
        // width.
        if (widthMode == MeasureSpec.EXACTLY || widthMode == MeasureSpec.AT_MOST) {
            maxWidth = widthSize;
        }else {
            maxWidth = Integer.MAX_VALUE;
        }

        int width = 0;

        int left = getPaddingLeft();
        int top = getPaddingTop();

        // 已排布内容的底部
        int height = top;

        int childLeft = left;
        int childTop = top;
        int availableWidth = maxWidth - getPaddingRight();
        // Reset on every pass; set when any child wraps and read by onLayout to choose between
        // gravity alignment and stacked rows.
        multLine = false;
        for (int i = 0; i < getChildCount(); i ++) {
            View v = getChildAt(i);
            if (v.getVisibility() == View.GONE) {
                continue;
            }
            int marginLeft = 0, marginRight = 0;
            // Children get this view's own specs; measureChild subtracts this view's padding.
            measureChild(v, widthMeasureSpec, heightMeasureSpec);
            ViewGroup.LayoutParams lp =  v.getLayoutParams();
            if (lp instanceof MarginLayoutParams) {
                marginLeft = ((MarginLayoutParams) lp).leftMargin;
                marginRight = ((MarginLayoutParams) lp).rightMargin;
            }


            // 当前的布局
            int right = childLeft + marginLeft + v.getMeasuredWidth();
            if (isVertical() || right > availableWidth && !isSingleLine()) {
                // 折行了
                childTop = height + lineSpacing;
                childLeft = getPaddingLeft();
                multLine = true;
            }

            int myLeft = childLeft + marginLeft;
            int myRight = myLeft + v.getMeasuredWidth();
            int myBottom = childTop + v.getMeasuredHeight();
            // width keeps the rightmost child edge seen so far, not the last one.
            if (myRight > width) {
                width = myRight;
            }

            // 增加itemSpacing
            childLeft += marginLeft + marginRight + v.getMeasuredWidth() + itemSpacing;

            if (i == getChildCount() - 1) {
                // 加上最后一个孩子的右边距
                width += marginRight;
            }
            // height follows the bottom of the most recently placed child, and the next wrapped
            // row starts lineSpacing below it.
            height = myBottom;
        }

        width += getPaddingRight();
        height += getPaddingBottom();

        // Example: content 420 wide with AT_MOST 300 reports 300, EXACTLY reports the spec size,
        // UNSPECIFIED reports 420.
        setMeasuredDimension(getMeasuredDimension(widthSize, widthMode, width), getMeasuredDimension(heightSize, heightMode, height));

    }

    private static int getMeasuredDimension(int size, int mode, int childrenEdge) {
        switch (mode) {
            case MeasureSpec.AT_MOST:
                return Math.min(childrenEdge, size);
            case MeasureSpec.EXACTLY:
                return size;
            case MeasureSpec.UNSPECIFIED:
            default:
                return childrenEdge;
        }

    }

    public int getItemSpacing() {
        return itemSpacing;
    }

    public int getLineSpacing() {
        return lineSpacing;
    }

    /**
     * Value from the latest onLayout; 0 when there are no children.
     */
    public int getRowCount() {
        return rowCount;
    }

    /**
     * Unlike setGravity, this does not request a layout; the value is used from the next measure
     * and layout pass.
     */
    public void setDirection(int direction) {
        this.direction = direction;
    }

    public void setItemSpacing(int itemSpacing) {
        this.itemSpacing = itemSpacing;
    }

    public void setLineSpacing(int lineSpacing) {
        this.lineSpacing = lineSpacing;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
        requestLayout();
    }

    public boolean isVertical() {
        return direction == 1;
    }

    public boolean isSingleLine() {
        return singleLine;
    }

    public void setSingleLine(boolean singleLine) {
        this.singleLine = singleLine;
    }
}
