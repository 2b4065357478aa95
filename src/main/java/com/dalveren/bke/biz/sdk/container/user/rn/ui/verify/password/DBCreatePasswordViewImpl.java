package com.dalveren.bke.biz.sdk.container.user.rn.ui.verify.password;

import android.app.Activity;
import android.view.View;

import com.dalveren.bke.biz.user.rn.ui.verify.password.DBCreatePasswordView;
import com.dalveren.bke.biz.user.rn.ui.verify.password.DBCreatePasswordViewBridge;
import com.dalveren.bke.biz.user.rn.ui.verify.password.IDBCreatePasswordView;
import com.dalveren.bke.biz.user.user_updatepwd.databinding.BkeLayoutCreatePasswordViewBinding;

/** The create-password view's service that UserBizLifeCycle registers: the input layout comes from the bridge. */
public class DBCreatePasswordViewImpl implements IDBCreatePasswordView {

    @Override
    public View bindPwdLayoutView(Activity activity, BkeLayoutCreatePasswordViewBinding binding,
            DBCreatePasswordView view, DBCreatePasswordView.Callback callback) {
        return DBCreatePasswordViewBridge.bindPwdLayoutView(this, activity, binding, view, callback);
    }
}
