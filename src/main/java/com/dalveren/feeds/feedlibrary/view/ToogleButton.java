/*
 * Draws a switch as a rounded grey track with a round knob, and toggles it between checked and
 * unchecked with a 0→1 ValueAnimator. A touch down, animateToChecked or animateToUnchecked starts
 * the animator. The update listener turns each fraction into a knob offset and track colour,
 * choosing the direction from checkState, and onDraw paints from those fields. checkState flips
 * only in onAnimationEnd, so it keeps the old state for the whole animation, and isAnimating
 * blocks new starts until then. Colours, sizes and duration come from styled attributes read once
 * in the constructor; geometry is recomputed on each size change.
 */
package com.dalveren.feeds.feedlibrary.view;

import android.animation.Animator;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.dalveren.feeds.feedlibrary.R;

public class ToogleButton extends View {
    private Paint paint;
    private float left;
    private float top;
    private float right;
    private float bottom;
    private float centerX;
    private float centerY;
    private float radius;
    private float knobRadius;
    private ValueAnimator animator;
    /**
     * Starts unchecked; in the constants, 0 means checked and 1 means unchecked.
     */
    private int checkState = SF_CHECKED_STATE_UNCHECKED;

    private int borderWidth;
    private int borderColor;
    private int bgColor;
    private int checkedColor;
    private int circleRadius;
    private int shadowColor;
    private int buttonColor;
    private int animationDuration;

    private float innerHeight;
    private float innerWidth;

    /**
     * Horizontal knob shift in px from its left rest position: 0 when unchecked, the full travel
     * when checked. Only the update listener sets it.
     */
    private float knobOffsetX;
    /**
     * Set just before the animator starts and cleared only in onAnimationEnd.
     */
    private boolean isAnimating = false;
    private final static int SF_CHECKED_STATE_CHECKED = 0x00;
    private final static int SF_CHECKED_STATE_UNCHECKED = 0x01;
    private final ArgbEvaluator argbEvaluator = new ArgbEvaluator();

    /**
     * May be null; every call site checks it first.
     */
    OnCheckListener listener;

    private Animator.AnimatorListener stateListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {

        }

        @Override
        public void onAnimationEnd(Animator animation) {
            // checkState still holds the state from before the animation, so the end callback
            // flips it and reports the new state.
            if (checkState == SF_CHECKED_STATE_UNCHECKED) {
                checkState = SF_CHECKED_STATE_CHECKED;
                isAnimating = false;
                if (listener != null) {
                    listener.onCheckChanged(true);
                }
            } else if (checkState == SF_CHECKED_STATE_CHECKED) {
                checkState = SF_CHECKED_STATE_UNCHECKED;
                isAnimating = false;
                if (listener != null) {
                    listener.onCheckChanged(false);
                }
            }
        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    };

    private ValueAnimator.AnimatorUpdateListener updateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            // Knob travel is the inner width minus the knob diameter minus a 10 px margin. With w
            // 58, h 36 and a 1 px border: innerWidth 56, radius 17, knobRadius 12, travel 56 - 24
            // - 10 = 22.
            float realMoveWidth = innerWidth - knobRadius * 2 - 10;
            if (checkState == SF_CHECKED_STATE_UNCHECKED) {
                // Unchecked to checked: the offset goes 0→travel and the track colour blends from
                // grey to checkedColor.
                knobOffsetX = realMoveWidth * (float) animation.getAnimatedValue();
                bgColor = (int) argbEvaluator.evaluate((float) animation.getAnimatedValue(), getResources().getColor(R.color.grey_200), checkedColor);
            } else if (checkState == SF_CHECKED_STATE_CHECKED) {
                // Checked to unchecked: the same fraction is mirrored, so the offset goes travel→0
                // and the colour blends back to grey.
                knobOffsetX = realMoveWidth - (float) animation.getAnimatedValue() * realMoveWidth;
                bgColor = (int) argbEvaluator.evaluate((float) animation.getAnimatedValue(), checkedColor, getResources().getColor(R.color.grey_200));
            }
            // postInvalidate schedules onDraw and is callable from any thread.
            postInvalidate();
        }
    };

    public ToogleButton(Context context) {
        this(context, null);
    }

    public ToogleButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ToogleButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ToogleButton, defStyleAttr, 0);
        // The border defaults to 1dp converted to px; getDimension returns px, truncated to int.
        borderWidth = (int) typedArray.getDimension(R.styleable.ToogleButton_border_width, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics()));
        borderColor = typedArray.getColor(R.styleable.ToogleButton_border_color, getResources().getColor(R.color.grey_500));
        bgColor = typedArray.getColor(R.styleable.ToogleButton_feeds_bg_color, getResources().getColor(R.color.white));
        checkedColor = typedArray.getColor(R.styleable.ToogleButton_checked_color, getResources().getColor(R.color.toogle_green));
        // 20dp default value
        circleRadius = typedArray.getDimensionPixelOffset(R.styleable.ToogleButton_circle_radius, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics()));
        shadowColor = typedArray.getColor(R.styleable.ToogleButton_shadow_color, getResources().getColor(R.color.grey_500));
        buttonColor  = typedArray.getColor(R.styleable.ToogleButton_button_color,getResources().getColor(R.color.white));
        // Defaults to 300 ms. It must be read before initPaintAndAnimator, which passes it to the
        // animator.
        animationDuration = typedArray.getInt(R.styleable.ToogleButton_animation_duration,300);
        typedArray.recycle();
        initPaintAndAnimator();

    }

    private void initPaintAndAnimator() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStyle(Paint.Style.STROKE);

        //默认动画参数设置
        animator = ValueAnimator.ofFloat(0f, 1f).setDuration(animationDuration);
        animator.setRepeatCount(0);
        animator.addUpdateListener(updateListener);
        animator.addListener(stateListener);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        if (widthMode == MeasureSpec.AT_MOST) {
            // For wrap_content (AT_MOST) the size is forced to exactly 58 x 36 raw px, not dp.
            // EXACTLY and UNSPECIFIED specs pass through unchanged.
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(58, MeasureSpec.EXACTLY);

        }

        if (heightMode == MeasureSpec.AT_MOST) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(36, MeasureSpec.EXACTLY);

        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // The inner size excludes the border on both sides. A radius of half the inner height
        // makes the track ends semicircles, and the knob sits borderWidth + 4 px inside that
        // radius.
        innerHeight = h - borderWidth - borderWidth;
        innerWidth = w - borderWidth - borderWidth;
        radius = innerHeight * 0.5f;
        knobRadius = radius - borderWidth - 4;

        this.left = borderWidth;
        this.top = borderWidth;
        this.right = w - borderWidth;
        this.bottom = h - borderWidth;
        this.centerX = ((left + right) * 0.5f);
        this.centerY = ((top + bottom) * 0.5f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setStrokeWidth(borderWidth);
        paint.setColor(getResources().getColor(R.color.white));
        paint.setStyle(Paint.Style.FILL);
        drawBackground(canvas, paint);

        // Draw-side travel subtracts the track diameter, not the knob diameter: 56 - 34 = 22 in
        // the example. At full offset 22 the width is 22 * 17 / 22 * 0.5 = 8.5; it is 0 when
        // unchecked, so no colour is drawn then.
        float realMoveWidth = innerWidth - radius * 2;
        // 这里主要表示背景色的区域
        float width = ((float) (knobOffsetX) * radius / realMoveWidth * 0.5f);
        if (width != 0) {
            paint.setColor(bgColor);
            // The stroke is centred on a rect inset by width, so the coloured ring covers from the
            // outer edge inward by 2 * width.
            paint.setStrokeWidth(width * 2);
            paint.setStyle(Paint.Style.STROKE);
            RectF rectF = new RectF(left + width, top + width, right - width, bottom - width);
            canvas.drawRoundRect(rectF, radius, radius, paint);
            paint.setStyle(Paint.Style.FILL);
            paint.setStrokeWidth(1);
            // The circle and rect fill the left end of the track up to the knob, painting the
            // coloured trail behind it.
            canvas.drawCircle(left + borderWidth + radius, borderWidth + radius, radius - borderWidth, paint);
            canvas.drawRect(left + radius + borderWidth, top + borderWidth, radius + knobOffsetX - borderWidth, radius * 2 + top - borderWidth, paint);

        }

        //knob
        paint.setColor(buttonColor);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(borderWidth);
        // Knob centre x is knobRadius + offset + border + 5: 12 + 0 + 1 + 5 = 18 when unchecked
        // and 18 + 22 = 40 when checked in the example.
        canvas.drawCircle(knobRadius + knobOffsetX + borderWidth + 5, centerY, knobRadius, paint);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            // Returning false when disabled declines the whole gesture.
            return false;
        }
        // Only ACTION_DOWN toggles; all other actions are consumed without effect by the final
        // return true.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            if (this.isAnimating) {
                // A down press during an animation is declined, so the rest of that gesture is not
                // delivered here.
                return false;
            }
            if (checkState == SF_CHECKED_STATE_UNCHECKED) {
                animateToChecked();
            } else if (checkState == SF_CHECKED_STATE_CHECKED) {
                animateToUnchecked();
            }

            if (listener != null) {
                // onTouch fires as soon as the toggle starts, before onCheckChanged, which only
                // fires when the animation ends.
                listener.onTouch();
            }
        }
        return true;
    }

    /**
     * Both methods run the same animator, whose direction comes from checkState. Each does nothing
     * while an animation runs or when the button is already in its target state.
     */
    public void animateToChecked() {
        if (isAnimating || checkState == SF_CHECKED_STATE_CHECKED) {
            return;
        }
        isAnimating = true;
        animator.start();
    }

    public void animateToUnchecked() {
        if (isAnimating || checkState == SF_CHECKED_STATE_UNCHECKED) {
            return;
        }
        isAnimating = true;
        animator.start();
    }

    private void drawBackground(Canvas canvas, Paint paint) {
        // Fills the whole track in grey; the caller has already set the FILL style.
        paint.setColor(getResources().getColor(R.color.grey_200));
        RectF rectF = new RectF(left, top, right, bottom);
        canvas.drawRoundRect(rectF, radius, radius, paint);
    }

    public void setOnCheckListener(OnCheckListener listener) {
        this.listener = listener;
    }

    public boolean isChecked() {
        // Becomes true only once a checking animation has finished, not when it starts.
        return checkState == SF_CHECKED_STATE_CHECKED;
    }

    public interface OnCheckListener {
        void onTouch();

        void onCheckChanged(boolean isChecked);
    }
}
