/*
 * Static fallbacks for an IDBPasswordVerifyView: bindPwdLayoutView returns null for any arguments
 * and setWarningTips does nothing; neither reads the implementation passed in.
 */
package com.dalveren.bke.biz.user.rn.ui.verify.password;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;

import com.dalveren.bke.biz.user.user_common.databinding.BkeLayoutPasswordVerifyViewBinding;

public final class DBPasswordVerifyViewBridge {

    /**
     * Takes the maximum length before the minimum, the same order DBPasswordVerifyView uses when
     * calling the service.
     */
    public static View bindPwdLayoutView(@NonNull final IDBPasswordVerifyView impl,
                                        Activity activity,
                                        BkeLayoutPasswordVerifyViewBinding binding,
                                        DBPasswordVerifyView view,
                                         int pwdMaxLength, int pwdMinLength,
                                        final DBPasswordVerifyView.Callback mCallback){
        return null;
    }

    public static void setWarningTips(@NonNull final IDBPasswordVerifyView impl, CharSequence warnTips){

    }
}
