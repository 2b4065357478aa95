/*
 * Lays out three number wheels for day, month and year and keeps the day wheel's length in step
 * with the selected month and year. Each wheel holds a zero-based index that a formatter turns
 * into display text: the day index plus one, the year index plus mStartYear, and the month index
 * looked up in the month labels. Month and year changes recompute the day count and reset the day
 * to the first. After every change the listener gets the three displayed strings. The selected
 * month and the year index are tracked from the wheels' change callbacks rather than read back
 * from the wheels.
 */
package com.dalveren.bke.lib.commonui.widget.datepicker;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.dalveren.bke.sdk.combine.R;

public class SeaBankDatePicker extends LinearLayout {

    SeaBankNumberPicker dayPicker;
    SeaBankNumberPicker monthPicker;
    SeaBankNumberPicker yearPicker;

    public interface OnValueChangeListener {
        void onValueChange(String day, String month, String year);
    }

    /**
     * Default year bounds; the year wheel's initial maximum of 200 is their difference.
     */
    public static final int DEFAULT_START_YEAR = 1900;
    public static final int DEFAULT_END_YEAR = 2100;
    private static final int DEFAULT_WHEEL_COUNT = 5;
    int innerMargin = 0;
    private int mStartYear = DEFAULT_START_YEAR;
    private int mEndYear = DEFAULT_END_YEAR;
    /**
     * Zero-based month index, updated only by the month wheel's callback.
     */
    private int mCurrentMonth;
    // index of the selected year, counted from mStartYear
    private int mCurrentYear;

    private SeaBankNumberPicker.Formatter dayFormatter = new SeaBankNumberPicker.Formatter() {
        @Override
        public String format(int value) {
            // Index 0 shows "1", so a 31-day month uses indexes 0 to 30.
            return Integer.toString(value + 1);
        }
    };

    private SeaBankNumberPicker.Formatter yearFormatter = new SeaBankNumberPicker.Formatter() {
        @Override
        public String format(int value) {
            // mStartYear is read on each format, so after setYearRange the same index shows a
            // different year; for example, index 5 shows "1905" when the start year is 1900.
            return Integer.toString(mStartYear + value);
        }
    };
    private SeaBankNumberPicker.Formatter monthFormatter = new SeaBankNumberPicker.Formatter() {
        @Override
        public String format(int value) {
            // An index past the end of the label array falls back to the bare number.
            if (value <= monthLabels.length - 1) {
                return monthLabels[value];
            } else {
                return Integer.toString(value);
            }
        }
    };
    private static final String[] months = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};
    /** The names that the month wheel shows (the English abbreviations until setMonthValue). */
    private String[] monthLabels = months;
    private OnValueChangeListener mValueChangeListener;

    public SeaBankDatePicker(Context context) {
        this(context, null);
    }

    public SeaBankDatePicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SeaBankDatePicker(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public SeaBankDatePicker(Context context, AttributeSet attrs, int defStyleAttr,
                             int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // The inner margin is read from XML before inflation, so initView can apply it to the
        // month wheel's side margins.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SeaBankDatePicker, defStyleAttr, defStyleRes);
        innerMargin = typedArray.getDimensionPixelSize(R.styleable.SeaBankDatePicker_innerMargin, 0);
        typedArray.recycle();
        LayoutInflater.from(getContext()).inflate(R.layout.bke_layout_date_picker, this, true);
        initView();
    }


    /**
     * Looks the month up in the fixed English abbreviations, not monthLabels, so custom month
     * names never change the day counts; an index beyond 11 gives 0.
     */
    private int getMonthDayCount(int month, int year) {
        if (month > months.length - 1) {
            return 0;
        }
        String m = months[month];
        switch (m) {
            case "Jan":
            case "Mar":
            case "May":
            case "Jul":
            case "Aug":
            case "Oct":
            case "Dec":
                return 31;
            case "Feb":
                return isLeapYear(year) ? 29 : 28;
            default:
                return 30;
        }
    }

    private void initView() {
        dayPicker = findViewById(R.id.day_picker);
        monthPicker = findViewById(R.id.month_picker);
        yearPicker = findViewById(R.id.year_picker);
        LayoutParams monthParams = (LayoutParams) monthPicker.getLayoutParams();
        monthParams.leftMargin = monthParams.rightMargin = innerMargin;
        monthPicker.setLayoutParams(monthParams);
        dayPicker.setWheelCount(DEFAULT_WHEEL_COUNT);
        monthPicker.setWheelCount(DEFAULT_WHEEL_COUNT);
        yearPicker.setWheelCount(DEFAULT_WHEEL_COUNT);

        dayPicker.setFormatter(dayFormatter);
        yearPicker.setFormatter(yearFormatter);
        monthPicker.setFormatter(monthFormatter);

        // 200 spans DEFAULT_START_YEAR to DEFAULT_END_YEAR: index 0 is 1900 and index 200 is 2100.
        yearPicker.setMaxValue(200);
        monthPicker.setMaxValue(months.length - 1);
        // The day wheel starts sized for January: 31 days, indexes 0 to 30.
        dayPicker.setMaxValue(getMonthDayCount(0, mStartYear) - 1);

        yearPicker.setOnValueChangedListener(new SeaBankNumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(SeaBankNumberPicker picker, int oldVal, int newVal) {
                mCurrentYear = newVal;
                // Only February's length depends on the year, so for any other month the day is
                // kept when the year changes.
                if (mCurrentMonth <= months.length - 1 && months[mCurrentMonth].equals("Feb")) {
                    int count = getMonthDayCount(mCurrentMonth, mStartYear + mCurrentYear);
                    dayPicker.setMaxValue(count - 1);
                    // The day is reset to index 0, the 1st, rather than clamped.
                    dayPicker.setValue(0);
                    dayPicker.invalidate();
                }
                notifyValueChange();
            }
        });

        monthPicker.setOnValueChangedListener(new SeaBankNumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(SeaBankNumberPicker picker, int oldVal, int newVal) {
                mCurrentMonth = newVal;
                // Example: moving to April gives 30, so the day wheel becomes 0 to 29 and shows
                // "1".
                int count = getMonthDayCount(mCurrentMonth, mStartYear + mCurrentYear);
                dayPicker.setMaxValue(count - 1);
                dayPicker.setValue(0);
                dayPicker.invalidate();
                notifyValueChange();
            }
        });

        dayPicker.setOnValueChangedListener(new SeaBankNumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(SeaBankNumberPicker picker, int oldVal, int newVal) {
                notifyValueChange();
            }
        });

    }

    /**
     * Gregorian rule: 1900 is not a leap year (divisible by 100 but not 400), 2000 is, and years
     * of 0 or below never are.
     */
    private boolean isLeapYear(int year) {
        if (year <= 0) {
            return false;
        }
        return (year % 4 == 0 && year % 100 != 0) || (year % 400 == 0);
    }

    /**
     * Skipped when no listener is set; the arguments are the display strings in day, month, year
     * order.
     */
    private void notifyValueChange() {
        if (mValueChangeListener == null || dayPicker == null || monthPicker == null || yearPicker == null) {
            return;
        }
        mValueChangeListener.onValueChange(dayPicker.getCurrentDisplay(), monthPicker.getCurrentDisplay(), yearPicker.getCurrentDisplay());
    }

    /**
     * Returns the empty string only when the wheel was not found in the layout.
     */
    public String getCurrentDay() {
        if (dayPicker == null) {
            return "";
        }
        return dayPicker.getCurrentDisplay();
    }

    public String getCurrentMonth() {
        if (monthPicker == null) {
            return "";
        }
        return monthPicker.getCurrentDisplay();
    }

    public String getCurrentYear() {
        if (yearPicker == null) {
            return "";
        }
        return yearPicker.getCurrentDisplay();
    }

    /**
     * Takes a calendar year and a one-based month and day and converts each to a wheel index; each
     * part that is out of range is skipped on its own.
     */
    public void setCurrentDate(int year, int month, int day) {
        if (yearPicker != null && year >= mStartYear && year <= mEndYear){
            yearPicker.setValue(year - mStartYear, true);
        }
        if (monthPicker != null && month - 1 <= monthPicker.getMaxValue() && month - 1 >= monthPicker.getMinValue()){
            monthPicker.setValue(month - 1, true);
        }
        // The day is checked against the day wheel's current maximum, so a day past the month the
        // wheel is sized for is skipped, not clamped: with the wheel sized for February 1900 (max
        // 27), day 30 gives 29 and is skipped.
        if (dayPicker != null && day - 1 >= dayPicker.getMinValue() && day - 1 <= dayPicker.getMaxValue()){
            dayPicker.setValue(day - 1, true);
        }
    }

    public void setCurrentTextSize(int textSize) {
        if (yearPicker != null && monthPicker != null && dayPicker != null) {
            yearPicker.setCurrentTextSize(textSize);
            monthPicker.setCurrentTextSize(textSize);
            dayPicker.setCurrentTextSize(textSize);
        }
    }

    public void setInnerMargin(int margin) {
        innerMargin = margin;
        if (monthPicker != null) {
            LayoutParams monthParams = (LayoutParams) monthPicker.getLayoutParams();
            monthParams.leftMargin = monthParams.rightMargin = innerMargin;
            monthPicker.setLayoutParams(monthParams);
        }
    }

    /** The month names (twelve, January first) that the month wheel shows and reports; the day counts still go by month. */
    public void setMonthValue(String[] monthValue) {
        // A null array, or one of any length other than 12, is ignored and the current labels
        // stay.
        if (monthValue != null && monthValue.length == 12) {
            // The array is cloned, so later changes to the caller's array don't alter the wheel.
            monthLabels = monthValue.clone();
            if (monthPicker != null) {
                monthPicker.invalidate();
            }
        }
    }

    public void setOnValueChangeListener(OnValueChangeListener listener) {
        mValueChangeListener = listener;
    }

    public void setWheelTextSize(int textSize) {
        if (yearPicker != null && monthPicker != null && dayPicker != null) {
            yearPicker.setWheelTextSize(textSize);
            monthPicker.setWheelTextSize(textSize);
            dayPicker.setWheelTextSize(textSize);
        }
    }

    public void setYearRange(int startYear, int endYear) {
        mStartYear = startYear;
        mEndYear = endYear;

        if (yearPicker != null) {
            yearPicker.setMaxValue(endYear - startYear);
            // The tracked index is clamped into the new span; for example, a range of 2000 to 2010
            // turns an index of 50 into 10.
            mCurrentYear = Math.min(mCurrentYear, endYear - startYear);
            // The day count is recomputed for the tracked month in the clamped year, so February
            // follows the leap status of the new year.
            if (dayPicker != null && mCurrentMonth <= months.length - 1) {
                dayPicker.setMaxValue(getMonthDayCount(mCurrentMonth, mStartYear + mCurrentYear) - 1);
                dayPicker.invalidate();
            }
        }

        invalidate();
    }

}
