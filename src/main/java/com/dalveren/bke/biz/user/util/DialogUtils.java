/*
 * Builds and shows the app's modal dialogs (update prompts, session prompts, "already registered"
 * prompts, alert dialogs and a date picker) on top of CommonDialog and BaseActivity. Most entry
 * points hop to the main thread first, then pick a host activity and build a CommonDialog.
 * BaseActivity hosts receive the dialog through confirmDialog or setConfirmDialog plus
 * showConfirmDialog; other activities call show() directly. The forced-update and advice-update
 * flags in AppProxy act as shared global state: the update dialogs set them, and the session and
 * alert paths refuse to show while either is set. An optional static IDialogProxy can restyle two
 * of the dialogs before they appear.
 */
package com.dalveren.bke.biz.user.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dalveren.bke.biz.base.event.AppConfigChanged;
import com.dalveren.bke.biz.base.util.SeaBankDatePickerHelper;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.commonui.BaseActivity;
import com.dalveren.bke.lib.commonui.toast.ToastData;
import com.dalveren.bke.lib.commonui.util.ToastUtils;
import com.dalveren.bke.lib.commonui.widget.CommonDialog;
import com.dalveren.bke.lib.commonui.widget.datepicker.SeaBankDatePickDialog;
import com.dalveren.bke.lib.toolkit.AppManager;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.bke.lib.toolkit.executor.ThreadManager;
import com.dalveren.bke.lib.toolkit.truetime.TrueTimeControl;
import com.dalveren.bke.lib.toolkit.util.ActivityUtils;
import com.dalveren.bke.lib.toolkit.util.DateUtils;
import com.dalveren.bke.lib.toolkit.util.DensityUtils;
import com.dalveren.bke.lib.toolkit.util.HandlerUtils;
import com.dalveren.bke.lib.toolkit.util.MarketUtils;
import com.dalveren.bke.lib.toolkit.util.ThreadUtils;
import com.dalveren.bke.sdk.combine.R;

import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;

public class DialogUtils {

    private static final String TAG = "DialogUtils";
    /**
     * Bundle key read by the Bundle overloads of showDotAlertDialog and showSingleAlertDialog; a
     * missing key gives an empty message.
     */
    public static final String KEY_MESSAGE = "msg";


    /**
     * forced update types
     */
    public static final int FORCED_DIALOG_DEAFULT = 1;//default
    /**
     * Only FORCED_DIALOG_DATE and FORCED_DIALOG_FACIAL are tested in forcedDialog; any other
     * value, FORCED_DIALOG_DEAFULT included, falls through to the message without a time.
     */
    public static final int FORCED_DIALOG_DATE = 2;//with shutdown time
    public static final int FORCED_DIALOG_FACIAL = 3;//facial verify


    /**
     * Force update request Constant
     */
    public static final String FORCED_UPDATE_VERSION = "FORCED_UPDATE_VERSION";
    public static final String FORCED_UPDATE_NET = "FORCED_UPDATE_NET";
    public static final String FORCED_UPDATE_FACIAL = "FORCED_UPDATE_FACIAL";


    /**
     * Message format like <b>Title</b><br>Description
     */
    private static final String TITLE_MSG_BOLD_B_PATTERN = "<b>";
    private static final String TITLE_MSG_BOLD_E_PATTERN = "</b>";

    /**
     * Used as a split regex as well as a contains() test; "<br>" has no regex metacharacters, so
     * both match it literally. TITLE_MSG_DIVIDER below has the same value and is used by the
     * title/message variants.
     */
    private static final String TITLE_MSG_DIVIDER_PATTERN = "<br>";
    private static final String TITLE_MSG_DIVIDER = "<br>";
    /**
     * One global slot: the last setDialogProxy call wins, and null means the registered and
     * help-center dialogs are shown unchanged.
     */
    private static IDialogProxy sDialogProxy;


    /**
     * Returns true in every case; the method reads no state.
     */
    public static boolean isDialogEnabled() {
        return true;
    }

    @SuppressLint("StringFormatInvalid")
    public static void adviceDialog(final String shutdownTime, final Activity activityParams) {
        adviceDialog(shutdownTime, activityParams, false);
    }

    /**
     * Returns at once if either update flag is already set, so a second advice prompt never stacks
     * on an advice or forced one. The flag check runs on the caller's thread, while the flag is
     * set later inside the posted runnable on the UI thread.
     */
    public static void adviceDialog(final String shutdownTime, final Activity activityParams, boolean switchGooglePlay) {

        if (AppProxy.getInstance().getForcedUpdate() || AppProxy.getInstance().getAdviceUpdate()) {
            AdapterCore.getLogHandler().w(TAG, "It has been already in forced update or advice update state that should be returned.");
            return;
        }

        ThreadManager.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The activity on top of AppManager's stack wins over activityParams, which is
                // used only when no current activity is known.
                AdapterCore.getLogHandler().d(TAG, "forcedDialog --> activityParams: " + activityParams + " " + "currentActivity: " + AppManager.getInstance().currentActivity());
                Activity activity = null;
                if (AppManager.getInstance().currentActivity() != null) {
                    activity = AppManager.getInstance().currentActivity();
                } else {
                    activity = activityParams;
                }
                if (activity instanceof BaseActivity) {
                    // Set before the dialog is built; only the two button callbacks below clear it
                    // again, so the flag stays set for as long as the prompt is up.
                    AppProxy.getInstance().setAdviceUpdate(true);
                    final BaseActivity baseActivity = (BaseActivity) activity;
                    baseActivity.cancelDialog();
                    // shutdownTime must parse with "yyyy-MM-dd HH:mm"; the day of month and the
                    // month name are joined with a space and fill the single format slot of the
                    // string resource.
                    String msg = String.format(baseActivity.getResources().getString(R.string.bke_alert_upgrade_meessage), DateUtils.getDayOfMonth(shutdownTime, "yyyy-MM-dd HH:mm") + " " + DateUtils.getMonthName(DateUtils.getMonth(shutdownTime, "yyyy-MM-dd HH:mm")));
                    baseActivity.confirmDialog = new CommonDialog.Builder(baseActivity).setTitleId(R.string.bke_alert_upgrade_title_seabank).setMsg(msg).setPositiveId(R.string.bke_bt_force_upgrade_download).setNegativeId(R.string.bke_bt_cancel).build();
                    baseActivity.confirmDialog.setCommonDialogClickCallback(new CommonDialog.CommonDialogClickCallback() {
                        @Override
                        public void negativeButtonClick() {
                            // Cancel clears the advice flag and dismisses, which lets later
                            // session and alert dialogs show again.
                            AppProxy.getInstance().setAdviceUpdate(false);
                            baseActivity.cancelDialog();
                        }

                        @Override
                        public void positiveButtonClick() {
                            // The download button clears the flag and opens the store page for
                            // this application id; it does not call cancelDialog itself.
                            AppProxy.getInstance().setAdviceUpdate(false);
                            MarketUtils.jumpToMarket(AppProxy.getInstance().getApplicationId(), switchGooglePlay);
                        }
                    });
                    baseActivity.showConfirmDialog();

                } else {
                    // In this branch the advice flag was never set, so a later call can try again
                    // on a BaseActivity.
                    AdapterCore.getLogHandler().w(TAG, "Cannot show adviceDialog in un SeabankActivity");
                }
            }
        });


    }

    /**
     * @param shutdownTime time
     * @param type         forced dialog types
     * @param activityParams       {@link BaseActivity}
     */
    @SuppressLint("StringFormatInvalid")
    public static void forcedDialog(final String shutdownTime, final int type, final Activity activityParams) {
        forcedDialog(shutdownTime, type, activityParams, false);
    }

    /**
     * @param shutdownTime time
     * @param type         forced dialog types
     * @param activityParams       {@link BaseActivity}
     * @param isGp         switch gp scheme
     */
    public static void forcedDialog(final String shutdownTime, final int type, final Activity activityParams, final boolean isGp) {

        // Only the forced flag is checked here; an advice prompt that is already showing does not
        // block a forced one, and cancelDialog below replaces it.
        if (AppProxy.getInstance().getForcedUpdate()) {
            AdapterCore.getLogHandler().w(TAG, "It has been already in forced update state that should be returned.");
            return;
        }

        ThreadManager.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdapterCore.getLogHandler().d(TAG, "forcedDialog --> activityParams: " + activityParams + " " + "currentActivity: " + AppManager.getInstance().currentActivity());
                Activity activity = null;
                if (AppManager.getInstance().currentActivity() != null) {
                    activity = AppManager.getInstance().currentActivity();
                } else {
                    activity = activityParams;
                }
                if (activity instanceof BaseActivity) {
                    // This branch never clears the flag, so after the first forced dialog every
                    // later forcedDialog and adviceDialog call returns early.
                    AppProxy.getInstance().setForcedUpdate(true);
                    BaseActivity baseActivity = (BaseActivity) activity;
                    baseActivity.cancelDialog();

                    String msg = "";
                    String btnMsg = "";

                    // FACIAL uses its own text and button label. DATE uses the dated message only
                    // when DateUtils.checkDate accepts shutdownTime. Every other case, including
                    // DATE with a rejected time, uses the undated message.
                    if (type == FORCED_DIALOG_FACIAL) {
                        msg = baseActivity.getResources().getString(R.string.bke_alert_upgrade_facial_message);
                        btnMsg = baseActivity.getResources().getString(R.string.bke_alert_upgrade_facial_btn);
                    } else if (type == FORCED_DIALOG_DATE && DateUtils.checkDate(shutdownTime)) {
                        msg = String.format(baseActivity.getResources().getString(R.string.bke_alert_upgrade_meessage), DateUtils.getDayOfMonth(shutdownTime, "yyyy-MM-dd HH:mm") + " " + DateUtils.getMonthName(DateUtils.getMonth(shutdownTime, "yyyy-MM-dd HH:mm")));
                        btnMsg = baseActivity.getResources().getString(R.string.bke_bt_force_upgrade_download);
                    } else {
                        msg = baseActivity.getResources().getString(R.string.bke_alert_upgrade_meessage_no_time);
                        btnMsg = baseActivity.getResources().getString(R.string.bke_bt_force_upgrade_download);
                    }

                    // Only a positive button is configured, so the dialog offers no dismiss
                    // button.
                    baseActivity.confirmDialog = new CommonDialog.Builder(baseActivity).setTitleId(R.string.bke_alert_upgrade_title_seabank).setMsg(msg).setPositive(btnMsg).build();

                    // setOnClickListener replaces any listener the dialog had on the confirm
                    // button, so a click now only runs the callback fetched at click time.
                    Button btnConfirm = baseActivity.confirmDialog.findViewById(R.id.btn_dialog_confirm);
                    btnConfirm.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The callback is looked up on each click, so the one set just below
                            // is the one that runs.
                            CommonDialog.CommonDialogClickCallback callback = baseActivity.confirmDialog.getCommonDialogClickCallback();
                            if (callback != null) {
                                callback.positiveButtonClick();
                            }
                        }
                    });
                    baseActivity.confirmDialog.setCommonDialogClickCallback(new CommonDialog.CommonDialogClickCallback() {
                        @Override
                        public void negativeButtonClick() {
                        }

                        @Override
                        public void positiveButtonClick() {
                            // Opens the store page and leaves the dialog showing; the user cannot
                            // get past the forced dialog from here.
                            MarketUtils.jumpToMarket(AppProxy.getInstance().getApplicationId(), isGp);

                        }
                    });
                    baseActivity.showConfirmDialog();
                } else {
                    // Reached when neither the current activity nor activityParams is a
                    // BaseActivity, null included.
                    AdapterCore.getLogHandler().e(TAG, "Cannot show forcedDialog in " + (activity == null ? "null" : activity.getClass().getSimpleName()));

                    try {
                        // Closes every activity except the one with this class name, then posts
                        // AppConfigChanged with code 9 after 500 ms on the main handler; any
                        // exception along the way is logged and swallowed.
                        AppManager.getInstance().finishOtherActivity("com.dalveren.bke.digitalbank.ui.MainActivity");
                        HandlerUtils.sMainBkeHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                EventBus.getDefault().post(new AppConfigChanged<>(9));
                            }
                        }, 500);
                    } catch (Exception e) {
                        AdapterCore.getLogHandler().e(TAG, "DialogUtils forcedDialog:" + Log.getStackTraceString(e));
                    }

                }

            }
        });
    }


    public static void sessionDialog(final Activity activity) {

        // The dialog shows only while neither update flag is set; otherwise the call only logs the
        // two flag values.
        if (!AppProxy.getInstance().getForcedUpdate() && !AppProxy.getInstance().getAdviceUpdate()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AdapterCore.getLogHandler().d(TAG, "AppConfigChanged SWITCH_USER_NOT_PROCESS_TIPS:" + AppProxy.getInstance().isRunInBackground());
                    if (activity instanceof BaseActivity) {
                        final BaseActivity baseActivity = (BaseActivity) activity;
                        baseActivity.cancelDialog();
                        // Built without a title, message or buttons, then filled in below;
                        // setCancelable(false) means only the two buttons can close it.
                        baseActivity.confirmDialog = new CommonDialog.Builder(baseActivity).build();
                        baseActivity.confirmDialog.setCancelable(false);
                        TextView dialogTitle = baseActivity.confirmDialog.findViewById(R.id.dialog_title);
                        dialogTitle.setVisibility(View.GONE);
                        TextView dialogDesc = baseActivity.confirmDialog.findViewById(R.id.dialog_desc);
                        dialogDesc.setGravity(Gravity.CENTER);
                        // 20 dp on the sides and 28 dp on top, converted to pixels for this
                        // activity; bottom padding is 0 px.
                        dialogDesc.setPadding(DensityUtils.dip2px(baseActivity, 20), DensityUtils.dip2px(baseActivity, 28), DensityUtils.dip2px(baseActivity, 20), 0);
                        baseActivity.confirmDialog.setMsgId(R.string.bke_toast_session_will_invalid_desc);
                        baseActivity.confirmDialog.setNegativeId(R.string.bke_btn_no);
                        baseActivity.confirmDialog.setPositiveId(R.string.bke_btn_yes);
                        baseActivity.confirmDialog.setCommonDialogClickCallback(new CommonDialog.CommonDialogClickCallback() {
                            @Override
                            public void negativeButtonClick() {
                                // "No" dismisses, clears the sessionDialogTips flag, marks that
                                // the user took no action, and posts AppConfigChanged with code 5
                                // on the default EventBus.
                                baseActivity.cancelDialog();
                                AppProxy.getInstance().saveBooleanProperty("sessionDialogTips", false);
                                AdapterCore.getEventHandler().setHasUserTriggerEvent(false);
                                AppConfigChanged appConfigChanged = new AppConfigChanged<>(5);
                                EventBus.getDefault().post(appConfigChanged);
                            }

                            @Override
                            public void positiveButtonClick() {
                                // "Yes" dismisses, clears the flag and marks that the user acted;
                                // unlike "No" it posts no event.
                                baseActivity.cancelDialog();
                                AppProxy.getInstance().saveBooleanProperty("sessionDialogTips", false);
                                AdapterCore.getEventHandler().setHasUserTriggerEvent(true);

                            }
                        });

                        baseActivity.showConfirmDialog();
                        // Written after showConfirmDialog and cleared by either button, so the
                        // stored value is true only while this prompt is up.
                        AppProxy.getInstance().saveBooleanProperty("sessionDialogTips", true);
                    } else {
                        AdapterCore.getLogHandler().e(TAG, "～～～～～～ call sessionDialog(" + activity.getClass().getSimpleName() + ") 囧～ 这不是一个BKE的baseActivity？？？！！！！！！【临时兼容下这个场景 后续@morgan来做优化】");
                        // Keeps the stored flag false when no dialog could be shown.
                        AppProxy.getInstance().saveBooleanProperty("sessionDialogTips", false);

                    }

                }
            });


        } else {
            AdapterCore.getLogHandler().d(TAG, "Cannot show session dialog because getForcedUpdate:" + AppProxy.getInstance().getForcedUpdate() + "   getAdviceUpdate:" + AppProxy.getInstance().getAdviceUpdate());

        }

    }

    public static void showCustomMBBDialog(final Activity activity, final String msg, final String positiveStr, final String negativeStr, final CommonDialog.CommonDialogClickCallback callback) {

        // Returns without posting when the activity is not active or callback is null; msg,
        // positiveStr and negativeStr may still be null.
        if(!ActivityUtils.isActivityActive(activity) || null == callback) {
            AdapterCore.getLogHandler().d(TAG, "showCustomMBBDialog params invalid ~ ");
            return;
        }

        HandlerUtils.sMainBkeHandler.post(new Runnable() {
            @Override
            public void run() {
                // Splits msg at the first "<br>" into a title row and body rows, with no title
                // bar.
                CommonDialog commonDialog = createDotAlertWithoutTileDialog(activity, msg);

                if (commonDialog == null) {
                    AdapterCore.getLogHandler().e(TAG, "commonDialog == null");
                    return;
                }

                commonDialog.setNegative(negativeStr);
                commonDialog.setPositive(positiveStr);
                commonDialog.setCommonDialogClickCallback(callback);

                // BaseActivity hosts the dialog as its confirm dialog; any other activity is
                // checked again because the runnable runs later, and it may have stopped being
                // active since the post.
                if (activity instanceof BaseActivity) {
                    ((BaseActivity) activity).setConfirmDialog(commonDialog);
                    ((BaseActivity) activity).showConfirmDialog();
                } else {
                    if (ActivityUtils.isActivityActive(activity)) {
                        commonDialog.show();
                    }
                }
            }
        });

    }

    /**
     * Does nothing for a null or empty phone; the activity is chosen only later on the UI thread,
     * not by the caller.
     */
    public static void showHasRegistedDialog(final String phone, final String requestKey, final String scene) {

        if (TextUtils.isEmpty(phone)) {
            return;
        }

        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                final Activity currentActivity = AppManager.getInstance().currentActivity();

                if (!ActivityUtils.isActivityActive(currentActivity)) {
                    AdapterCore.getLogHandler().d(TAG, "show Has registed dialog: current activity is null");
                    return;
                }

                CommonDialog.CommonDialogClickCallback callback = new CommonDialog.CommonDialogClickCallback() {
                    @Override
                    public void negativeButtonClick() {
                        // Cancel routes to the mobile-number screen. phone is always passed,
                        // requestKey only when non-empty, and scene defaults to "REGISTRATION"
                        // when empty, then the current activity finishes.
                        Bundle bundle = new Bundle();
                        bundle.putString("phone", phone);
                        if (!TextUtils.isEmpty(requestKey)) {
                            bundle.putString("requestKey", requestKey);
                        }

                        if (!TextUtils.isEmpty(scene)) {
                            bundle.putString("scene", scene);
                        } else {
                            bundle.putString("scene", "REGISTRATION");
                        }

                        AdapterCore.getRouterAdapterHandler().push(currentActivity, "/user/entermobilenumber", bundle);
                        currentActivity.finish();
                    }

                    @Override
                    public void positiveButtonClick() {
                        // Confirm routes to login with the phone under "tmpPhone" and "from" set
                        // to "Register", then finishes the current activity.
                        Bundle bundle = new Bundle();
                        bundle.putString("tmpPhone", phone);
                        bundle.putString("from", "Register");
                        AdapterCore.getRouterAdapterHandler().push(currentActivity, "/user/login", bundle);
                        currentActivity.finish();
                    }
                };


                CommonDialog commonDialog = new CommonDialog.Builder(currentActivity).setMsgId(R.string.bke_dialog_has_registered_content).setTitleId(R.string.bke_dialog_has_registered_title).setPositiveId(R.string.bke_dialog_has_registered_confirm).setNegativeId(R.string.bke_dialog_has_registered_cancel).build();

                commonDialog.setCommonDialogClickCallback(callback);

                commonDialog.setTitleGravity(Gravity.CENTER);

                // The proxy sees the built dialog after the callback and title gravity are set, so
                // it can override either before show().
                if (sDialogProxy != null) {
                    sDialogProxy.customizeHasRegisteredDialog(commonDialog);
                }

                commonDialog.show();

            }
        });
    }

    public static void showDotAlertDialog(final BaseActivity activity, Bundle bundle) {
        String message = bundle.getString(KEY_MESSAGE, "");
        showDotAlertDialog(activity, message, null);

    }

    /**
     * msg must be non-null because contains() is called on it. "Title<br>Desc" gives title "Title"
     * and desc "Desc"; "A<br>B<br>C" gives title "A" and desc "B", dropping "C". "Title<br>"
     * splits to one element because split drops trailing empty parts, so the title stays empty and
     * desc keeps the whole "Title<br>".
     */
    public static void showDotAlertDialog(final BaseActivity activity, String msg, final View.OnClickListener listener) {
        String title = "";
        String desc = msg;
        if (msg.contains(TITLE_MSG_DIVIDER_PATTERN)) {
            String[] array = msg.split(TITLE_MSG_DIVIDER_PATTERN);
            if (array.length > 1) {
                title = array[0];
                desc = array[1];
            }
        }
        showDotAlertDialog(activity, title, desc, listener);
    }

    public static void showDotAlertDialog(final BaseActivity activity, final String title, final String desc, final View.OnClickListener listener) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // createDotAlertDialog returns null only for a null activity, which
                // showAlertDialog then logs and ignores.
                CommonDialog commonDialog = createDotAlertDialog(activity, title, desc);
                showAlertDialog(activity, commonDialog, listener);
            }
        });
    }

    /**
     * A null activity does nothing. An existing loading state is reused rather than shown twice.
     */
    public static void showLoadingDialogDuration(final BaseActivity baseActivity, final long duration, final String failMsg) {
        if (baseActivity == null)
            return;
        if (!baseActivity.isLoading()) {
            baseActivity.showLoading();
        }
        // The delayed task is not kept or cancelled here, so after duration ms it always hides
        // loading and shows failMsg as a failure toast, whatever happened in between.
        HandlerUtils.sMainBkeHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                baseActivity.hideLoading();
                ToastUtils.showToast(new ToastData(failMsg, "failure"));
            }
        }, duration);

    }

    public static void showSeaBankDatePickerDialog(final Activity activity, final String defaultDate, final String[] monthValue, final SeaBankDatePickDialog.Callback callback) {
      // A null or inactive activity, a null callback or a null monthValue ends the call with only
      // a debug log.
      if(!ActivityUtils.isActivityActive(activity) || null == callback || null == monthValue) {
          AdapterCore.getLogHandler().d(TAG, "showSeaBankDatePickerDialog params invalid ~ ");
          return;
      }

        HandlerUtils.sMainBkeHandler.post(new Runnable() {
            @Override
            public void run() {
                SeaBankDatePickDialog datePickDialog = SeaBankDatePickerHelper.createDialog(activity, callback);
                // Uses TrueTimeControl's clock instead of the device clock; the same value caps
                // the selectable range below.
                long now = TrueTimeControl.currentTimeMillis();

                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(now);

                // The default year is the current year minus 21. Calendar.MONTH is zero-based,
                // hence the +1 to get a 1-12 month.
                int defaultYear = SeaBankDatePickerHelper.getCalendarData(calendar, Calendar.YEAR, 1900) - 21;
                int defaultMonth = 1 + SeaBankDatePickerHelper.getCalendarData(calendar, Calendar.MONTH, 1);
                int defaultDay = SeaBankDatePickerHelper.getCalendarData(calendar, Calendar.DAY_OF_MONTH, 1);

                //set default date from param, formatted as day-month-year
                if (!TextUtils.isEmpty(defaultDate)) {
                    // defaultDate is read as day-month-year. Any part count other than three keeps
                    // the computed defaults, and a non-numeric part makes parseInt throw
                    // NumberFormatException.
                    String[] dateArray = defaultDate.split("-");
                    if (dateArray.length == 3) {
                        defaultDay = Integer.parseInt(dateArray[0]);
                        defaultMonth = Integer.parseInt(dateArray[1]);
                        defaultYear = Integer.parseInt(dateArray[2]);
                    }
                }

                datePickDialog.setMonthValue(monthValue);

                // The range runs from this fixed epoch-millisecond value up to now, so no future
                // date can be picked.
                long min = -2208931603000L;
                datePickDialog.setDateRange(min, now);
                // Math.max keeps the year at 1900 or later, whether it came from defaultDate or
                // was computed.
                datePickDialog.setCurrentDate(Math.max(defaultYear, 1900), defaultMonth, defaultDay);
                datePickDialog.setDatePickerType(1);
                if (ActivityUtils.isActivityActive(activity)) {
                    datePickDialog.show();
                }
            }
        });


    }

    /**
     * 0 gives "" and a debug log. 1-9 are zero-padded, so 7 gives "07"; anything else prints as
     * is, so 12 gives "12" and -3 gives "-3".
     */
    public static String formatMonthOrDay(int monthOrDay) {
        String result = "";

        if (0 == monthOrDay) {
            AdapterCore.getLogHandler().d(TAG, "formatMonthOrDay invalid ~ ");
            return result;
        }

        if (monthOrDay > 0 && monthOrDay < 10) {
            result = "0" + monthOrDay;
        } else {
            result = String.valueOf(monthOrDay);
        }

        return result;
    }

    private static View inflateCustomDotView(Context context, String msg) {
        return inflateCustomDotView(context, msg, -1);
    }

    /**
     * Builds a vertical LinearLayout with one inflated item row per line of msg; the caller adds
     * it to a dialog with setView.
     */
    private static View inflateCustomDotView(Context context, String msg, int color) {
        LinearLayout root = new LinearLayout(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        root.setLayoutParams(layoutParams);
        root.setOrientation(LinearLayout.VERTICAL);

        // A null msg gives no rows. Each line becomes its own row: "a\n\nb" gives three rows, the
        // middle one empty, and trailing newlines are dropped by split.
        String[] desArray = msg == null ? new String[0] : msg.split("\\n");
        for (int i = 0; i < desArray.length; i++) {

            View layout = LayoutInflater.from(context).inflate(R.layout.bke_common_iv_with_tv_item, null);
            TextView textView = layout.findViewById(R.id.item_view_des);
            textView.setText(desArray[i]);
            TextView tv = layout.findViewById(R.id.item_view_des);
            // The font family name comes from a string resource, so the text face can change
            // without code edits.
            Typeface typeface = Typeface.create(context.getResources().getString(R.string.bke_sans_serif), Typeface.NORMAL);
            tv.setTypeface(typeface);
            // -1 keeps the layout's own text color
            if (color != -1) {
                tv.setTextColor(color);
            }
            root.addView(layout);
        }
        return root;
    }

    public static void showAlertDialog(final BaseActivity activity, String title, String desc, final View.OnClickListener listener) {
        if (null == activity) {
            AdapterCore.getLogHandler().e(TAG, "--showAlertDialog-- activity is null");
            return;
        }

        // The dialog is created on the UI thread; createAlertDialog cannot return null here
        // because activity was checked first.
        ThreadManager.runOnUiThread(() -> showAlertDialog(activity, createAlertDialog(activity, title, desc), listener));
    }

    public static void showAlertDialog(final Activity activity, final CommonDialog commonDialog, final View.OnClickListener listener) {
        if (null == activity) {
            AdapterCore.getLogHandler().e(TAG, "--showAlertDialog-- activity is null");
            return;
        }

        if (commonDialog == null) {
            AdapterCore.getLogHandler().e(TAG, "--showAlertDialog-- commonDialog is null");
            return;
        }

        // Everything below runs on the UI thread, so the button lookup and the show call happen
        // there even when the caller is on another thread.
        ThreadManager.runOnUiThread(() -> {
            Button btnConfirm = commonDialog.findViewById(R.id.btn_dialog_confirm);

            if (btnConfirm != null) {
                // Clicks go to whichever callback the dialog holds at click time, which is the one
                // set just below.
                btnConfirm.setOnClickListener(view -> {
                    CommonDialog.CommonDialogClickCallback callback = commonDialog.getCommonDialogClickCallback();
                    if (callback != null) {
                        callback.positiveButtonClick();
                    }
                });
            }

            commonDialog.setCommonDialogClickCallback(new CommonDialog.CommonDialogClickCallback() {
                @Override
                public void negativeButtonClick() {
                }

                @Override
                public void positiveButtonClick() {
                    // BaseActivity hosts cancel the dialog and are told it was dismissed; other
                    // hosts get no cancel here. In both cases listener then receives the confirm
                    // button.
                    if (activity instanceof BaseActivity) {
                        commonDialog.cancel();
                        ((BaseActivity) activity).onConfirmDialogDismiss(commonDialog);
                    }

                    if (listener != null) {
                        listener.onClick(btnConfirm);
                    }
                }
            });

            // When the activity is not active or an update prompt is up, the dialog is never shown
            // and listener fires at once with the confirm button, which may be null if it was not
            // found. This lets callers continue their flow as though the user had confirmed.
            if (!ActivityUtils.isActivityActive(activity) || AppProxy.getInstance().getForcedUpdate() || AppProxy.getInstance().getAdviceUpdate()) {
                if (listener != null) {
                    listener.onClick(btnConfirm);
                }
            } else {
                if (activity instanceof BaseActivity) {
                    ((BaseActivity) activity).setConfirmDialog(commonDialog);
                    ((BaseActivity) activity).showConfirmDialog();
                } else {
                    // The isShowing check stops a second show() on a dialog that is already
                    // visible.
                    if (!commonDialog.isShowing()) {
                        commonDialog.show();
                    }
                }
            }
        });
    }

    /**
     * Same "<br>" split as showDotAlertDialog(activity, msg, listener); msg must be non-null.
     */
    public static CommonDialog createDotAlertDialog(Activity activity, String msg) {

        String title = "";
        String desc = msg;
        if (msg.contains(TITLE_MSG_DIVIDER_PATTERN)) {
            String[] array = msg.split(TITLE_MSG_DIVIDER_PATTERN);
            if (array.length > 1) {
                title = array[0];
                desc = array[1];
            }
        }

        return createDotAlertDialog(activity, title, desc);
    }

    /**
     * Returns null only for a null activity. The result has no title bar, a button orientation set
     * by ButtonOrientationAdjuster, and body rows in the 87%-opacity black color.
     */
    public static CommonDialog createDotAlertWithMoreDialog(Activity activity, String title, String desc) {
        if (null == activity) {
            AdapterCore.getLogHandler().e(TAG, "--createDotAlertWithMoreDialog-- activity is null");
            return null;
        }

        CommonDialog.Builder commonDialogBuilder = new CommonDialog.Builder(activity);
        commonDialogBuilder.setHasTitle(false);

        //set btn orientation
        commonDialogBuilder.setAdjustBtnOrientation(new ButtonOrientationAdjuster());

        CommonDialog commonDialog = commonDialogBuilder.build();
        LinearLayout linearLayout = (LinearLayout) inflateCustomDotView(activity, desc, activity.getResources().getColor(R.color.bke_black_opacity_87));

        if (!TextUtils.isEmpty(title)) {
            SpannableString spannableString = null;
            int startPos = title.indexOf(TITLE_MSG_BOLD_B_PATTERN);
            int endPos = title.indexOf(TITLE_MSG_BOLD_E_PATTERN);

            // Only a "<b>" that comes before a "</b>" is bolded. For "Hi <b>Name</b> there",
            // startPos is 3 and endPos is 10, boldMsg is substring(6, 10) = "Name", and the
            // stripped "Hi Name there" gets a bold span at 3-7.
            if (startPos != -1 && endPos != -1 && endPos > startPos) {

                // The +3 skips the three characters of "<b>".
                String boldMsg = title.substring(startPos + 3, endPos);
                String msgStr = title.replace(TITLE_MSG_BOLD_B_PATTERN, "").replace(TITLE_MSG_BOLD_E_PATTERN, "");
                spannableString = new SpannableString(msgStr);
                // indexOf finds the first match, so if the bold text also appears earlier in the
                // stripped title, the span lands on that earlier occurrence.
                int boldStartLocation = msgStr.indexOf(boldMsg);
                StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
                spannableString.setSpan(styleSpan, boldStartLocation, boldStartLocation + boldMsg.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            LayoutInflater layoutInflater = LayoutInflater.from(activity);
            LinearLayout msgLayout = (LinearLayout) layoutInflater.inflate(R.layout.bke_common_iv_with_tv_item, null);

            ((TextView) msgLayout.findViewById(R.id.item_view_des)).setTextColor(activity.getResources().getColor(R.color.bke_black_opacity_87));

            if (spannableString != null) {
                ((TextView) msgLayout.findViewById(R.id.item_view_des)).setText(spannableString);
            } else {
                ((TextView) msgLayout.findViewById(R.id.item_view_des)).setText(title);
            }

            Typeface typeface = Typeface.create(activity.getResources().getString(R.string.bke_sans_serif), Typeface.NORMAL);
            ((TextView) msgLayout.findViewById(R.id.item_view_des)).setTypeface(typeface);
            // Drops the item layout's first child, so the title row has only its text view and not
            // the leading element that the body rows keep.
            msgLayout.removeViewAt(0);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.bottomMargin = DensityUtils.dip2px(activity, 12);
            layoutParams.topMargin = DensityUtils.dip2px(activity, 14);
            msgLayout.setLayoutParams(layoutParams);
            msgLayout.setOrientation(LinearLayout.HORIZONTAL);

            // Index 0 places the title row above the body rows. Its margins are 14 dp on top and
            // 12 dp below.
            linearLayout.addView(msgLayout, 0);

        }

        commonDialog.setView(linearLayout);
        commonDialog.setOwnerActivity(activity);
        commonDialog.setTitleGravity(Gravity.CENTER);

        return commonDialog;

    }

    /**
     * Unlike createDotAlertDialog(activity, msg), a null msg is accepted: it gives an empty title
     * and a null desc, which becomes an empty row list.
     */
    public static CommonDialog createDotAlertWithoutTileDialog(Activity activity, String msg) {

        String title = "";
        String desc = msg;
        if (null != msg) {
            if (msg.contains(TITLE_MSG_DIVIDER_PATTERN)) {
                String[] array = msg.split(TITLE_MSG_DIVIDER_PATTERN);
                if (array.length > 1) {
                    title = array[0];
                    desc = array[1];
                }
            }
        }

        return createDotAlertWithMoreDialog(activity, title, desc);
    }

    /**
     * Returns null only for a null activity. The result has one "got it" button; the title is set
     * only when non-empty, and desc is drawn as rows.
     */
    public static CommonDialog createDotAlertDialog(Activity activity, String title, String desc) {
        if (activity == null) {
            AdapterCore.getLogHandler().e(TAG, "--createDotAlertDialog-- activity is null");
            return null;
        }

        CommonDialog.Builder commonDialogBuilder = new CommonDialog.Builder(activity).setPositiveId(R.string.bke_btn_gotit);
        CommonDialog commonDialog = commonDialogBuilder.build();

        if (!TextUtils.isEmpty(title)) {
            commonDialog.setTitleMsg(title);
        }
        View view = inflateCustomDotView(activity, desc);
        commonDialog.setView(view);
        commonDialog.setOwnerActivity(activity);
        commonDialog.setTitleGravity(Gravity.CENTER);

        LinearLayout linearLayout = commonDialog.findViewById(R.id.btnLayout);
        // The cast assumes btnLayout sits in a RelativeLayout; the 20 dp top margin separates the
        // buttons from the custom rows.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) linearLayout.getLayoutParams();
        layoutParams.topMargin = DensityUtils.dip2px(activity, 20);
        linearLayout.setLayoutParams(layoutParams);

        Button btnConfirm = commonDialog.findViewById(R.id.btn_dialog_confirm);

        Typeface typeface = Typeface.create(activity.getResources().getString(R.string.bke_sans_serif), Typeface.NORMAL);
        btnConfirm.setTypeface(typeface);

        return commonDialog;
    }

    public static void setDialogProxy(IDialogProxy proxy) {
        sDialogProxy = proxy;
    }

    public static void showSingleAlertDialog(final BaseActivity activity, Bundle bundle) {
        String message = bundle.getString(KEY_MESSAGE, "");
        showSingleAlertDialog(activity, message, null);

    }

    /**
     * Builds a dialog without a title and with one "got it" button, then hands it to
     * showAlertDialog, which applies the same not-shown rules.
     */
    public static void showSingleAlertDialog(final BaseActivity activity, String msg, final View.OnClickListener listener) {

        if (null == activity) {
            AdapterCore.getLogHandler().e(TAG, "--showSingleAlertDialog-- activity is null");
            return;
        }

        ThreadManager.runOnUiThread(() -> {
            CommonDialog commonDialog = new CommonDialog.Builder(activity).setPositiveId(R.string.bke_btn_gotit).setMsg(msg).build();
            commonDialog.hashTitle(false);
            commonDialog.setOwnerActivity(activity);
            showAlertDialog(activity, commonDialog, listener);
        });

    }

    /**
     * Like createDotAlertDialog but with plain title and message text instead of custom rows, and
     * with no margin or font changes.
     */
    public static CommonDialog createAlertDialog(Activity activity, String title, String msg) {
        if (activity == null) {
            AdapterCore.getLogHandler().e(TAG, "--createAlertDialog-- activity is null");
            return null;
        }

        CommonDialog commonDialog = new CommonDialog.Builder(activity).setPositiveId(R.string.bke_btn_gotit).setTitleMsg(title).setMsg(msg).build();
        commonDialog.setOwnerActivity(activity);
        commonDialog.setTitleGravity(Gravity.CENTER);
        return commonDialog;
    }

    public static CommonDialog createSingleAlertDialog(Activity activity, String msg) {
        if (activity == null) {
            AdapterCore.getLogHandler().e(TAG, "--createSingleAlertDialog-- activity is null");
            return null;
        }

        CommonDialog commonDialog = new CommonDialog.Builder(activity).setPositiveId(R.string.bke_btn_gotit).setMsg(msg).build();
        commonDialog.hashTitle(false);
        commonDialog.setOwnerActivity(activity);

        return commonDialog;
    }

    public static void showRedictToHelperCenter(final Activity activity, String message) {
        showRedictToHelperCenter(activity, message, null, null);
    }

    /**
     * Does nothing but log if the activity is not active. Empty button labels fall back to string
     * resources read from the application context before the post.
     */
    public static void showRedictToHelperCenter(final Activity activity, String message, String positiveStr, String negativeStr) {
        if (ActivityUtils.isActivityActive(activity)) {
            String positive = TextUtils.isEmpty(positiveStr) ? AppProxy.getInstance().getApplication().getString(R.string.bke_bt_facial_start) : positiveStr;
            String negative = TextUtils.isEmpty(negativeStr) ? AppProxy.getInstance().getApplication().getString(R.string.bke_bt_cancel) : negativeStr;
            HandlerUtils.sMainBkeHandler.post(new Runnable() {
                @Override
                public void run() {
                    CommonDialog.Builder builder = new CommonDialog.Builder(activity).setHasTitle(false).setNegative(negative).setMsg(message).setPositive(positive);

                    if (sDialogProxy != null) {
                        // The proxy may change the builder before build(), so its edits shape the
                        // dialog that gets created.
                        sDialogProxy.customizeRedictToHelperCenterDialogBuilder(builder);
                    }

                    CommonDialog commonDialog = builder.build();
                    commonDialog.setCommonDialogClickCallback(new CommonDialog.CommonDialogClickCallback() {
                        @Override
                        public void negativeButtonClick() {

                        }

                        @Override
                        public void positiveButtonClick() {
                            // Confirm routes to the facial page; cancel runs no code in this
                            // callback.
                            AdapterCore.getRouterAdapterHandler().push(activity, "/user/facialpage");
                        }
                    });
                    if (ActivityUtils.isActivityActive(activity)) {
                        commonDialog.show();
                    }
                }
            });
        } else {
            AdapterCore.getLogHandler().d(TAG, "current activity is null");
        }


    }

    public static void showTitleMessageAlertDialog(final BaseActivity activity, String msg, final View.OnClickListener listener) {

        // Uses a different fallback than showDotAlertDialog. "Title<br>" gives one element, so
        // title is "" and message is "Title". A msg without "<br>" gets the untitled single
        // dialog.
        if (msg.contains(TITLE_MSG_DIVIDER)) {
            String title = "";
            String message = "";
            String[] array = msg.split(TITLE_MSG_DIVIDER);

            if (array.length > 1) {
                title = array[0];
                message = array[1];
            } else {
                message = array[0];
            }
            showAlertDialog(activity, title, message, listener);
        } else {
            showSingleAlertDialog(activity, msg, listener);
        }

    }

    public static CommonDialog createTitleMessageAlertDialog(Activity activity, String msg) {

        // Mirrors showTitleMessageAlertDialog but returns the dialog instead of showing it, and
        // returns null for a null activity.
        if (msg.contains(TITLE_MSG_DIVIDER)) {
            String title = "";
            String message = "";
            String[] array = msg.split(TITLE_MSG_DIVIDER);

            if (array.length > 1) {
                title = array[0];
                message = array[1];
            } else {
                message = array[0];
            }
            return createAlertDialog(activity, title, message);
        }
        return createSingleAlertDialog(activity, msg);
    }

    public static void showFacialVerifyPermissionDialog(final Activity activity, final CommonDialog commonDialog, final View.OnClickListener listener) {
        if (activity == null) {
            AdapterCore.getLogHandler().e(TAG, "--showFacialVerifyPermissionDialog-- activity is null");
            return;
        }
        if (commonDialog == null) {
            AdapterCore.getLogHandler().e(TAG, "--showFacialVerifyPermissionDialog-- commonDialog is null");
            return;
        }

        // Both buttons are rewired to the callback looked up at click time, so the callback set
        // below handles confirm and cancel alike.
        ThreadManager.runOnUiThread(() -> {
            Button btnConfirm = commonDialog.findViewById(R.id.btn_dialog_confirm);
            Button btnCancel = commonDialog.findViewById(R.id.btn_dialog_cancel);

            if (btnConfirm != null) {
                btnConfirm.setOnClickListener(view -> {
                    CommonDialog.CommonDialogClickCallback callback = commonDialog.getCommonDialogClickCallback();
                    if (callback != null) {
                        callback.positiveButtonClick();
                    }
                });
            }

            if (btnCancel != null) {
                btnCancel.setOnClickListener(view -> {
                    CommonDialog.CommonDialogClickCallback callback = commonDialog.getCommonDialogClickCallback();
                    if (callback != null) {
                        callback.negativeButtonClick();
                    }
                });
            }

            commonDialog.setCommonDialogClickCallback(new CommonDialog.CommonDialogClickCallback() {
                @Override
                public void negativeButtonClick() {
                    // Both buttons dismiss BaseActivity hosts in the same way; listener tells them
                    // apart by the button it receives.
                    if (activity instanceof BaseActivity) {
                        commonDialog.cancel();
                        ((BaseActivity) activity).onConfirmDialogDismiss(commonDialog);
                    }

                    if (listener != null) {
                        listener.onClick(btnCancel);
                    }
                }

                @Override
                public void positiveButtonClick() {
                    if (activity instanceof BaseActivity) {
                        commonDialog.cancel();
                        ((BaseActivity) activity).onConfirmDialogDismiss(commonDialog);
                    }

                    if (listener != null) {
                        listener.onClick(btnConfirm);
                    }
                }
            });

            // If the dialog cannot be shown, listener gets the cancel button at once, so this case
            // reads the same as a user refusal.
            if (!ActivityUtils.isActivityActive(activity) || AppProxy.getInstance().getForcedUpdate() || AppProxy.getInstance().getAdviceUpdate()) {
                if (listener != null) {
                    listener.onClick(btnCancel);
                }
            } else {
                if (activity instanceof BaseActivity) {
                    ((BaseActivity) activity).setConfirmDialog(commonDialog);
                    ((BaseActivity) activity).showConfirmDialog();
                } else {
                    if (!commonDialog.isShowing()) {
                        commonDialog.show();
                    }
                }
            }
        });
    }

    /**
     * Hooks for restyling two dialogs before they appear: one gets the built registered dialog,
     * the other the help-center builder before build().
     */
    public static interface IDialogProxy {
        void customizeHasRegisteredDialog(@NonNull CommonDialog dialog);

        void customizeRedictToHelperCenterDialogBuilder(@NonNull CommonDialog.Builder builder);
    }
}
