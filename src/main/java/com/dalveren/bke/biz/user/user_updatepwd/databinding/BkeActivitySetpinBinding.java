/*
 * Declares the typed handle for the set-PIN layout. Public final fields give direct access to its
 * nine identified views, and a protected bindable field holds the view model. Subclasses write
 * that field through setViewModel, and callers read it through getViewModel. Every static inflate
 * and bind helper ends in ViewDataBinding with R.layout.bke_activity_setpin, so the library
 * resolves the layout to its binding implementation.
 */
package com.dalveren.bke.biz.user.user_updatepwd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.dalveren.bke.biz.user.viewmodel.SetPinViewModel;
import com.dalveren.bke.lib.commonui.widget.AutoFitSizeTextView;
import com.dalveren.bke.lib.commonui.widget.VerifyCodeEditText;
import com.dalveren.bke.lib.commonui.widget.keyboard.KeyboardDigitalNumView;
import com.dalveren.bke.sdk.combine.R;

public abstract class BkeActivitySetpinBinding extends ViewDataBinding {

    /**
     * Each view field is assigned exactly once in the constructor from the subclass's slot array.
     * The NonNull mark lets callers use it without null checks.
     */
    @NonNull
    public final LinearLayout bkeBanner;
    @NonNull
    public final ImageView ivBannerNoti;
    @NonNull
    public final KeyboardDigitalNumView keyboardView;
    @NonNull
    public final RelativeLayout rlText;
    @NonNull
    public final TextView tvBannerMessage;
    @NonNull
    public final AutoFitSizeTextView tvEnterPinTitle;
    @NonNull
    public final TextView tvVerifycodeDes;
    @NonNull
    public final VerifyCodeEditText verifyCodeView;
    @NonNull
    public final TextView warningTips;
    /**
     * Stays null until setViewModel runs. Being Bindable, changes to it can be announced to
     * listeners under the viewModel id.
     */
    @Bindable
    protected SetPinViewModel mViewModel;

    /**
     * _localFieldCount tells the parent how many observable fields the subclass may register. The
     * views arrive in a fixed order that the subclass call must follow exactly.
     */
    public BkeActivitySetpinBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout bkeBanner
        , ImageView ivBannerNoti
        , KeyboardDigitalNumView keyboardView
        , RelativeLayout rlText
        , TextView tvBannerMessage
        , AutoFitSizeTextView tvEnterPinTitle
        , TextView tvVerifycodeDes
        , VerifyCodeEditText verifyCodeView
        , TextView warningTips
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bkeBanner = bkeBanner;
        this.ivBannerNoti = ivBannerNoti;
        this.keyboardView = keyboardView;
        this.rlText = rlText;
        this.tvBannerMessage = tvBannerMessage;
        this.tvEnterPinTitle = tvEnterPinTitle;
        this.tvVerifycodeDes = tvVerifycodeDes;
        this.verifyCodeView = verifyCodeView;
        this.warningTips = warningTips;
    }

    /**
     * Each implementation decides which dirty bit setting the view model marks and whether it
     * schedules a rebind.
     */
    public abstract void setViewModel(@Nullable SetPinViewModel viewModel);

    @Nullable
    public SetPinViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static BkeActivitySetpinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // A null component selects the default binding component.
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    public static BkeActivitySetpinBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root view's layout params are not resolved against any container;
        // the caller attaches the view itself.
        return inflate(inflater, null);
    }

    @Deprecated
    @NonNull
    public static BkeActivitySetpinBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The component is passed on to binding adapters that need one; null falls back to the
        // default.
        return ViewDataBinding.inflateInternal(inflater, R.layout.bke_activity_setpin, null, false, component);
    }

    @Deprecated
    @NonNull
    public static BkeActivitySetpinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true the inflated tree is added to root, but the returned binding
        // still wraps the layout's own root view.
        return ViewDataBinding.inflateInternal(inflater, R.layout.bke_activity_setpin, root, attachToRoot, component);
    }

    public static BkeActivitySetpinBinding bind(@NonNull View view) {
        // Binds a view that is already inflated, using the default component.
        return bind(view, null);
    }

    @Deprecated
    public static BkeActivitySetpinBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of a bke_activity_setpin layout for this cast to hold.
        return (BkeActivitySetpinBinding)ViewDataBinding.bind(component, view, R.layout.bke_activity_setpin);
    }
}
