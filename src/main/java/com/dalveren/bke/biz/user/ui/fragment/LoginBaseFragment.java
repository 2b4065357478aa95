package com.dalveren.bke.biz.user.ui.fragment;

import android.app.Activity;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;

import com.dalveren.bke.biz.base.mvvm.BaseMvvmFragment;
import com.dalveren.bke.biz.base.mvvm.BaseViewModel;
import com.dalveren.bke.biz.user.constant.LoginType;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.spi.SPIManager;

/**
 * The base of the login page's fragments (normal, quick, PIN, linked-account, video call): the
 * login page swaps them as the login type changes and reaches them through these members.
 */
public abstract class LoginBaseFragment<V extends ViewDataBinding, VM extends BaseViewModel>
        extends BaseMvvmFragment<V, VM> {

    /** What the login page does for its fragments. */
    public interface FragmentCallBack {
        void initBottomUI();

        void createFragment(LoginType type);

        void hideBackButton();
    }

    /** The binding of the fragment's layout. */
    public abstract ViewDataBinding getDataBinding();

    /** Starts the biometric check at once, where the fragment offers one. */
    public abstract void autoFinger();

    /** Hides the biometric entry. */
    public abstract void fingerInvisiable();

    /** The "forgot password" entry. */
    public abstract void onResetPwd();

    /** Masks the password input again before the login leaves the page with it. */
    protected void hidePwd(EditText editText) {
        if (editText != null && !(editText.getTransformationMethod() instanceof PasswordTransformationMethod)) {
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    /**
     * The registered implementation of the fragment's contract. Without one, the given default
     * is used; without a default either, the page is closed, since it can't run.
     */
    protected <T> T getServiceOrFinish(Class<T> clazz, String tag, T defaultImpl) {
        T service = SPIManager.get().getService(clazz);
        if (service != null) {
            return service;
        }
        AdapterCore.getLogHandler().e(tag, "no service registered for " + clazz.getName());
        if (defaultImpl == null) {
            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
        }
        return defaultImpl;
    }
}
