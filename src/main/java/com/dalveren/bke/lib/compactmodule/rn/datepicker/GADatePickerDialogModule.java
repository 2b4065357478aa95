/*
 * Exposes a native date picker to React Native. open receives the JS options and copies date,
 * minDate, maxDate and mode into a Bundle. buildDialog builds a wheel-style dialog from that
 * Bundle, and the caller's promise is settled with a map whose action key says whether a date was
 * picked or the picker was dismissed. All dialog work runs on the UI thread. The module keeps the
 * last dialog and its promise in fields, so a new open call can close a picker that is still
 * showing, resolve its promise as dismissed, and then show the next one. Picked dates come back as
 * year, zero-based month and day.
 */
package com.dalveren.bke.lib.compactmodule.rn.datepicker;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Looper;

import com.facebook.fbreact.specs.NativeDatePickerAndroidSpec;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.UiThreadUtil;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.common.annotations.VisibleForTesting;
import com.facebook.react.module.annotations.ReactModule;
import com.dalveren.bke.biz.sdk.R;
import com.dalveren.bke.lib.commonui.widget.datepicker.SeaBankDatePickDialog;
import com.dalveren.bke.lib.log.SLog;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.bke.lib.toolkit.util.DensityUtils;
import com.dalveren.monitor.trace.ShortMethodTrace;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

@ReactModule(name = "GADatePickerAndroid")
public class GADatePickerDialogModule extends NativeDatePickerAndroidSpec {
    /**
     * Values written under the "action" key of every map this module resolves a promise with: the
     * first after a date is picked, the second when the picker is cancelled or replaced by a newer
     * open call.
     */
    public static final String ACTION_DATE_SET = "dateSetAction";
    public static final String ACTION_DISMISSED = "dismissedAction";
    /**
     * Option names read from the JS options map and reused as Bundle keys; buildDialog reads the
     * same strings back as literals, so a value changed here has to change there too.
     */
    public static final String ARG_DATE = "date";
    public static final String ARG_MAXDATE = "maxDate";
    public static final String ARG_MINDATE = "minDate";
    public static final String ARG_MODE = "mode";
    /**
     * Also used as the log tag in buildDialog; it equals the module name in the annotation and in
     * getName.
     */
    @VisibleForTesting
    public static final String FRAGMENT_TAG = "GADatePickerAndroid";
    /**
     * Maps the three-letter month text the dialog callback passes back to a zero-based month, Jan
     * to 0 through Dec to 11, the same numbering Calendar.MONTH uses.
     */
    private static final Map<String, Integer> monthMap;
    /**
     * The dialog from the most recent open call and the promise it answers; open reads both to
     * close a picker still on screen before showing a new one, and only the UI-thread runnable in
     * open writes them.
     */
    private Dialog seaBankDialog = null;
    private Promise seaBankPromise = null;
    private final ReactApplicationContext reactContext;

    static {
        Map<String, Integer> hashMap = new HashMap<>();
        monthMap = hashMap;
        hashMap.put("Jan", Integer.valueOf(0));
        monthMap.put("Feb", Integer.valueOf(1));
        monthMap.put("Mar", Integer.valueOf(2));
        monthMap.put("Apr", Integer.valueOf(3));
        monthMap.put("May", Integer.valueOf(4));
        monthMap.put("Jun", Integer.valueOf(5));
        monthMap.put("Jul", Integer.valueOf(6));
        monthMap.put("Aug", Integer.valueOf(7));
        monthMap.put("Sep", Integer.valueOf(8));
        monthMap.put("Oct", Integer.valueOf(9));
        monthMap.put("Nov", Integer.valueOf(10));
        monthMap.put("Dec", Integer.valueOf(11));
    }

    public GADatePickerDialogModule(ReactApplicationContext reactContext) {
        super(reactContext);
        this.reactContext = reactContext;
    }

    /**
     * Absent minDate and maxDate read as 0, and 0 means no bound; an absent date reads as now.
     */
    private Dialog buildDialog(Bundle args, Activity activity, final Promise promise) {
        long date = args.getLong("date", System.currentTimeMillis());
        long minDate = args.getLong("minDate");
        long maxDate = args.getLong("maxDate");

        Calendar c = Calendar.getInstance();
        SeaBankDatePickDialog.Builder builder = new SeaBankDatePickDialog.Builder()
                .setInnerMargin(dip2px(36f))
                .setDividerLineColor(reactContext.getResources().getColor(R.color.bke_black_opacity_9))
                .setDividerLineHeight(dip2px(0.5f))
                .setCurrentTextSize(dip2px(18f))
                .setWheelTextSize(dip2px(16f))
                .setConfirmTextSize(dip2px(16f))
                .setCancelTextSize(dip2px(16f))
                .setConfirmText(reactContext.getResources().getString(R.string.bke_done))
                .setCancelText(reactContext.getResources().getString(R.string.bke_bt_cancel))
                .setCallback(new SeaBankDatePickDialog.Callback() {
                    @Override
                    public void onCancel(Dialog dialog) {
                        WritableMap map = new WritableNativeMap();
                        map.putString("action", ACTION_DISMISSED);
                        promise.resolve(map);
                        dialog.dismiss();
                    }

                    @Override
                    public void onSelectDate(String year, String day, String month, Dialog dialog) {
                        WritableMap map = new WritableNativeMap();
                        map.putString("action", ACTION_DATE_SET);
                        map.putInt("year", Integer.parseInt(year));
                        map.putInt("month", monthMap.get(month));
                        map.putInt("day", Integer.parseInt(day));
                        promise.resolve(map);
                        dialog.dismiss();
                    }
                });

        SLog.d(FRAGMENT_TAG, "minDate is " + minDate + ", maxDate is " + maxDate +", date is " + date);

        // Only the year of each bound reaches the builder: a minDate in mid-March 2020 sets the
        // start year to 2020, and its month and day are not passed on. A bound of exactly 0, the
        // epoch, counts as absent.
        if(minDate != 0){
            c.setTimeInMillis(minDate);
            builder.setStartYear(c.get(Calendar.YEAR));
        }
        if(maxDate != 0){
            c.setTimeInMillis(maxDate);
            builder.setEndYear(c.get(Calendar.YEAR));
        }
        SeaBankDatePickDialog dialog = builder.build(activity == null ?
                reactContext.getCurrentActivity() : activity);//如果没有当前Activity，用reactContext转一手。
        // A missing date reads as the current time, so the picker opens on today in the device
        // time zone.
        c.setTimeInMillis(date);
        // Calendar.MONTH is zero-based while setCurrentDate is given a one-based month here: a
        // date in March reads as 2 and is passed as 3. Year, month and day are taken in the
        // device's default time zone.
        dialog.setCurrentDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH)+1, c.get(Calendar.DATE));

        return dialog;
    }

    /**
     * Keys that are absent or null are skipped, so buildDialog's defaults apply to them. JS
     * numbers arrive as doubles, and the cast to long drops any fraction, e.g. 1700000000000.7
     * becomes 1700000000000.
     */
    private Bundle createFragmentArguments(ReadableMap options) {
        Bundle args = new Bundle();
        if (options.hasKey(ARG_DATE) && !options.isNull(ARG_DATE)) {
            args.putLong(ARG_DATE, (long) options.getDouble(ARG_DATE));
        }
        if (options.hasKey(ARG_MINDATE) && !options.isNull(ARG_MINDATE)) {
            args.putLong(ARG_MINDATE, (long) options.getDouble(ARG_MINDATE));
        }
        if (options.hasKey(ARG_MAXDATE) && !options.isNull(ARG_MAXDATE)) {
            args.putLong(ARG_MAXDATE, (long) options.getDouble(ARG_MAXDATE));
        }
        if (options.hasKey("mode") && !options.isNull("mode")) {
            args.putString("mode", options.getString("mode"));
        }
        return args;
    }

    /**
     * Uses the application context from AppProxy rather than the dialog's activity to look up the
     * display density.
     */
    private static int dip2px(float dpValue) {
        return DensityUtils.dip2px(AppProxy.getInstance().getApplication(), dpValue);
    }

    /**
     * Returning true lets this module take the place of another native module registered under the
     * same name.
     */
    @Override
    public boolean canOverrideExistingModule() {
        return true;
    }

    /**
     * Must stay equal to the name in the ReactModule annotation, since the module is registered
     * under it.
     */
    @Override
    public String getName() {
        return "GADatePickerAndroid";
    }

    @Override
    @ReactMethod
    public void open(final ReadableMap options, final Promise promise) {
        // All dialog work is posted to the UI thread, so open returns before the dialog exists,
        // and the outcome reaches JS only through the promise.
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Tracing brackets the run only on the main looper; begin and end test the same
                // flag, so they stay paired.
                boolean onMainThread = Looper.getMainLooper() == Looper.myLooper();
                if (onMainThread) {
                    ShortMethodTrace.begin("run", "com/dalveren/bke/lib/compactmodule/rn/datepicker/GADatePickerDialogModule$1", "runnable");
                }
                Activity activity = GADatePickerDialogModule.this.getCurrentActivity();
                // A missing activity and null options both reject with E_NO_ACTIVITY, and no
                // dialog is built.
                if (activity == null || options == null) {
                    promise.reject("E_NO_ACTIVITY", "Tried to open a DatePicker dialog while not attached to a Activity");
                } else {
                    Bundle args = GADatePickerDialogModule.this.createFragmentArguments(options);//经由React Native传进来的参数。
                    // A previous picker still showing has its promise resolved as dismissed first,
                    // so that caller is not left waiting. A picker already closed by its own
                    // callback has settled its promise there, so it is only dismissed again.
                    if (GADatePickerDialogModule.this.seaBankDialog != null) {
                        if (GADatePickerDialogModule.this.seaBankDialog.isShowing() && GADatePickerDialogModule.this.seaBankPromise != null) {
                            WritableMap map = new WritableNativeMap();
                            map.putString("action", ACTION_DISMISSED);
                            GADatePickerDialogModule.this.seaBankPromise.resolve(map);
                        }
                        GADatePickerDialogModule.this.seaBankDialog.dismiss();//防止一直点，Dialog弹出个不停。
                    }
                    // The new dialog and promise are stored before show, so a later open call
                    // finds this one and closes it.
                    GADatePickerDialogModule.this.seaBankDialog = GADatePickerDialogModule.this.buildDialog(args, activity, promise);
                    GADatePickerDialogModule.this.seaBankPromise = promise;
                    GADatePickerDialogModule.this.seaBankDialog.show();
                }
                if (onMainThread) {
                    ShortMethodTrace.end("run", "com/dalveren/bke/lib/compactmodule/rn/datepicker/GADatePickerDialogModule$1", "runnable");
                }
            }
        });
    }
}
