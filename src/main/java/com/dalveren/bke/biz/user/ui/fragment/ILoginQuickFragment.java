package com.dalveren.bke.biz.user.ui.fragment;

import android.app.Activity;
import android.view.View;

import com.dalveren.bke.biz.user.user_login.databinding.BkeFragmentLoginQuickBinding;
import com.dalveren.bke.biz.user.viewmodel.login.LoginQuickViewModel;
import com.dalveren.bke.biz.user.viewmodel.login.LoginViewModel;

/** The quick (password or biometric) login fragment's contract. */
public interface ILoginQuickFragment extends ILoginBaseFragment {

    /** A replacement phone input view, or null to keep the fragment's own. */
    default View bindPhoneTextInputLayoutView(Activity activity, LoginQuickFragment fragment,
            BkeFragmentLoginQuickBinding viewBinding, LoginQuickViewModel viewModel) {
        return LoginQuickFragmentHelper.createLoginQuickView(this, activity, fragment, viewBinding, viewModel);
    }

    /** The login button of a cross-sell user, who logs in with the phone number only. */
    default void handleClickForCrossSellUser(Activity activity, LoginViewModel viewModel) {
    }

    /** Whether the unified KYC flow is offered; false by default. */
    default boolean supportUkyc() {
        return false;
    }

    default void trackingForgotPwdBtnClick() {
        LoginQuickFragmentHelper.onLoginQuickDestroy(this);
    }

    default void trackingBiometricsPWImpression() {
        LoginQuickFragmentHelper.onLoginQuickStop(this);
    }

    default void trackingBiometricsIconPWClick() {
        LoginQuickFragmentHelper.onLoginQuickStart(this);
    }
}
