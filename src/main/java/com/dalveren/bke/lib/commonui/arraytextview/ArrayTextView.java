package com.dalveren.bke.lib.commonui.arraytextview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.Arrays;

/**
 * A one-line text view that keeps its text in a char array, never in a String, so a password can
 * be wiped from memory. With a password transformation each character shows as a dot.
 */
public class ArrayTextView extends View {

    /** Told when the confirm (enter) key submits the text. */
    public interface KeyBoardCallBack {
        void submitKeyEnter();
    }

    protected char[] text = new char[0];
    protected int maxLength = Integer.MAX_VALUE;
    protected int inputType = InputType.TYPE_CLASS_TEXT;
    protected TransformationMethod transformationMethod;
    protected KeyBoardCallBack keyBoardCallBack;
    private CharSequence hint;
    private int hintTextColor = Color.GRAY;
    private boolean cursorVisible = true;
    private boolean allowFontScaling = true;
    private float textSizeSp = 16;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ArrayTextView(Context context) {
        this(context, null);
    }

    public ArrayTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusable(true);
        setFocusableInTouchMode(true);
        paint.setColor(Color.BLACK);
        applyTextSize();
    }

    /** A copy of the text. */
    public char[] getText() {
        return Arrays.copyOf(text, text.length);
    }

    public int getTextLength() {
        return text.length;
    }

    /** Replaces the text (cut to the max length); the old array is wiped. */
    public void setText(char[] newText) {
        char[] next = newText == null ? new char[0] : Arrays.copyOf(newText, Math.min(newText.length, maxLength));
        Arrays.fill(text, '\0');
        text = next;
        invalidate();
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = Math.max(0, maxLength);
        if (text.length > this.maxLength) {
            setText(text);
        }
    }

    public int getMaxLength() {
        return maxLength;
    }

    public void setInputType(int inputType) {
        this.inputType = inputType;
    }

    public int getInputType() {
        return inputType;
    }

    public void setTransformationMethod(TransformationMethod method) {
        this.transformationMethod = method;
        invalidate();
    }

    public TransformationMethod getTransformationMethod() {
        return transformationMethod;
    }

    public void setKeyBoardCallBack(KeyBoardCallBack callBack) {
        this.keyBoardCallBack = callBack;
    }

    public void setHint(CharSequence hint) {
        this.hint = hint;
        invalidate();
    }

    public void setHintTextColor(int color) {
        this.hintTextColor = color;
        invalidate();
    }

    public void setTextSize(float sizeSp) {
        this.textSizeSp = sizeSp;
        applyTextSize();
    }

    public void setAllowFontScaling(boolean allow) {
        this.allowFontScaling = allow;
        applyTextSize();
    }

    public void setCursorVisible(boolean visible) {
        this.cursorVisible = visible;
        invalidate();
    }

    private void applyTextSize() {
        paint.setTextSize(TypedValue.applyDimension(allowFontScaling ? TypedValue.COMPLEX_UNIT_SP
                : TypedValue.COMPLEX_UNIT_DIP, textSizeSp, getResources().getDisplayMetrics()));
        requestLayout();
        invalidate();
    }

    /** What is drawn: dots under a password transformation, else the characters. */
    protected String shownText() {
        if (transformationMethod instanceof PasswordTransformationMethod) {
            char[] dots = new char[text.length];
            Arrays.fill(dots, '\u2022');
            return new String(dots);
        }
        return new String(text);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics metrics = paint.getFontMetrics();
        int height = (int) Math.ceil(metrics.descent - metrics.ascent) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float baseline = getPaddingTop() - paint.getFontMetrics().ascent;
        float x = getPaddingLeft();
        int color = paint.getColor();
        if (text.length == 0 && hint != null) {
            paint.setColor(hintTextColor);
            canvas.drawText(hint.toString(), x, baseline, paint);
            paint.setColor(color);
        } else if (transformationMethod instanceof PasswordTransformationMethod) {
            String shown = shownText();
            canvas.drawText(shown, x, baseline, paint);
            x += paint.measureText(shown);
        } else {
            canvas.drawText(text, 0, text.length, x, baseline, paint);
            x += paint.measureText(text, 0, text.length);
        }
        if (cursorVisible && isFocused()) {
            canvas.drawLine(x + 1, getPaddingTop(), x + 1, getHeight() - getPaddingBottom(), paint);
        }
    }
}
