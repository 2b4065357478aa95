/*
 * Declares the typed handle for the update-password layout, which exposes no individual views. It
 * carries only the bindable view model and the static inflate and bind entry points, and each of
 * these resolves R.layout.bke_activity_updatepwd through ViewDataBinding.
 */
package com.dalveren.bke.biz.user.user_updatepwd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.dalveren.bke.biz.user.viewmodel.UpdatePwdViewModel;
import com.dalveren.bke.sdk.combine.R;

public abstract class BkeActivityUpdatepwdBinding extends ViewDataBinding {

    /**
     * Stays null until setViewModel is called; getViewModel returns whatever was last stored.
     */
    @Bindable
    protected UpdatePwdViewModel mViewModel;

    public BkeActivityUpdatepwdBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        // Takes no view arguments, because the layout has no identified views that need fields.
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@Nullable UpdatePwdViewModel viewModel);

    @Nullable
    public UpdatePwdViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static BkeActivityUpdatepwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    public static BkeActivityUpdatepwdBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with no parent, attachToRoot false and the default component.
        return inflate(inflater, null);
    }

    @Deprecated
    @NonNull
    public static BkeActivityUpdatepwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.bke_activity_updatepwd, null, false, component);
    }

    @Deprecated
    @NonNull
    public static BkeActivityUpdatepwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.bke_activity_updatepwd, root, attachToRoot, component);
    }

    public static BkeActivityUpdatepwdBinding bind(@NonNull View view) {
        // The view must be the root of bke_activity_updatepwd; binding uses the default component.
        return bind(view, null);
    }

    @Deprecated
    public static BkeActivityUpdatepwdBinding bind(@NonNull View view, @Nullable Object component) {
        return (BkeActivityUpdatepwdBinding)ViewDataBinding.bind(component, view, R.layout.bke_activity_updatepwd);
    }
}
