/*
 * Static helper whose one method takes an IDBCreatePasswordView implementation together with the
 * activity, layout binding, view and callback, and returns null whatever it is given; none of the
 * arguments are read.
 */
package com.dalveren.bke.biz.user.rn.ui.verify.password;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;

import com.dalveren.bke.biz.user.user_updatepwd.databinding.BkeLayoutCreatePasswordViewBinding;

public final class DBCreatePasswordViewBridge {

    public static View bindPwdLayoutView(@NonNull final IDBCreatePasswordView impl,
                                         Activity activity,
                                         BkeLayoutCreatePasswordViewBinding binding,
                                         DBCreatePasswordView view,
                                         final DBCreatePasswordView.Callback mCallback){
        return null;
    }
}
