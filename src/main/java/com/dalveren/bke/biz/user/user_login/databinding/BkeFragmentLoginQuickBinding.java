package com.dalveren.bke.biz.user.user_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalveren.bke.biz.user.viewmodel.login.LoginQuickViewModel;
import com.dalveren.bke.lib.commonui.widget.edittext.DBTextInputEditText;
import com.dalveren.bke.lib.commonui.widget.textinput.BkeTextInputLayout;
import com.dalveren.bke.sdk.combine.R;

/**
 * Base type holding the views of bke_fragment_login_quick (quick login: password or biometric)
 * and its LoginQuickViewModel. BkeFragmentLoginQuickBindingImpl fills the fields and binds them.
 */
public abstract class BkeFragmentLoginQuickBinding extends ViewDataBinding {
    @NonNull
    public final BkeTextInputLayout bkePwdQp;
    @NonNull
    public final Button btnLoginQp;
    @NonNull
    public final DBTextInputEditText etPasswordQp;
    @NonNull
    public final ImageView ivFinger;
    @NonNull
    public final RelativeLayout rlVerifyLoginQp;
    @NonNull
    public final TextView tvForgotQp;
    @NonNull
    public final TextView tvLoginSubTitle;
    @NonNull
    public final TextView tvLoginTitle;
    protected LoginQuickViewModel mViewModel;

    protected BkeFragmentLoginQuickBinding(Object bindingComponent, View root, int localFieldCount,
            BkeTextInputLayout bkePwdQp, Button btnLoginQp, DBTextInputEditText etPasswordQp, ImageView ivFinger,
            RelativeLayout rlVerifyLoginQp, TextView tvForgotQp, TextView tvLoginSubTitle, TextView tvLoginTitle) {
        super(bindingComponent, root, localFieldCount);
        this.bkePwdQp = bkePwdQp;
        this.btnLoginQp = btnLoginQp;
        this.etPasswordQp = etPasswordQp;
        this.ivFinger = ivFinger;
        this.rlVerifyLoginQp = rlVerifyLoginQp;
        this.tvForgotQp = tvForgotQp;
        this.tvLoginSubTitle = tvLoginSubTitle;
        this.tvLoginTitle = tvLoginTitle;
    }

    public abstract void setViewModel(@Nullable LoginQuickViewModel viewModel);

    @Nullable
    public LoginQuickViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static BkeFragmentLoginQuickBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    public static BkeFragmentLoginQuickBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false, null);
    }

    @Deprecated
    @NonNull
    public static BkeFragmentLoginQuickBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<BkeFragmentLoginQuickBinding>inflateInternal(inflater, R.layout.bke_fragment_login_quick, root, attachToRoot, component);
    }

    public static BkeFragmentLoginQuickBinding bind(@NonNull View view) {
        return bind(view, null);
    }

    @Deprecated
    public static BkeFragmentLoginQuickBinding bind(@NonNull View view, @Nullable Object component) {
        return (BkeFragmentLoginQuickBinding) bind(component, view, R.layout.bke_fragment_login_quick);
    }
}
