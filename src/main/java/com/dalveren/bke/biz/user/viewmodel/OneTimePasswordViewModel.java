/*
 * View model for the screen where the one-time password is typed: a bound TextWatcher publishes
 * the trimmed text, and resetPassword submits the value through the inherited checkOneTime flow.
 */
package com.dalveren.bke.biz.user.viewmodel;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;

import androidx.databinding.ObservableField;

import com.dalveren.bke.biz.base.mvvm.BaseModel;
import com.dalveren.bke.biz.base.mvvm.bus.event.SingleLiveEvent;
import com.dalveren.bke.lib.abstractcore.AdapterCore;

/**
 * oneTime 输入密码 界面
 */
public class OneTimePasswordViewModel extends OneTimeBaseViewModel<BaseModel> {

    private static final String TAG = "OneTimePasswordViewModel";
    /**
     * Two-way bound password text, starting empty.
     */
    public ObservableField<String> password = new ObservableField<String>("");
    public ObservableField<Boolean> reset_password = new ObservableField<Boolean>(false);
    /**
     * Separate from the inherited uc, which carries the events for a failed check.
     */
    public OneTimePasswordViewModel.UIChangeObservable ucPasssword = new OneTimePasswordViewModel.UIChangeObservable();

    public static class UIChangeObservable {
        //密码框 输入文字监听
        public SingleLiveEvent<String> passwordTextChanged = new SingleLiveEvent<>();
    }

    /**
     * 密码 输入框的 （TextWatcher）
     */
    public ObservableField<TextWatcher> passwordObservableField = new ObservableField<TextWatcher>(
            new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Trimmed so leading and trailing spaces never reach observers; for example "
                    // ab " is published as "ab".
                    ucPasssword.passwordTextChanged.setValue(s.toString().trim());
                }
            });

    /**
     * 重置密码输入框 => 下一步
     */
    public void resetPassword(Activity activity, String pwd) {

        // Null and empty values are only logged; the value still goes to checkOneTime, and unlike
        // the PIN screen no allowRequest check is made.
        if (pwd == null) {
            AdapterCore.getLogHandler().d(TAG, "one time pwd is null");
        } else if ("".equals(pwd)) {
            AdapterCore.getLogHandler().d(TAG, "one time pwd is empty");
        }

        checkOneTime(activity, pwd);
    }


}
