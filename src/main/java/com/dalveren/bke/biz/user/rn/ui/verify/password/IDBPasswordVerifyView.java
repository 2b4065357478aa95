package com.dalveren.bke.biz.user.rn.ui.verify.password;

import android.app.Activity;
import android.view.View;

import com.dalveren.bke.biz.base.spi.IView;
import com.dalveren.bke.biz.user.user_common.databinding.BkeLayoutPasswordVerifyViewBinding;

/**
 * What the host app adds to the password input view (SPI): its own input layout and the warning
 * line under it.
 */
public interface IDBPasswordVerifyView extends IView {

    /**
     * The host's input layout for the view, or null to keep the built-in field. The two int values
     * are the password's length limits as the view holds them.
     */
    View bindPwdLayoutView(Activity activity, BkeLayoutPasswordVerifyViewBinding layout,
            DBPasswordVerifyView view, int status, int biometric, DBPasswordVerifyView.Callback callback);

    /** Shows the warning under the host's input layout. */
    void setWarningTips(CharSequence warning);
}
