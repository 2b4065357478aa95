/*
 * A text view that cuts long text to a set number of lines and ends it with "..." and a colored
 * tip label, or shows the full text with a collapse label when expanded. setText waits until the
 * content width is known, then applyText formats the text, measures it against a full-text layout
 * and rebuilds it as a spannable whose tail is the tip span. Taps are handled only in
 * onTouchEvent: releasing near the tip calls onExpand, elsewhere onTextClick. toggleExpanded flips
 * the state and runs the stored text through setText again.
 */
package com.dalveren.live.livestreaming.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;

import com.dalveren.live.livestreaming.R;
import com.dalveren.live.livestreaming.util.DensityUtil;
import com.dalveren.live.livestreaming.util.TextUtil;

public class RobotoSupportEmojiSeeMoreTextView extends RobotoSupportEmojiTextView {

    /**
     * Lines shown while collapsed; 0 turns truncation off in setText. It comes from XML with a
     * default of 2, but stays 0 when the view is built without attributes.
     */
    private int collapsedLines;

    /**
     * Content width (view width minus horizontal padding); 0 until the first pre-draw, and
     * relayout resets it to 0.
     */
    private int viewWidth;

    /**
     * Pixel width of the tip now shown; 0 means no tip, so isTouchOnTip reports no hit.
     */
    private int tipWidth = 0;

    /**
     * Character count of the tip, used to place the span over the last characters.
     */
    private int tipLength = 0;

    private String collapsedText;

    private String expandedText;

    private String tipText;

    private boolean expanded;

    /**
     * Formatted text last applied, reused by toggleExpanded and relayout.
     */
    private CharSequence text;

    private ExpandClickSpan tipSpan = new ExpandClickSpan();

    private ExpandClickListener expandListener;

    /**
     * One-element output buffer for Paint.breakText, reused across calls.
     */
    private float[] breakWidths = new float[1];

    private int tipsColor;

    private ToggleListener toggleListener;

    private boolean changeAlpha = true;

    public RobotoSupportEmojiSeeMoreTextView(Context context) {
        this(context, null);
    }

    public RobotoSupportEmojiSeeMoreTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The transparent highlight stops the link movement method from painting a background behind
     * the tapped span.
     */
    public RobotoSupportEmojiSeeMoreTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs);
        setHighlightColor(Color.TRANSPARENT);
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Null or empty label strings fall back to built-in defaults through the setters; tipsColor 0
     * makes the span use the link color.
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray ta =
                    context.obtainStyledAttributes(
                            attrs, R.styleable.CollapsedTextView);
            collapsedLines =
                    ta.getInt(
                            R.styleable.CollapsedTextView_collapsedLines,2);
            setExpandedText(
                    ta.getString(
                            R.styleable.CollapsedTextView_expandedText));
            setCollapsedText(
                    ta.getString(
                            R.styleable.CollapsedTextView_collapsedText));
            tipsColor =
                    ta.getColor(
                            R.styleable.CollapsedTextView_tipsColor, 0);
            ta.recycle();
        }
    }


    public void setChageAlpha(boolean chageAlpha) {
        this.changeAlpha = chageAlpha;
    }

    public void setOnExpandClickListener(ExpandClickListener expandListener) {
        this.expandListener = expandListener;
    }


    /**
     * Always returns true and never calls the superclass handler, so the movement method and the
     * span's onClick never see the gesture; the listener is the only click path. Any release
     * counts as a click, however far the finger moved.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (!isTouchOnTip(event) && changeAlpha) {
                    setAlpha(0.6f);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_CANCEL:
                setAlpha(1.0f);
                break;
            case MotionEvent.ACTION_UP:
                setAlpha(1.0f);
                if (isTouchOnTip(event)) {
                    if (expandListener != null) {
                        expandListener.onExpand();
                    }
                } else {
                    if (expandListener != null) {
                        expandListener.onTextClick();
                    }
                }
                break;
            default:
                break;
        }

        return true;
    }

    private boolean isTouchOnTip(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();

        if (x < 0 || y < 0) {
            return false;
        }

        Layout layout = getLayout();

        int line = layout.getLineForVertical(y);
        if (tipWidth != 0) {
            return isTouchOnTipLine(layout, line, x, y);
        }

        return false;
    }

    private boolean isTouchOnTipLine(Layout layout, int line, int x, int y) {

        // Measures the displayed last line, which ends with the tip.
        int lastLineWidth = (int) getPaint().measureText(getText().toString(), layout.getLineStart(getLineCount() - 1), layout.getLineEnd(getLineCount() - 1));
        int offSet = (int) DensityUtil.dp2px(50.f);
        if (lastLineWidth > tipWidth) {
            if (x > lastLineWidth - tipWidth - offSet && x < lastLineWidth + offSet && y < getHeight() + offSet && y > getHeight() - getLineHeight() - offSet) {
                return true;
            }
        } else {
            if (x < lastLineWidth + offSet && y < getHeight() + offSet && y > getHeight() - getLineHeight() - offSet) {
                return true;
            }
        }

        return false;
    }


    public void setCollapsedLines(int collapsedLines) {

        this.collapsedLines = collapsedLines;
    }

    public void setExpandedText(String expandedText) {

        this.expandedText = TextUtils.isEmpty(expandedText) ? "展开全文" : expandedText;

    }

    public void setCollapsedText(String collapsedText) {

        this.collapsedText = TextUtils.isEmpty(collapsedText) ? "收起全文" : collapsedText;

    }

    /**
     * Only stores the flag; the text is rebuilt on the next setText, unlike toggleExpanded.
     */
    public void setExpanded(boolean expanded) {

        this.expanded = expanded;

    }

    public void setTipsColor(int tipsColor) {
        this.tipsColor = tipsColor;
    }

    @Override
    public void setText(final CharSequence text, final BufferType type) {

        // Empty text or collapsedLines of 0 is shown as is, and tipWidth is cleared so no touch
        // hits a stale tip.
        if (TextUtils.isEmpty(text) || collapsedLines == 0) {
            tipWidth = 0;
            super.setText(text, type);
            return;
        }

        // Each call made while the width is still 0 adds its own listener, and each removes itself
        // after one run.
        if (viewWidth == 0) {
            // width is not known before the first layout pass
            getViewTreeObserver().addOnPreDrawListener(
                    new ViewTreeObserver.OnPreDrawListener() {

                        @Override
                        public boolean onPreDraw() {
                            getViewTreeObserver().removeOnPreDrawListener(this);
                            viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
                            applyText(text, type);

                            // Returning false cancels this frame, so the next draw shows the
                            // rebuilt text.
                            return false;
                        }
                    });

        } else {
            applyText(text, type);
        }
    }

    /**
     * The line positions used below come from a layout of the full text; if no layout exists yet,
     * the full text stays shown.
     */
    private void applyText(CharSequence text, BufferType type) {

        this.text = TextUtil.format(text);

        Layout layout = getLayout();
        // After a truncated version has been shown, the layout holds different text, so the full
        // text is set again before measuring.
        if (layout == null || !layout.getText().equals(this.text)) {
            super.setText(this.text, type);
            layout = getLayout();
        }

        if (layout == null) {
            return;
        }

        int lineCount = layout.getLineCount();
        if (lineCount <= collapsedLines) {
            super.setText(this.text, type);
            tipWidth = 0;
        } else {

            TextPaint paint = getPaint();

            int lineStart = layout.getLineStart(collapsedLines - 1);
            int lineVisibleEnd = layout.getLineVisibleEnd(collapsedLines - 1);
            // A local that hides the field: the pixel width of the collapse label when expanded,
            // or of "..." plus the expand label when collapsed.
            int tipLength = (int) (expanded ? paint.measureText(collapsedText) : paint.measureText("..." + expandedText));

            if (expanded) {

                float lastLineWidth = paint.measureText(this.text, layout.getLineStart(lineCount - 1), layout.getLineEnd(lineCount - 1));
                SpannableStringBuilder ssb = new SpannableStringBuilder(this.text);
                int left = (int) (viewWidth - lastLineWidth);
                // put the tip on a new line when it does not fit after the last line
                if (left <  tipLength) {
                    ssb.append("\n");
                }

                setSpan(ssb);
                super.setText(ssb, type);

            } else {

                float lineWidth = layout.getLineWidth(collapsedLines - 1);
                if (lineWidth + tipLength > viewWidth) {

                    // Counts characters backwards from the line end that fit in tipLength pixels,
                    // and writes their width into breakWidths[0].
                    int bc = paint.breakText(this.text, lineStart, lineVisibleEnd, false, tipLength, breakWidths);

                    // drop characters from the line end until the tip fits
                    float width = breakWidths[0];
                    // Adds one more character at a time until the removed width reaches tipLength.
                    // Example: tip 120px, 50px characters: breakText gives 2 (100px), the loop
                    // raises it to 3 (150px), and 3 characters are cut.
                    while (width < tipLength) {
                        width = paint.measureText(this.text, lineVisibleEnd - (++bc), lineVisibleEnd);
                    }

                    lineVisibleEnd -= bc;
                }

                // Everything after the cut point is dropped; the result is prefix, "...", then the
                // tip.
                SpannableStringBuilder ssb = new SpannableStringBuilder();
                ssb.append(this.text.subSequence(0, lineVisibleEnd));
                ssb.append("...");
                setSpan(ssb);
                super.setText(ssb, type);
            }
        }
    }


    /**
     * setText(CharSequence) goes through the overridden setText, so the stored text is truncated
     * or expanded again for the new state before the listener hears of it.
     */
    public void toggleExpanded() {
        expanded = !expanded;
        setText(this.text);
        if (toggleListener != null) {
            toggleListener.toggle(expanded);
        }
    }

    /**
     * Appends the label for the current state and records its length and width for hit testing in
     * onTouchEvent.
     */
    private void setSpan(SpannableStringBuilder ssb) {
        if (expanded) {
            tipText = collapsedText;

        } else {
            tipText = expandedText;
        }
        ssb.append(tipText);
        tipLength = tipText.length();
        tipWidth = (int) getPaint().measureText(tipText);
        ssb.setSpan(tipSpan, ssb.length() - tipLength,ssb.length(),Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    }


    /**
     * Not calling super in updateDrawState leaves the tip without the default underline. onClick
     * is empty because taps are decided in onTouchEvent.
     */
    private class ExpandClickSpan extends ClickableSpan {

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setDither(true);
            ds.setColor(tipsColor == 0 ? ds.linkColor : tipsColor);
        }

        @Override
        public void onClick(View widget) {
        }
    }

    public interface ExpandClickListener {

        void onExpand();

        void onTextClick();
    }

    public void setPinMsgToggleListener(ToggleListener toggleListener) {
        this.toggleListener = toggleListener;
    }

    public interface ToggleListener {

        void toggle(boolean isExpand);
    }

    /**
     * Clearing the width makes the next setText wait for a pre-draw and measure again, for example
     * after a size change.
     */
    public void relayout(){
        viewWidth = 0;
        setText(text);
    }

    public boolean isExpanded() {
        return expanded;
    }

}
