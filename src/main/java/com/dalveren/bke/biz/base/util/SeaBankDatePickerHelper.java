/*
 * Builds the date picker dialog with this module's sizes, colors and labels, and adapts it to the
 * React Native date picker through an IDatePickerDialogBuilder. buildDialog reads the requested
 * date and bounds from the argument Bundle, clamps the date, and fills the dialog with localized
 * month names. The dialog's callbacks settle the bridge Promise with an action and, on selection,
 * the picked year, month and day. onIntercept reports true only for spinner mode.
 */
package com.dalveren.bke.biz.base.util;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.commonui.widget.datepicker.SeaBankDatePickDialog;
import com.dalveren.bke.lib.compactmodule.rn.datepicker.DatePickerDialogFragment;
import com.dalveren.bke.lib.compactmodule.rn.datepicker.DatePickerMode;
import com.dalveren.bke.lib.log.SLog;
import com.dalveren.bke.lib.toolkit.AppManager;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.bke.lib.toolkit.util.DensityUtils;
import com.dalveren.bke.sdk.combine.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class SeaBankDatePickerHelper {
    private static final String TAG = "SeaBankDatePickerHelper";

    /**
     * These values are written under the "action" key of the map that resolves the Promise.
     */
    private static final String ACTION_DATE_SET = "dateSetAction";
    private static final String ACTION_DISMISSED = "dismissedAction";
    // DatePickerDialog arguments
    private static final String ARG_DATE = "date";
    private static final String ARG_MAXDATE = "maxDate";
    private static final String ARG_MINDATE = "minDate";
    private static final String ARG_MODE = "mode";
    private static final String ARG_TYPE = "type";


    /**
     * Logs and returns null when either argument is null; every size goes through dip2px, so sizes
     * are pixels scaled by the application's display density.
     */
    public static SeaBankDatePickDialog createDialog(Activity activity, SeaBankDatePickDialog.Callback callback) {
        if (activity == null || callback == null) {
            AdapterCore.getLogHandler().e(TAG, "activity or callback is null ~");
            return null;
        }

        SeaBankDatePickDialog datePickDialog = new SeaBankDatePickDialog.Builder()
            .setInnerMargin(dip2px(36f))
            .setDividerLineColor(activity.getResources().getColor(R.color.bke_line))
            .setDividerLineHeight(dip2px(0.5f))
            .setCurrentTextSize(dip2px(18f))
            .setWheelTextSize(dip2px(16f))
            .setConfirmTextSize(dip2px(16f))
            .setCancelTextSize(dip2px(16f))
            .setConfirmText(activity.getResources().getString(R.string.bke_btn_done))
            .setCancelText(activity.getResources().getString(R.string.bke_bt_cancel))
            .setCallback(callback)
            .build(activity);

        return datePickDialog;
    }

    public static DatePickerDialogFragment.IDatePickerDialogBuilder createDialogBuilder(final ReactContext reactContext) {
        // The returned builder keeps reactContext, and buildDialog returns null when it is null.
        return new DatePickerDialogFragment.IDatePickerDialogBuilder() {
            @Override
            public Dialog buildDialog(Bundle args, Activity activity, final Promise promise) {
                // Zero means unset: Bundle.getLong yields 0 for a missing key, a 0 bound is not
                // applied, and a 0 date becomes the current time.
                long date = 0;
                long minDate = 0;
                long maxDate = 0;
                int type = 0;
                if (args != null) {
                    minDate = args.getLong(ARG_MINDATE);
                    maxDate = args.getLong(ARG_MAXDATE);
                    date = args.getLong(ARG_DATE);
                    type = args.getInt(ARG_TYPE, 0);
                } else {
                    AdapterCore.getLogHandler().e(TAG, "buildDialog args is null ~");
                }

                // When no activity is passed in, this falls back to the activity AppManager
                // reports as current.
                if (activity == null) {
                    activity = AppManager.getInstance().currentActivity();
                }

                if (activity == null || reactContext == null) {
                    AdapterCore.getLogHandler().e(TAG, "activity or reactContext is null ~");
                    return null;
                }

                // Maps each localized month label back to its 0-based position, so the label the
                // dialog returns can be turned into a month number; if two labels were equal, the
                // later index would win.
                Map<String, Integer> monthIndexMap = new HashMap<>();
                ArrayList<String> monthArrayList = getMonthArrayList(activity);
                for (int i = 0; monthArrayList != null && i < monthArrayList.size(); i++) {
                    monthIndexMap.put(monthArrayList.get(i), i);
                }

                // Either callback resolves the Promise once with a map and then dismisses the
                // dialog.
                SeaBankDatePickDialog datePickDialog = createDialog(activity, new SeaBankDatePickDialog.Callback() {
                    @Override
                    public void onCancel(Dialog dialog) {
                        WritableMap map = Arguments.createMap();
                        map.putString("action", ACTION_DISMISSED);
                        promise.resolve(map);
                        dialog.dismiss();
                    }

                    @Override
                    public void onSelectDate(String year, String day, String month, Dialog dialog) {
                        // Year and day arrive as digit strings and are parsed; the month arrives
                        // as a label and is looked up, e.g. the label at position 2 (March) gives
                        // month 2.
                        WritableMap map = Arguments.createMap();
                        map.putString("action", ACTION_DATE_SET);
                        map.putInt("year", Integer.parseInt(year));
                        map.putInt("month", monthIndexMap.get(month));
                        map.putInt("day", Integer.parseInt(day));
                        promise.resolve(map);
                        dialog.dismiss();
                    }
                });

                if (datePickDialog == null || monthArrayList == null) {
                    AdapterCore.getLogHandler().e(TAG, "buildDialog is null ~");
                    return null;
                }

                SLog.d(TAG, "minDate is " + minDate + ", maxDate is " + maxDate + ", date is " + date);
                // Clamping runs before a 0 date is replaced by the current time. Example: minDate
                // 1000, maxDate 5000 and date 0 give 1000 here. With minDate 0, a 0 date stays 0,
                // and the current time is then used without clamping.
                if (minDate != 0 && date < minDate) {
                    date = minDate;
                }

                if (maxDate != 0 && date > maxDate) {
                    date = maxDate;
                }

                Calendar calendarInstance = Calendar.getInstance();
                // Calendar.getInstance uses the default time zone and locale, so the fields read
                // below depend on device settings.
                calendarInstance.setTimeInMillis(date == 0 ? System.currentTimeMillis() : date);

                // The fallbacks apply only if calendar.get throws: 1900 for the year, and 1 for
                // month and day, where the month then becomes 2 after the +1.
                int currentYear = getCalendarData(calendarInstance, Calendar.YEAR, 1900);
                // Calendar.MONTH is 0-based, so January's 0 becomes 1 here; the dialog receives a
                // 1-based month, while the callback reports a 0-based one.
                int currentMonth = getCalendarData(calendarInstance, Calendar.MONTH, 1) + 1;
                int currentDay = getCalendarData(calendarInstance, Calendar.DATE, 1);

                datePickDialog.setMonthValue(monthArrayList.toArray(new String[0]));
                // The raw bounds are passed as they are, including 0 for an unset bound.
                datePickDialog.setDateRange(minDate, maxDate);
                datePickDialog.setCurrentDate(currentYear, currentMonth, currentDay);
                datePickDialog.setDatePickerType(type, currentYear, currentMonth);

                return datePickDialog;
            }

            @Override
            public boolean onIntercept(Bundle args) {
                // Only a mode naming SPINNER, in any letter case, makes this return true; an empty
                // or unknown name makes valueOf throw IllegalArgumentException, which is logged
                // and leaves false.
                boolean useSpinnerMode = false;
                if (args != null) {
                    String modeName = args.getString(ARG_MODE, "");
                    try {
                        // Locale.US keeps upper-casing independent of the device language; in a
                        // Turkish locale, for example, "i" would become a dotted capital.
                        DatePickerMode mode = DatePickerMode.valueOf(modeName.toUpperCase(Locale.US));
                        useSpinnerMode = DatePickerMode.SPINNER.equals(mode);
                    } catch (IllegalArgumentException e) {
                        AdapterCore.getLogHandler().e(TAG, "unknown mode " + modeName);
                    }
                }

                return useSpinnerMode;
            }
        };
    }


    /**
     * Converts dp to px.
     * @param dipValue size in dp
     * @return size in px
     */
    private static int dip2px(float dipValue) {
        // Reads the density from the application, not from an activity.
        return DensityUtils.dip2px(AppProxy.getInstance().getApplication(), dipValue);
    }

    /**
     * Returns calendar.get(calendarId), or defaultVal when calendar is null or get throws; the
     * ArrayIndexOutOfBoundsException branch differs only in its log line.
     */
    public static int getCalendarData(Calendar calendar, int calendarId, int defaultVal) {
        int res = defaultVal;
        if (calendar != null) {
            try {
                res = calendar.get(calendarId);
            } catch (ArrayIndexOutOfBoundsException e) {
                AdapterCore.getLogHandler().e(TAG, "ArrayIndexOutOfBoundsException is " + e);
            } catch (Exception e) {
                AdapterCore.getLogHandler().e(TAG, "Exception is " + e);
            }
        }

        return res;
    }

    /**
     * Each call builds a new list of twelve labels in January-to-December order, so position i
     * matches Calendar.MONTH value i; logs and returns null when activity is null.
     */
    public static ArrayList<String> getMonthArrayList(Activity activity) {
        if (activity == null) {
            AdapterCore.getLogHandler().e(TAG, "activity is null ~");
            return null;
        }

        ArrayList<String> res = new ArrayList<>();
        res.add(activity.getResources().getString(R.string.bke_label_month_jan));
        res.add(activity.getResources().getString(R.string.bke_label_month_feb));
        res.add(activity.getResources().getString(R.string.bke_label_month_mar));
        res.add(activity.getResources().getString(R.string.bke_label_month_apr));
        res.add(activity.getResources().getString(R.string.bke_label_month_may));
        res.add(activity.getResources().getString(R.string.bke_label_month_jun));
        res.add(activity.getResources().getString(R.string.bke_label_month_jul));
        res.add(activity.getResources().getString(R.string.bke_label_month_aug));
        res.add(activity.getResources().getString(R.string.bke_label_month_sep));
        res.add(activity.getResources().getString(R.string.bke_label_month_oct));
        res.add(activity.getResources().getString(R.string.bke_label_month_nov));
        res.add(activity.getResources().getString(R.string.bke_label_month_dec));

        return res;
    }
}
