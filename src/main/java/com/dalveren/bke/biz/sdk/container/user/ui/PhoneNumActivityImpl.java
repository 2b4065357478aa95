/*
 * Drives the phone-number entry screen for a host activity that forwards its lifecycle, touch,
 * click and UI callbacks to this object; most overrides pass straight back to shared dispatch
 * helpers, handing them this instance. bindPhoneTextInputLayoutView inflates the phone input
 * layout, wires its listeners and keeps it only through a soft reference. updateUI, showSoftInput,
 * dispatchTouchEvent, onWindowFocusChanged and the next-button click read that reference back, so
 * the bind call has to come first. updateUI fills the number from the view model; in the
 * registration scene it also locks the field and shows the agreement checkbox, the clickable
 * agreement text and the optional referral input. The next button stays enabled only while the
 * number passes the phone rule and, when the checkbox is visible, the box is ticked.
 */
package com.dalveren.bke.biz.sdk.container.user.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.IBinder;
import android.os.PersistableBundle;
import android.os.SystemClock;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.viewbinding.ViewBinding;

import com.dalveren.bke.biz.base.BaseActivityHelper;
import com.dalveren.bke.biz.base.SeabankActivity;
import com.dalveren.bke.biz.base.spi.ActivityLifecycleDelegate;
import com.dalveren.bke.biz.base.spi.ViewDispatchHelper;
import com.dalveren.bke.biz.base.spi.ViewModelDispatchHelper;
import com.dalveren.bke.biz.sdk.container.user.util.PhoneRuleUtils;
import com.dalveren.bke.biz.sdk.databinding.BkeLayoutPhoneNumInputBinding;
import com.dalveren.bke.biz.sdk.oneapp.BizOneAppConfig;
import com.dalveren.bke.biz.user.data.BaseModelData;
import com.dalveren.bke.biz.user.ui.IPhoneNumActivity;
import com.dalveren.bke.biz.user.ui.PhoneNumActivity;
import com.dalveren.bke.biz.user.ui.PhoneNumHelper;
import com.dalveren.bke.biz.user.ui.PortalActivityHelper;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.biz.user.user_common.databinding.BkeActivityEnterPhoneNumBinding;
import com.dalveren.bke.biz.user.util.MyLinkMovementMethod;
import com.dalveren.bke.biz.user.viewmodel.PhoneNumViewModel;
import com.dalveren.bke.biz.user.widget.PhoneNumEditText;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.commonui.BaseActivity;
import com.dalveren.bke.lib.commonui.interfaces.SeabankSpanClickListener;
import com.dalveren.bke.lib.commonui.toast.ToastData;
import com.dalveren.bke.lib.commonui.util.ToastUtils;
import com.dalveren.bke.lib.commonui.widget.CommonDialog;
import com.dalveren.bke.lib.compactmodule.HighConfigResp;
import com.dalveren.bke.lib.config.ConfigManager;
import com.dalveren.bke.lib.config.net.BaseConfigResp;
import com.dalveren.bke.lib.log.SLog;
import com.dalveren.bke.lib.spi.SPIManager;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.bke.lib.toolkit.util.DensityUtils;
import com.dalveren.bke.sdk.combine.R;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PhoneNumActivityImpl implements IPhoneNumActivity {
    private static final String TAG = "PhoneNumActivityImpl";
    /**
     * Set on each bindPhoneTextInputLayoutView call; because it is soft, the garbage collector may
     * clear it under memory pressure, and readers then skip their work and return early.
     */
    private SoftReference<BkeLayoutPhoneNumInputBinding> bindingSoftReference;

    /**
     * One-shot flag for autoFocusEdit; it is set on the first forced focus and never reset here,
     * so later window-focus gains on the same instance do not raise the keyboard again.
     */
    boolean autoFocused = false;

    /**
     * 自动聚焦输入框一次，并模拟点击以弹出软键盘
     */
    private void autoFocusEdit(Activity activity, EditText edit) {
        // Returning before the flag is set means a hidden or missing field does not use up the
        // single attempt; a later call can still focus it once it is visible.
        if (edit == null || edit.getVisibility() != View.VISIBLE) {
            return;
        }
        if (autoFocused) {
            return;
        }
        // Activities on their way out are skipped, again without consuming the one-shot flag.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        autoFocused = true;
        edit.setFocusable(true);
        edit.setFocusableInTouchMode(true);
        edit.requestFocus();
        // After 200 ms on the decor view's queue, a synthetic down/up pair at (10,10) in the
        // field's own coordinates acts as a tap on it; per the method comment, this is what raises
        // the soft keyboard, which requestFocus alone does not do here.
        activity.getWindow().getDecorView().postDelayed(() -> {
            edit.onTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 10.0f, 10.0f, 0));
            edit.onTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10.0f, 10.0f, 0));
        }, 200);
    }

    /**
     * Single place that decides the next button's enabled state; it is called on every number
     * edit, every checkbox toggle and at the end of updateUI.
     */
    private void checkPhoneNumAndCheckBox(BkeActivityEnterPhoneNumBinding binding, String phoneNum) {
        boolean enable = PhoneRuleUtils.isPhoneLegit(phoneNum);
        // The checkbox counts only while visible; a legal number with a visible, unticked box
        // gives false, while the same number with the box hidden gives true.
        if (binding.cbCheckContract.getVisibility() == View.VISIBLE) {
            if (enable && binding.cbCheckContract.isChecked()) {
                enable = true;
            } else {
                enable = false;
            }
        }

        binding.btnSetPhoneNumber.setEnabled(enable);
    }

    /**
     * Turns the agreement sentence into text with three tappable segments (terms, privacy policy,
     * privacy notice), each opening its page through the view model.
     */
    private void drawContractText(@NonNull final Activity activity, @NonNull BkeActivityEnterPhoneNumBinding binding, @NonNull PhoneNumViewModel viewModel) {

        String source = activity.getResources().getString(R.string.bke_field_software_agreement_new_contract_mb);
        // The config flag swaps in an alternative source sentence; the three link labels must
        // still appear inside it.
        if(BizOneAppConfig.isUkycConfigEnabled()){
            source = activity.getResources().getString(R.string.bke_field_software_agreement_new_contract_UKYC);
        }
        String tos = activity.getResources().getString(R.string.bke_btn_sa_tos);
        String pp = activity.getResources().getString(R.string.bke_btn_sa_pp);
        String privacyNotice = activity.getResources().getString(R.string.bke_btn_read_more_privacy_notice);
        // If any of the four strings is empty, the method only logs, and tvContract keeps whatever
        // text it already had.
        if (TextUtils.isEmpty(source) || TextUtils.isEmpty(tos) || TextUtils.isEmpty(pp) || TextUtils.isEmpty(privacyNotice)) {
            SLog.e(TAG, "please check transify key~~");
            return;
        }
        // indexOf finds only the first occurrence of each label; for source "Agree to Terms and
        // Privacy" with tos "Terms", tosIndex is 9 and the span covers 9 to 14.
        int tosIndex = source.indexOf(tos);
        int ppIndex = source.indexOf(pp);
        int pnIndex = source.indexOf(privacyNotice);
        // A label missing from the source would give -1 and an invalid span range, so the whole
        // styling is abandoned instead.
        if (tosIndex == -1 || ppIndex == -1 || pnIndex == -1) {
            SLog.e(TAG, "source don't match, please check transify key");
            return;
        }

        SpannableString spanned = new SpannableString(source);
        // Each segment gets a colour span plus a click span; the click span's updateDrawState
        // repeats the blue colour and turns the underline off, so links are shown blue and without
        // underline.
        spanned.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.bke_blue)), tosIndex, tosIndex + tos.length(), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanned.setSpan(new SeabankSpanClickListener() {
            @Override
            public void onClick(@NonNull View view) {
                // canClick from the base listener throttles repeated taps; a refused tap is only
                // logged and opens nothing.
                if (super.canClick()) {
                    SLog.d(TAG, "openTerms");
                    viewModel.openTerms(activity);
                } else {
                    SLog.v(TAG, "Preventing too much times click!");
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(activity.getResources().getColor(R.color.bke_blue));
                ds.setUnderlineText(false);
            }
        }, tosIndex, tosIndex + tos.length(), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);

        spanned.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.bke_blue)), ppIndex, ppIndex + pp.length(), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanned.setSpan(new SeabankSpanClickListener() {
            @Override
            public void onClick(@NonNull View view) {
                // Same throttle as the terms link, guarding the privacy-policy page.
                if (super.canClick()) {
                    SLog.d(TAG, "openPrivacy");
                    viewModel.openPrivacy(activity);
                } else {
                    SLog.v(TAG, "Preventing too much times click!");
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(activity.getResources().getColor(R.color.bke_blue));
                ds.setUnderlineText(false);
            }
        }, ppIndex, ppIndex + pp.length(), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);

        spanned.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.bke_blue)), pnIndex, pnIndex + privacyNotice.length(), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanned.setSpan(new SeabankSpanClickListener() {
            @Override
            public void onClick(@NonNull View view) {
                // Same throttle again, guarding the privacy-notice page.
                if (super.canClick()) {
                    SLog.d(TAG, "openPrivacyNotice");
                    viewModel.openPrivacyNotice(activity);
                } else {
                    SLog.v(TAG, "Preventing too much times click!");
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(activity.getResources().getColor(R.color.bke_blue));
                ds.setUnderlineText(false);
            }
        }, pnIndex, pnIndex + privacyNotice.length(), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Click spans in a TextView only receive taps once a link-handling movement method is set;
        // without this line the three segments would be drawn but inert.
        binding.tvContract.setMovementMethod(new MyLinkMovementMethod());
        binding.tvContract.setHintTextColor(Color.TRANSPARENT);
        binding.tvContract.setText(spanned);


    }

    /**
     * Cleans referral input: removes every character that is not an ASCII letter or digit,
     * upper-cases with the root locale so that device-language casing rules do not apply, then
     * cuts the result to the length in the integer resource. For example, "ab-12 c" becomes
     * "AB12C", and with a limit of 4 the result is "AB12".
     */
    private String formatUserInputReferralCode(String src, Activity activity) {
        // Compiled on every call, which means once per referral keystroke.
        Pattern p = Pattern.compile("[^a-zA-Z0-9]");
        Matcher m = p.matcher(src);
        String legalTxt = m.replaceAll("").toUpperCase(Locale.ROOT);

        int maxLen = activity.getResources().getInteger(R.integer.bke_referral_real_max_len);
        // An empty result is returned as is; only a result longer than the limit is shortened.
        if (!TextUtils.isEmpty(legalTxt) && legalTxt.length() > maxLen) {
            legalTxt = legalTxt.substring(0, maxLen);
        }
        return legalTxt;
    }


    /**
     * Shows and wires the referral input only when the remote high config enables it; otherwise
     * the section is left as the layout defines it.
     */
    private void initReferralUI(Activity activity, BkeActivityEnterPhoneNumBinding binding, PhoneNumViewModel viewModel) {
        boolean enable = false;

        BaseConfigResp baseConfigResp = ConfigManager.getInstance().getHighConfig();
        // A high config of any other type, or null, fails the instanceof check and keeps the
        // feature off.
        if (baseConfigResp instanceof HighConfigResp) {
            HighConfigResp highCfg = (HighConfigResp) baseConfigResp;
            enable = highCfg.bankingReferralCodeConfig.getReferralCodeEnable();
        }

        if (!enable) {
            SLog.d(TAG, "referral code function disable~~");
            return;
        }

        binding.referralInputLayout.setVisibility(View.VISIBLE);
        binding.referralInputLayout.setHint(activity.getString(R.string.bke_field_sign_up_referral_code));
        binding.tvTipsReferrelCode.setVisibility(View.VISIBLE);
        binding.tvTipsReferrelCode.setText(R.string.bke_desc_sign_up_referral_code_privacy_agreement);

        binding.referralInputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s)) {
                    String text = s.toString();
                    String legalTxt = formatUserInputReferralCode(text, activity);

                    SLog.d(TAG, "text is %s, legalText is %s", text, legalTxt);
                    // setText below re-enters this watcher; on the second pass the text is already
                    // clean and equal, so the check ends the loop. For example, typed "a" is
                    // rewritten to "A", and the nested call sees "A" and stops.
                    if (!legalTxt.equals(text)) {
                        binding.referralInputEdit.setText(legalTxt);
                        // Replacing the text moves the cursor, so it is put back at the end for
                        // continued typing.
                        binding.referralInputEdit.setSelection(legalTxt.length());
                        // The view model is updated here only when the text had to be rewritten.
                        viewModel.referralCode.set(legalTxt);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        binding.referralInputEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The Done action only drops focus; returning false lets the normal handling of
                // the action go ahead as well.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (v != null) {
                        v.clearFocus();
                    }
                }
                return false;
            }
        });

    }


    /**
     * Posts the page-view tracking event and links both inputs that govern the next button: each
     * phone text change and each checkbox toggle re-run checkPhoneNumAndCheckBox.
     */
    private void initUI(PhoneNumActivity activity, BkeActivityEnterPhoneNumBinding binding, PhoneNumViewModel viewModel, BkeLayoutPhoneNumInputBinding phoneNumInputBinding) {
        AdapterCore.getTrackingHandler().customPost("sdk_registration_page", "", "", "view", null);
        phoneNumInputBinding.etPhoneNum.setListener(new PhoneNumEditText.TextChangedListener() {
            @Override
            public void callback(String text) {
                // The field's own callback passes the text, which is checked directly.
                checkPhoneNumAndCheckBox(binding, text);
            }
        });

        binding.cbCheckContract.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The checkbox callback carries no text, so the current number is read from the
                // field; the toggle is then tracked with its new state.
                checkPhoneNumAndCheckBox(binding, phoneNumInputBinding.etPhoneNum.getText().toString());
                Map<String, String> extraMap = new HashMap<>();
                extraMap.put("checkbox_state", isChecked ? "Checked" : "Unchecked");
                AdapterCore.getTrackingHandler().customPost("sdk_registration_page", "form", "tos_pp_checkbox", "click", extraMap);
            }
        });

    }

    /**
     * Offers the user a way to change the locked registration number; it is reached only from the
     * transparent view set up in updateUI.
     */
    private void showWrongNumberDialog(SeabankActivity activity) {
        // 有强更或建议更新时，就不弹出dialog
        if (AppProxy.getInstance().getAdviceUpdate() || AppProxy.getInstance().getForcedUpdate()) {
            SLog.e(TAG, "Cannot show dialog because getAdviceUpdate:" + AppProxy.getInstance().getAdviceUpdate() + "   getForcedUpdate:" + AppProxy.getInstance().getForcedUpdate());
            return;
        }
        // Any open dialog on the activity is cancelled first, so activity.confirmDialog holds only
        // this new one when it is shown.
        activity.cancelDialog();
        (activity.confirmDialog = new CommonDialog.Builder(activity)
                .setTitleId(R.string.bke_field_wrong_number)
                .setMsgId(R.string.bke_title_wrong_number_desc)
                .setPositiveId(R.string.bke_bt_cancel)
                .setNegativeId(R.string.bke_btn_change_shopee_number)
                .build())
                .setCommonDialogClickCallback(new CommonDialog.CommonDialogClickCallback() {
                    @Override
                    public void positiveButtonClick() {

                    }

                    @Override
                    public void negativeButtonClick() {
                        // Only the negative button, labelled as changing the number, acts: it
                        // routes to the account phone page; the positive button only closes.
                        AdapterCore.getRouterAdapterHandler()
                                .push(activity, "rn/ACCOUNT_PHONE");
                    }
                });
        activity.showConfirmDialog();
    }

    @Override
    public void autoFinger(Activity activity) {
        // Like most overrides below, a one-line delegation: the shared helper gets this instance
        // so it can call back into the screen.
        PortalActivityHelper.autoFinger(this, activity);
    }

    @Override
    public boolean dispatchTouchEvent(@NonNull Activity activity, MotionEvent event, boolean result) {
        /*
        点击输入区域以外时收起软键盘
         */
        int[] leaf = {0, 0};
        // Without a window there is nothing to measure against, so the event is reported unhandled
        // and the helper is not called.
        if (null == activity.getWindow() || null == activity.getWindow().getDecorView()) {
            return false;
        }
        // Copied into a local so the null check and the later get() read the same reference object
        // even if the field is rebound meanwhile.
        SoftReference<BkeLayoutPhoneNumInputBinding> phoneBindingRef = bindingSoftReference;
        if (null == phoneBindingRef || phoneBindingRef.get() == null) {
            return false;
        }
        BkeLayoutPhoneNumInputBinding phoneBinding = phoneBindingRef.get();
        // The input area that counts as inside; a touch anywhere else hides the keyboard.
        RelativeLayout root = activity.getWindow().getDecorView().findViewById(R.id.user_phone_rl);
        if (null == root || null == phoneBinding) {
            return false;
        }
        // Builds the box in window coordinates; for example, a root at (0,400) sized 1080x200
        // gives left 0, right 1080, top 400 and bottom 600, so a touch at y=700 lies outside.
        root.getLocationInWindow(leaf);
        int left = leaf[0];//用户输入视图范围
        int top = leaf[1];
        int bottom = top + root.getHeight();
        int right = left + root.getWidth();
        // The comparisons are strict, so a touch exactly on an edge counts as outside.
        if (!(event.getX() > left) || !(event.getX() < right) || !(event.getY() > top) || !(event.getY() < bottom)) {
            View etPhone = phoneBinding.etPhoneNum;
            if (null != etPhone) {
                IBinder token = etPhone.getWindowToken();
                if (null != token) {
                    InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    // HIDE_NOT_ALWAYS asks the input method to hide unless the keyboard was shown
                    // explicitly by the user.
                    imm.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
                }
                // Focus is cleared even when there is no window token to hide the keyboard with.
                phoneBinding.etPhoneNum.clearFocus();
            }
        }
        // Every touch that passes the guards goes on to the shared helper whatever its position;
        // only the early returns above skip it.
        return PhoneNumHelper.dispatchTouchEvent(this, activity, event, result);
    }

    @Override
    public String getNoticeScene() {
        return PortalActivityHelper.getNoticeScene(this);
    }

    @Override
    public void gotoHelpCenterPage(Context context, Bundle bundle) {
        ViewModelDispatchHelper.gotoHelpCenterPage(this, context, bundle);
    }

    @Override
    public void gotoLoginPage(Context context, Bundle bundle) {
        ViewModelDispatchHelper.gotoLoginPage(this, context, bundle);
    }

    @Override
    public void gotoMainPage(Context context, Bundle bundle) {
        ViewModelDispatchHelper.gotoMainPage(this, context, bundle);
    }

    @Override
    public void handleResources() {
        BaseActivityHelper.handleResources(this);
    }

    @Override
    public void initContentView(Activity activity, Bundle savedInstanceState) {
        PortalActivityHelper.initContentView(this, activity, savedInstanceState);
    }

    @Override
    public boolean initData(ViewModel viewModel) {

        return ViewModelDispatchHelper.initData(this, viewModel);
    }

    @Override
    public boolean initNotice(BaseActivity activity, String noticeScene, View topRootView, TextView topTipsView) {
        return PortalActivityHelper.initNotice(this, activity, noticeScene, topRootView, topTipsView);
    }

    @Override
    public void initUi(Activity activity) {
        ViewDispatchHelper.initUi(this, activity);
    }

    /**
     * Writes the view model's phone, reshaped by PhoneRuleUtils, into the field; it does nothing
     * when the input binding is gone or the view model is null.
     */
    public void autoPaddingData(PhoneNumViewModel viewModel) {
        if (null != bindingSoftReference && null != bindingSoftReference.get() && null != viewModel) {
            String phone = viewModel.getBaseModelData().getPhone();
            String dillPhoneNum = PhoneRuleUtils.dillPhoneNumWithRule(phone);
            bindingSoftReference.get().etPhoneNum.setText(dillPhoneNum);
        }
    }

    /**
     * Inflates a new input layout with no parent; the caller attaches the returned root. The
     * reference is stored before initUI, so the reference and the wired listeners always belong to
     * the same inflated layout.
     */
    @Override
    public View bindPhoneTextInputLayoutView(PhoneNumActivity activity, BkeActivityEnterPhoneNumBinding binding, PhoneNumViewModel viewModel) {
        BkeLayoutPhoneNumInputBinding phoneInputBinding = BkeLayoutPhoneNumInputBinding.inflate(LayoutInflater.from(activity));
        phoneInputBinding.setViewModel(viewModel);

        bindingSoftReference = new SoftReference<>(phoneInputBinding);
        initUI(activity, binding, viewModel, phoneInputBinding);
        return phoneInputBinding.getRoot();

    }

    @Override
    public boolean isNeedFinishOnCreate(Activity activity) {
        return BaseActivityHelper.isNeedFinishOnCreate(this, activity);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        ActivityLifecycleDelegate.onActivityResult(this, activity, requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Activity activity, Bundle savedInstanceState) {
        ActivityLifecycleDelegate.onCreate(this, activity, savedInstanceState);
    }

    @Override
    public void onDestroy(Activity activity) {
        ActivityLifecycleDelegate.onDestroy(this, activity);
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        ActivityLifecycleDelegate.onNewIntent(this, activity, intent);
    }

    @Override
    public void onPause(Activity activity) {
        ActivityLifecycleDelegate.onPause(this, activity);
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        ActivityLifecycleDelegate.onRequestPermissionsResult(this, activity, requestCode, permissions, grantResults);
    }

    @Override
    public void onRestart(Activity activity) {
        ActivityLifecycleDelegate.onRestart(this, activity);
    }

    @Override
    public void onRestoreInstanceState(Activity activity, Bundle savedInstanceState) {
        ActivityLifecycleDelegate.onRestoreInstanceState(this, activity, savedInstanceState);
    }

    @Override
    public void onResume(Activity activity) {
        ActivityLifecycleDelegate.onResume(this, activity);
    }

    @Override
    public void onSaveInstanceState(Activity activity, Bundle outState) {
        ActivityLifecycleDelegate.onSaveInstanceState(this, activity, outState);
    }

    @Override
    public boolean onSeabankClick(Activity activity, View view) {
        return ViewDispatchHelper.onSeabankClick(this, activity, view);
    }

    @Override
    public void onStart(Activity activity) {
        ActivityLifecycleDelegate.onStart(this, activity);
    }

    @Override
    public void onStop(Activity activity) {
        ActivityLifecycleDelegate.onStop(this, activity);
    }

    @Override
    public void onToolbarBackPressed() {
        ViewDispatchHelper.onToolbarBackPressed(this);
    }

    @Override
    public void onWindowFocusChanged(Activity activity, boolean hasFocus) {
        ActivityLifecycleDelegate.onWindowFocusChanged(this, activity, hasFocus);
    }

    @Override
    public void processIdleMessage(Activity activity) {
        PortalActivityHelper.processIdleMessage(this, activity);
    }

    @Override
    public int provideLayoutId() {
        return ViewDispatchHelper.provideLayoutId(this);
    }

    @Override
    public void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        ActivityLifecycleDelegate.requestPermissions(this, activity, permissions, requestCode);
    }

    @Override
    public void sendLogoutSuccessToRN() {
        ViewModelDispatchHelper.sendLogoutSuccessToRN(this);
    }

    @Override
    public void setTheme(Activity activity) {
        ActivityLifecycleDelegate.setTheme(this, activity);
    }

    @Override
    public void showSoftInput(Activity activity) {
        // Same local-copy guard as dispatchTouchEvent; with no input binding there is no field to
        // show a keyboard for.
        SoftReference<BkeLayoutPhoneNumInputBinding> phoneBindingRef = bindingSoftReference;
        if (null == phoneBindingRef || phoneBindingRef.get() == null) {
            return;
        }
        BkeLayoutPhoneNumInputBinding phoneBinding = phoneBindingRef.get();
        phoneBinding.etPhoneNum.requestFocus();
        final InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT is a soft request, so the system may decline to show the keyboard.
        imm.showSoftInput(phoneBinding.etPhoneNum, InputMethodManager.SHOW_IMPLICIT);
    }

    @Override
    public boolean updateUI(Activity activity, ViewDataBinding viewBinding, ViewModel viewModel, BaseModelData modelData) {
        // Every exit returns true, including these guard failures, so the caller never sees a
        // refusal from this method.
        if (null == activity || !(viewBinding instanceof BkeActivityEnterPhoneNumBinding) || !(viewModel instanceof PhoneNumViewModel)) {
            return true;
        }

        // Without the input binding there is no field to fill or check.
        if (bindingSoftReference.get() == null) {
            return true;
        }

        BkeActivityEnterPhoneNumBinding binding = (BkeActivityEnterPhoneNumBinding) viewBinding;

        PhoneNumViewModel phoneNumViewModel = (PhoneNumViewModel) viewModel;
        // Runs before the registration branch so that branch's setText replaces the view-model
        // number.
        autoPaddingData(phoneNumViewModel);

        BkeLayoutPhoneNumInputBinding phoneBinding = bindingSoftReference.get();

        // In the registration scene the number comes from the model data, reshaped through the
        // user manager service, and the field is disabled; the transparent view shown here takes
        // taps and opens the wrong-number dialog.
        if ("SHOPEEPAY_SEABANK_REGISTRATION_SDK".equals(modelData.getScene())) {
            binding.tvEnterPhoneNumberTitle.setText(R.string.bke_field_sign_up_mobile_number);
            SLog.d(TAG, "Can not edit phone when scene is REGISTRATION");
            IUserManager userManager = SPIManager.get().getService(IUserManager.class);
            phoneBinding.etPhoneNum.setText(userManager.dillPhoneNumWithRule(modelData.getPhone()));
            phoneBinding.etPhoneNum.setEnabled(false);
            binding.vTransparent.setVisibility(View.VISIBLE);
            binding.vTransparent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The cast requires the host activity to be a SeabankActivity, since the
                    // dialog is stored and shown through that type.
                    showWrongNumberDialog((SeabankActivity) activity);
                }
            });
        }

        // These two layout tweaks apply in every scene; the description height is 35 dp converted
        // to pixels for this device.
        binding.tvEnterPhoneNumberTitle.setMaxLines(2);
        binding.tvEnterPhoneNumberDesc.setHeight(DensityUtils.dip2px(activity, 35.0F));

        // Same scene test as above; the checkbox made visible here brings the checkbox into the
        // button rule.
        if ("SHOPEEPAY_SEABANK_REGISTRATION_SDK".equals(modelData.getScene())) {
            binding.tvContract.setVisibility(View.VISIBLE);
            binding.cbCheckContract.setVisibility(View.VISIBLE);
            initReferralUI(activity, binding, phoneNumViewModel);
            // Keeps the keyboard hidden on entry, in line with the field being disabled in this
            // scene.
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            drawContractText(activity, binding, phoneNumViewModel);

        }
        // Recomputed last, after the number text and the checkbox visibility have both been set.
        checkPhoneNumAndCheckBox(binding, phoneBinding.etPhoneNum.getText().toString());


        return true;
    }

    @Override
    public void initUi(Activity activity, ViewModel viewModel, ViewBinding viewBinding) {
        ViewDispatchHelper.initUi(this, activity, viewModel, viewBinding);
    }

    @Override
    public void onRestoreInstanceState(Activity activity, Bundle savedInstanceState, PersistableBundle persistentState) {
        ActivityLifecycleDelegate.onRestoreInstanceState(this, activity, savedInstanceState, persistentState);
    }

    @Override
    public void onSaveInstanceState(Activity activity, Bundle outState, PersistableBundle outPersistentState) {
        ActivityLifecycleDelegate.onSaveInstanceState(this, activity, outState, outPersistentState);
    }

    @Override
    public boolean onSeabankClick(Activity activity, ViewBinding viewBinding, View view) {
        return ViewDispatchHelper.onSeabankClick(this, activity, viewBinding, view);
    }

    @Override
    public void onToolbarBackPressed(Activity activity) {
        ViewDispatchHelper.onToolbarBackPressed(this, activity);
    }

    /**
     * Auto-focus is tried only for an enabled field, so the locked registration field never raises
     * the keyboard on focus.
     */
    @Override
    public void onWindowFocusChanged(@NonNull Activity activity, boolean hasFocus, PhoneNumViewModel data) {
        SoftReference<BkeLayoutPhoneNumInputBinding> phoneBindingRef = bindingSoftReference;
        if (null == phoneBindingRef || phoneBindingRef.get() == null) {
            return;
        }
        BkeLayoutPhoneNumInputBinding phoneBinding = phoneBindingRef.get();
        if (phoneBinding.etPhoneNum.isEnabled()) {
            autoFocusEdit(activity, phoneBinding.etPhoneNum);
        }
    }

    @Override
    public void initUi(Activity activity, ViewBinding viewBinding) {
        ViewDispatchHelper.initUi(this, activity, viewBinding);
    }

    @Override
    public boolean onSeabankClick(View view) {
        return ViewDispatchHelper.onSeabankClick(this, view);
    }

    @Override
    public void onToolbarBackPressed(Activity activity, ViewBinding viewBinding) {
        ViewDispatchHelper.onToolbarBackPressed(this, activity, viewBinding);
    }

    @Override
    public void onToolbarBackPressed(Activity activity, ViewModel viewModel, ViewBinding viewBinding) {
        // This variant only posts the back-button tracking event; it does not delegate to the
        // shared helper.
        AdapterCore.getTrackingHandler().customPost("sdk_registration_page", "header", "back_btn", "click", null);
    }

    @Override
    public void initUi(Context context) {
        ViewDispatchHelper.initUi(this, context);
    }

    @Override
    public boolean onSeabankClick(Fragment fragment, View view) {
        return ViewDispatchHelper.onSeabankClick(this, fragment, view);
    }

    @Override
    public void initUi(Fragment fragment) {
        ViewDispatchHelper.initUi(this, fragment);
    }

    @Override
    public boolean onSeabankClick(Fragment fragment, ViewModel viewModel, ViewBinding viewBinding, View view) {
        return ViewDispatchHelper.onSeabankClick(this, fragment, viewModel, viewBinding, view);
    }

    @Override
    public void initUi(Fragment fragment, ViewModel viewModel, ViewBinding viewBinding) {
        ViewDispatchHelper.initUi(this, fragment, viewModel, viewBinding);
    }

    @Override
    public boolean onSeabankClick(Fragment fragment, ViewBinding viewBinding, View view) {
        return ViewDispatchHelper.onSeabankClick(this, fragment, viewBinding, view);
    }

    @Override
    public void initUi(Fragment fragment, ViewBinding viewBinding) {
        ViewDispatchHelper.initUi(this, fragment, viewBinding);
    }

    /**
     * Handles only the next button; every click id returns true, and only the two missing-input
     * cases below return false.
     */
    @Override
    public boolean onSeabankClick(Activity activity, ViewModel viewModel, ViewBinding viewBinding, View view) {
        int id = view.getId();
        BkeActivityEnterPhoneNumBinding binding = (BkeActivityEnterPhoneNumBinding) viewBinding;
        PhoneNumViewModel phoneNumViewModel = (PhoneNumViewModel) viewModel;
        if (id == R.id.btn_set_phone_number) {
            // 获取用户输入号码
            if (null == bindingSoftReference || bindingSoftReference.get() == null) {
                return false;
            }

            Editable editable = bindingSoftReference.get().etPhoneNum.getText();
            if (null == editable) {
                return false;
            }

            // A visible contract line means the view model's checkContract must pass; otherwise a
            // failure toast is shown and next is not called.
            if (binding.tvContract.getVisibility() == View.VISIBLE) {
                boolean isChecked = phoneNumViewModel.checkContract();
                if (isChecked) {
                    AdapterCore.getTrackingHandler().customPost("sdk_registration_page", "form", "next_btn", "click", null);
                    phoneNumViewModel.next(activity, editable.toString());
                } else {
                    ToastUtils.showToast(new ToastData(activity.getString(R.string.bke_toast_contract_retrieval_error), "failure"));
                }
            } else {
                // Without the contract line the number goes to next directly, after the same
                // tracking event.
                AdapterCore.getTrackingHandler().customPost("sdk_registration_page", "form", "next_btn", "click", null);
                phoneNumViewModel.next(activity, editable.toString());
            }
        }
        return true;
    }

    @Override
    public void initUi(ViewBinding viewBinding) {
        ViewDispatchHelper.initUi(this, viewBinding);
    }
}
