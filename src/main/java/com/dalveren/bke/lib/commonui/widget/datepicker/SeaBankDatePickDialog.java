/*
 * Builds a bottom-anchored dialog that wraps a SeaBankDatePicker with cancel and confirm buttons
 * and a divider line, sized to a fraction of the screen height. Only the nested Builder can create
 * it. build() constructs the dialog, whose constructor inflates the layout and wires the buttons.
 * It then pushes the Builder's stored settings through the dialog's setters, which forward them to
 * the picker, the text views or the line. A Callback receives the cancel and confirm taps, and
 * confirm hands it the picker's displayed year, day and month strings. The window background is
 * kept in a field and applied in show(), because the window is set up in the constructor before
 * any setter can run.
 */
package com.dalveren.bke.lib.commonui.widget.datepicker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.bke.lib.toolkit.util.DensityUtils;
import com.dalveren.bke.sdk.combine.R;

public class SeaBankDatePickDialog extends Dialog {

    /**
     * Receives the two button taps; onSelectDate has an empty default, so an implementation may
     * handle cancel only.
     */
    public interface Callback {
        void onCancel(Dialog dialog);

        /**
         * Arguments come in year, day, month order as the wheels display them: the day is
         * one-based text and the month is its wheel label, not a number.
         */
        default void onSelectDate(String year, String day, String month, Dialog dialog) {
        }
    }

    protected SeaBankDatePicker mDatePicker;
    public Callback mCallback;
    private TextView mCancelTextView;
    private TextView mConfirmTextView;
    protected View lineView;
    /**
     * Held until show(), since initView runs in the constructor before setBackground can store
     * anything here.
     */
    private Drawable mBackground;
    private int datePickerType;

    /**
     * Fraction of the display height the window takes; it is read in initView, so changing it
     * affects only dialogs created afterwards.
     */
    public static float DEFAULT_PER = 0.45f;


    public View getLineView() {
        return lineView;
    }

    /**
     * Both constructors are private, so dialogs are made only through Builder.build(); theme 0
     * lets Dialog fall back to its default dialog theme.
     */
    private SeaBankDatePickDialog(@NonNull Context context) {
        this(context, 0);
    }

    private SeaBankDatePickDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        initView();
    }

    /**
     * Inflates the layout, anchors the window to the bottom edge at full width, and hooks the
     * buttons to mCallback.
     */
    public void initView() {
        setContentView(R.layout.bke_dialog_datepicker);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            DisplayMetrics displayMetrics = new DisplayMetrics();
            display.getMetrics(displayMetrics);
            params.gravity = Gravity.BOTTOM;
            // Example: a display 2000 px tall with DEFAULT_PER at 0.45 gives a window 900 px tall.
            params.height = (int) (displayMetrics.heightPixels * DEFAULT_PER);
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
            // When called from the constructor, mBackground is still null, so this branch is
            // skipped there and show() applies the background instead.
            if (mBackground != null) {
                window.setBackgroundDrawable(mBackground);
            }
        }
        mDatePicker = findViewById(R.id.date_picker_view);
        lineView = findViewById(R.id.line);
        // The buttons are looked up and wired only when the picker exists; otherwise they stay
        // null and the text setters do nothing.
        if (mDatePicker != null) {
            mCancelTextView = findViewById(R.id.cancel);
            mConfirmTextView = findViewById(R.id.confirm);
            mCancelTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // mCallback is read at tap time, so a callback set after construction still
                    // takes effect.
                    if (mCallback != null) {
                        mCallback.onCancel(SeaBankDatePickDialog.this);
                    }
                }
            });
            mConfirmTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mCallback != null) {
                        // Nothing is dismissed here; the callback decides, and the Builder's
                        // default callback dismisses.
                        mCallback.onSelectDate(mDatePicker.getCurrentYear(), mDatePicker.getCurrentDay(), mDatePicker.getCurrentMonth(), SeaBankDatePickDialog.this);
                    }
                }
            });
        }
    }

    /**
     * The picker reference is looked up again in onAttachedToWindow(). Between detach and the next
     * attach, every setter that goes through mDatePicker does nothing.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        mDatePicker = findViewById(R.id.date_picker_view);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mDatePicker = null;
    }

    /**
     * Only stores the drawable; it reaches the window on the next show().
     */
    public void setBackground(Drawable background) {
        mBackground = background;
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    public void setCancelText(String text) {
        if (mCancelTextView != null) {
            mCancelTextView.setText(text);
        }
    }

    public void setCancelTextSize(int textSize) {
        if (mCancelTextView != null) {
            // The size is in raw pixels, not sp; the Builder converts its sp defaults with
            // DensityUtils.sp2px before calling this.
            mCancelTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
    }

    public void setConfirmText(String text) {
        if (mConfirmTextView != null) {
            mConfirmTextView.setText(text);
        }
    }

    public void setConfirmTextSize(int textSize) {
        if (mConfirmTextView != null) {
            mConfirmTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
    }

    public void setCurrentDate(int year, int month, int day) {
        if (mDatePicker != null) {
            mDatePicker.setCurrentDate(year, month, day);
        }
    }

    /** The names that the month wheel shows, January first. */
    public void setMonthValue(String[] monthValue) {
        if (mDatePicker != null) {
            mDatePicker.setMonthValue(monthValue);
        }
    }

    /** The earliest and latest dates (ms) that may be picked; 0 leaves that end open. Bounds the year wheel. */
    public void setDateRange(long minDate, long maxDate) {
        // Calendar.getInstance() uses the device's default time zone, so the year of each bound is
        // taken in that zone.
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        int startYear = SeaBankDatePicker.DEFAULT_START_YEAR;
        int endYear = SeaBankDatePicker.DEFAULT_END_YEAR;
        if (minDate != 0) {
            calendar.setTimeInMillis(minDate);
            startYear = calendar.get(java.util.Calendar.YEAR);
        }
        if (maxDate != 0) {
            calendar.setTimeInMillis(maxDate);
            endYear = calendar.get(java.util.Calendar.YEAR);
        }
        // Example: a minDate in 1995 with a maxDate of 0 gives the range 1995 to DEFAULT_END_YEAR;
        // if the start year lands after the end year, the range is left as it was.
        if (startYear <= endYear) {
            setYearRange(startYear, endYear);
        }
    }

    /** The kind of date asked for; the bank's dialog shows the day, month and year wheels for each kind. */
    public void setDatePickerType(int type) {
        this.datePickerType = type;
    }

    public void setDatePickerType(int type, int currentYear, int currentMonth) {
        setDatePickerType(type);
    }

    public void setCurrentTextSize(int textSize) {
        if (mDatePicker != null) {
            mDatePicker.setCurrentTextSize(textSize);
        }
    }

    public void setDividerLineColor(int color) {
        if (lineView != null) {
            lineView.setBackgroundColor(color);
        }
    }

    public void setDividerLineHeight(int height) {
        if (lineView != null) {
            // The cast requires the divider's parent in the layout to be a RelativeLayout; any
            // other parent type throws ClassCastException.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) lineView.getLayoutParams();
            layoutParams.height = height;
            lineView.setLayoutParams(layoutParams);
        }
    }

    public void setInnerMargin(int margin) {
        if (mDatePicker != null) {
            mDatePicker.setInnerMargin(margin);
        }
    }

    /**
     * Does nothing while the picker is absent, including after the dialog has detached from its
     * window.
     */
    public void setValueChangeListener(@NonNull SeaBankDatePicker.OnValueChangeListener listener) {
        if (mDatePicker != null) {
            mDatePicker.setOnValueChangeListener(listener);
        }
    }

    public void setWheelTextSize(int textSize) {
        if (mDatePicker != null) {
            mDatePicker.setWheelTextSize(textSize);
        }
    }

    public void setYearRange(int startYear, int endYear) {
        if (mDatePicker != null) {
            mDatePicker.setYearRange(startYear, endYear);
        }
    }

    @Override
    public void show() {
        // The stored background is applied on every show, after super.show(), so a drawable set
        // after construction still reaches the window.
        super.show();
        if (getWindow() != null) {
            if (mBackground != null) {
                getWindow().setBackgroundDrawable(mBackground);
            }
        }
    }

    /**
     * Collects settings with defaults; its setters only store values, and build() applies them all
     * in one pass.
     */
    public static class Builder {

        private String mCancelText;
        private String mConfirmText;
        private Callback mCallback;
        private int themeId;
        private SeaBankDatePicker.OnValueChangeListener onValueChangeListener;
        private Drawable background;
        private int innerMargin;
        private int currentTextSize;
        private int wheelTextSize;
        private int startYear;
        private int endYear;
        private int dividerLineColor;
        private int dividerLineHeight;
        private int mCancelTextSize;
        private int mConfirmTextSize;

        public Builder() {
            // The defaults read resources through AppProxy's application, so a Builder can be made
            // only once AppProxy holds one.
            background = AppProxy.getInstance().getApplication().getResources().getDrawable(R.drawable.bke_bg_dialog_seabank_datepicker, null);
            // The margin and line height are converted from dp to pixels, and the text sizes from
            // sp to pixels, matching the pixel unit the dialog setters expect.
            innerMargin = DensityUtils.dip2px(AppProxy.getInstance().getApplication(), 14f);
            dividerLineHeight = DensityUtils.dip2px(AppProxy.getInstance().getApplication(), 1f);
            dividerLineColor = Color.GRAY;
            themeId = 0;
            startYear = SeaBankDatePicker.DEFAULT_START_YEAR;
            endYear = SeaBankDatePicker.DEFAULT_END_YEAR;
            onValueChangeListener = null;
            currentTextSize = DensityUtils.sp2px(22f);
            wheelTextSize = DensityUtils.sp2px(20f);
            mCancelTextSize = DensityUtils.sp2px(20f);
            mConfirmTextSize = DensityUtils.sp2px(20f);
            mConfirmText = "Done";
            mCancelText = "Cancel";
            // The default callback dismisses the dialog on either button and ignores the picked
            // date.
            mCallback = new Callback() {
                @Override
                public void onCancel(Dialog dialog) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }

                @Override
                public void onSelectDate(String year, String day, String month, Dialog dialog) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            };
        }

        /**
         * Each call builds a new dialog from the stored values, so one Builder can produce several
         * dialogs.
         */
        public SeaBankDatePickDialog build(Context context) {
            SeaBankDatePickDialog dialog = new SeaBankDatePickDialog(context, themeId);
            if (background != null) {
                dialog.setBackground(background);
            }
            if (onValueChangeListener != null) {
                dialog.setValueChangeListener(onValueChangeListener);
            }
            dialog.setInnerMargin(innerMargin);
            dialog.setCurrentTextSize(currentTextSize);
            dialog.setWheelTextSize(wheelTextSize);
            dialog.setCancelText(mCancelText);
            dialog.setConfirmText(mConfirmText);
            dialog.setCancelTextSize(mCancelTextSize);
            dialog.setConfirmTextSize(mConfirmTextSize);
            // If the callback was set to null on the Builder, the dialog gets no callback, so both
            // buttons then do nothing.
            if (mCallback != null) {
                dialog.setCallback(mCallback);
            }
            dialog.setDividerLineColor(dividerLineColor);
            dialog.setDividerLineHeight(dividerLineHeight);
            // The year range goes last; setYearRange re-clamps the picker's tracked year index and
            // resizes the day wheel for the new range.
            dialog.setYearRange(startYear, endYear);
            return dialog;
        }

        public Builder setBackground(Drawable background) {
            this.background = background;
            return this;
        }

        public Builder setCallback(Callback callback) {
            mCallback = callback;
            return this;
        }

        public Builder setCancelText(String cancelText) {
            mCancelText = cancelText;
            return this;
        }

        public Builder setCancelTextSize(int size) {
            mCancelTextSize = size;
            return this;
        }

        public Builder setConfirmText(String confirmText) {
            mConfirmText = confirmText;
            return this;
        }

        public Builder setConfirmTextSize(int size) {
            mConfirmTextSize = size;
            return this;
        }

        public Builder setCurrentTextSize(int currentTextSize) {
            this.currentTextSize = currentTextSize;
            return this;
        }

        public Builder setDividerLineColor(int dividerLineColor) {
            this.dividerLineColor = dividerLineColor;
            return this;
        }

        public Builder setDividerLineHeight(int height) {
            dividerLineHeight = height;
            return this;
        }

        /**
         * No ordering check is made between the start and end years; build() passes them straight
         * to setYearRange.
         */
        public Builder setEndYear(int endYear) {
            this.endYear = endYear;
            return this;
        }

        public Builder setInnerMargin(int innerMargin) {
            this.innerMargin = innerMargin;
            return this;
        }

        public Builder setOnValueChangeListener(SeaBankDatePicker.OnValueChangeListener onValueChangeListener) {
            this.onValueChangeListener = onValueChangeListener;
            return this;
        }

        public Builder setStartYear(int startYear) {
            this.startYear = startYear;
            return this;
        }

        /**
         * A value of 0 keeps the default dialog theme.
         */
        public Builder setThemeId(int id) {
            themeId = id;
            return this;
        }

        public Builder setWheelTextSize(int wheelTextSize) {
            this.wheelTextSize = wheelTextSize;
            return this;
        }

    }
}
