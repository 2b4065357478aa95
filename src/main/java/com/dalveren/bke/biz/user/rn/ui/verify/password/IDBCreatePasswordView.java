/*
 * Contract whose one method is handed the activity, a create-password layout binding, a
 * DBCreatePasswordView and its callback, and returns a View.
 */
package com.dalveren.bke.biz.user.rn.ui.verify.password;

import android.app.Activity;
import android.view.View;

import com.dalveren.bke.biz.base.spi.IView;
import com.dalveren.bke.biz.user.user_updatepwd.databinding.BkeLayoutCreatePasswordViewBinding;

public interface IDBCreatePasswordView extends IView {

    View bindPwdLayoutView(Activity activity, BkeLayoutCreatePasswordViewBinding binding, DBCreatePasswordView view, final DBCreatePasswordView.Callback mCallback);
}
