/*
 * Gives typed access to the sixteen identified views of the create-password layout, among them two
 * password input layouts with their edit texts and a button. It declares no view model, so callers
 * drive the views directly through the public final fields. The static inflate and bind helpers
 * all reach ViewDataBinding with R.layout.bke_layout_create_password_view, which returns the
 * binding for that layout.
 */
package com.dalveren.bke.biz.user.user_updatepwd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalveren.bke.lib.commonui.widget.AutoFitSizeTextView;
import com.dalveren.bke.lib.commonui.widget.edittext.DBTextInputEditText;
import com.dalveren.bke.lib.commonui.widget.textinput.BkeTextInputLayout;
import com.dalveren.bke.sdk.combine.R;

public abstract class BkeLayoutCreatePasswordViewBinding extends ViewDataBinding {

    /**
     * Every view field is assigned once from the constructor argument of the same name. The
     * NonNull marks let callers use them without null checks.
     */
    @NonNull
    public final LinearLayout bkeBanner;
    @NonNull
    public final BkeTextInputLayout bkePwd;
    @NonNull
    public final BkeTextInputLayout bkePwdConfirm;
    @NonNull
    public final Button btnSetPwd;
    @NonNull
    public final DBTextInputEditText etPassword;
    @NonNull
    public final DBTextInputEditText etPasswordConfirm;
    @NonNull
    public final ImageView ivBannerNoti;
    @NonNull
    public final ImageView ivContentTips;
    @NonNull
    public final ImageView ivLenTips;
    @NonNull
    public final FrameLayout pwdSetContainer;
    @NonNull
    public final LinearLayout rlTipsDesc;
    @NonNull
    public final LinearLayout rlTipsDesc2;
    @NonNull
    public final LinearLayout topContainer;
    @NonNull
    public final TextView tvBannerMessage;
    @NonNull
    public final TextView tvSetPwdDesc;
    @NonNull
    public final AutoFitSizeTextView tvSetPwdTitle;
    /**
     * There is no view model parameter, but _localFieldCount is still passed to the parent. The
     * sixteen views must arrive in exactly this order to land in the matching fields.
     */
    public BkeLayoutCreatePasswordViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout bkeBanner
        , BkeTextInputLayout bkePwd
        , BkeTextInputLayout bkePwdConfirm
        , Button btnSetPwd
        , DBTextInputEditText etPassword
        , DBTextInputEditText etPasswordConfirm
        , ImageView ivBannerNoti
        , ImageView ivContentTips
        , ImageView ivLenTips
        , FrameLayout pwdSetContainer
        , LinearLayout rlTipsDesc
        , LinearLayout rlTipsDesc2
        , LinearLayout topContainer
        , TextView tvBannerMessage
        , TextView tvSetPwdDesc
        , AutoFitSizeTextView tvSetPwdTitle
    ) {
        // The parent is set up with the component, root and field count before any view field is
        // assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.bkeBanner = bkeBanner;
        this.bkePwd = bkePwd;
        this.bkePwdConfirm = bkePwdConfirm;
        this.btnSetPwd = btnSetPwd;
        this.etPassword = etPassword;
        this.etPasswordConfirm = etPasswordConfirm;
        this.ivBannerNoti = ivBannerNoti;
        this.ivContentTips = ivContentTips;
        this.ivLenTips = ivLenTips;
        this.pwdSetContainer = pwdSetContainer;
        this.rlTipsDesc = rlTipsDesc;
        this.rlTipsDesc2 = rlTipsDesc2;
        this.topContainer = topContainer;
        this.tvBannerMessage = tvBannerMessage;
        this.tvSetPwdDesc = tvSetPwdDesc;
        this.tvSetPwdTitle = tvSetPwdTitle;
    }

    @NonNull
    public static BkeLayoutCreatePasswordViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // A null component selects the default binding component.
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    public static BkeLayoutCreatePasswordViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached from any parent, so the caller must add the returned root view where
        // needed.
        return inflate(inflater, null);
    }

    @Deprecated
    @NonNull
    public static BkeLayoutCreatePasswordViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same as the four-argument form with no parent and attachToRoot false.
        return ViewDataBinding.inflateInternal(inflater, R.layout.bke_layout_create_password_view, null, false, component);
    }

    @Deprecated
    @NonNull
    public static BkeLayoutCreatePasswordViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // If attachToRoot is true the new tree is added under root, yet the binding still refers
        // to the layout's own root view.
        return ViewDataBinding.inflateInternal(inflater, R.layout.bke_layout_create_password_view, root, attachToRoot, component);
    }

    public static BkeLayoutCreatePasswordViewBinding bind(@NonNull View view) {
        // For a view that is already inflated, for example through an include, using the default
        // component.
        return bind(view, null);
    }

    @Deprecated
    public static BkeLayoutCreatePasswordViewBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when the view is the root of bke_layout_create_password_view.
        return (BkeLayoutCreatePasswordViewBinding)ViewDataBinding.bind(component, view, R.layout.bke_layout_create_password_view);
    }
}
