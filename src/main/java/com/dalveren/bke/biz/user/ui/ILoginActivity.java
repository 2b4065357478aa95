/*
 * Login page contract layered on IPortalActivity. Each default forwards to LoginActivityHelper
 * with this prepended, and implementers must supply initToolbar.
 */
package com.dalveren.bke.biz.user.ui;

import android.app.Activity;
import android.view.View;

import androidx.lifecycle.ViewModel;
import androidx.viewbinding.ViewBinding;

import com.dalveren.bke.biz.user.constant.LoginType;
import com.dalveren.bke.biz.user.ui.fragment.LoginBaseFragment;
import com.dalveren.bke.biz.user.user_login.databinding.BkeActivityLoginBinding;
import com.dalveren.bke.biz.user.viewmodel.login.LoginViewModel;
import com.dalveren.bke.lib.commonui.widget.BkeToolbar;

public interface ILoginActivity extends IPortalActivity {

    /**
     * The helper returns false and leaves the fragment and binding unused.
     */
    default boolean initBottomUI(LoginActivity activity, LoginBaseFragment<?, ?> fragment,
                                 BkeActivityLoginBinding binding) {
        return LoginActivityHelper.initBottomUI(this, activity, fragment, binding);
    }

    default void trackingUsePin(LoginBaseFragment<?, ?> fragment) {
        LoginActivityHelper.trackingUsePin(this, fragment);
    }

    default void trackingUsePwd(LoginBaseFragment<?, ?> fragment) {
        LoginActivityHelper.trackingUsePwd(this, fragment);
    }

    default boolean interceptBackPress(LoginActivity activity) {
        return LoginActivityHelper.interceptBackPress(this, activity);
    }

    /**
     * This toolbar overload goes through the helper back to the one-argument interceptBackPress on
     * this, so overriding that method also changes the result here.
     */
    default boolean interceptBackPress(LoginActivity activity, BkeToolbar toolbar) {
        return LoginActivityHelper.interceptBackPressWithToolbar(this, activity, toolbar);
    }

    default void handleForgotPin() {
        LoginActivityHelper.handleForgotPin(this);
    }

    void initToolbar(LoginActivity activity, BkeToolbar toolbar, LoginViewModel loginViewModel, LoginType loginType);

    /**
     * Overrides the base click handling so taps pass through LoginActivityHelper into
     * IViewDispatch.onActivityClickFull; the return value is that dispatch's result.
     */
    @Override
    default boolean onSeabankClick(Activity activity, ViewModel owner, ViewBinding viewDataBinding, View view) {
        return LoginActivityHelper.onSeabankClick(this, activity, owner, viewDataBinding, view);
    }
}
