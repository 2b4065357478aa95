/*
 * Declares the typed view references and the VerifyCodeViewModel slot for the
 * bke_activity_verifycode layout, leaving setViewModel and the binding logic to a subclass. Every
 * inflate and bind overload funnels into one of the two forms that take a component. Those forms
 * call the ViewDataBinding helpers with R.layout.bke_activity_verifycode and cast the result to
 * this type. The constructor only stores the views it is given; filling them from the model is
 * done by the subclass.
 */
package com.dalveren.bke.biz.user.user_common.databinding;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalveren.bke.biz.user.viewmodel.VerifyCodeViewModel;
import com.dalveren.bke.bizbase.basecommon.databinding.BkeBizToolbarBinding;
import com.dalveren.bke.sdk.combine.R;

/**
 * Abstract: a subclass such as BkeActivityVerifycodeBindingImpl supplies setViewModel and the
 * update logic, while callers work through this type and its static factories.
 */
public abstract class BkeActivityVerifycodeBinding extends ViewDataBinding {

    @androidx.annotation.NonNull
    public final android.widget.Button btResendDes;
    @androidx.annotation.NonNull
    public final com.dalveren.bke.lib.commonui.widget.keyboard.KeyboardDigitalNumView keyboardView;
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout llResend;
    @androidx.annotation.NonNull
    public final android.widget.RelativeLayout llVrifycodeDes;
    @androidx.annotation.NonNull
    public final android.widget.ImageView logoBankBke;
    /**
     * A nested binding for the toolbar, not a View; the toolbar's own views are reached through
     * it.
     */
    @androidx.annotation.NonNull
    public final BkeBizToolbarBinding toolbar;
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout topContainer;
    @androidx.annotation.NonNull
    public final android.widget.TextView tvVerifycodeCannotReceive;
    @androidx.annotation.NonNull
    public final android.widget.TextView tvVerifycodeDes;
    @androidx.annotation.NonNull
    public final android.widget.TextView tvVerifycodeTitle;
    @androidx.annotation.NonNull
    public final com.dalveren.bke.lib.commonui.widget.VerifyCodeEditText verifyCodeView;
    /**
     * Written by the subclass's setViewModel and returned by getViewModel; null until a model is
     * set.
     */
    protected VerifyCodeViewModel mViewModel;

    /**
     * localFieldCount is the number of observable slots the subclass will register (6 for
     * BkeActivityVerifycodeBindingImpl). The views are supplied by the subclass after it has
     * mapped the layout.
     */
    public BkeActivityVerifycodeBinding(java.lang.Object bindingComponent, android.view.View root, int localFieldCount
        , android.widget.Button btResendDes
        , com.dalveren.bke.lib.commonui.widget.keyboard.KeyboardDigitalNumView keyboardView
        , android.widget.LinearLayout llResend
        , android.widget.RelativeLayout llVrifycodeDes
        , android.widget.ImageView logoBankBke
        , BkeBizToolbarBinding toolbar
        , android.widget.LinearLayout topContainer
        , android.widget.TextView tvVerifycodeCannotReceive
        , android.widget.TextView tvVerifycodeDes
        , android.widget.TextView tvVerifycodeTitle
        , com.dalveren.bke.lib.commonui.widget.VerifyCodeEditText verifyCodeView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.btResendDes = btResendDes;
        this.keyboardView = keyboardView;
        this.llResend = llResend;
        this.llVrifycodeDes = llVrifycodeDes;
        this.logoBankBke = logoBankBke;
        this.toolbar = toolbar;
        this.topContainer = topContainer;
        this.tvVerifycodeCannotReceive = tvVerifycodeCannotReceive;
        this.tvVerifycodeDes = tvVerifycodeDes;
        this.tvVerifycodeTitle = tvVerifycodeTitle;
        this.verifyCodeView = verifyCodeView;
    }
    /**
     * The subclass stores the model in mViewModel and marks the binding for the next rebind.
     */
    public abstract void setViewModel(@androidx.annotation.Nullable VerifyCodeViewModel viewModel);
    @androidx.annotation.Nullable
    public VerifyCodeViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Inflates without a parent and without attaching, through the form that takes a component,
     * passing a null component.
     */
    @androidx.annotation.NonNull
    public static BkeActivityVerifycodeBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        // static read of DataBindingUtil; the value is not used
        int ignored = DataBindingUtil.a;
        return inflate(inflater, null);
    }

    @androidx.annotation.NonNull
    public static BkeActivityVerifycodeBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // static read of DataBindingUtil; the value is not used
        int ignored = DataBindingUtil.a;
        return inflate(inflater, root, attachToRoot, null);
    }

    /**
     * Uses a null parent and attachToRoot false; the component argument is forwarded to
     * inflateInternal as given.
     */
    @Deprecated
    @androidx.annotation.NonNull
    public static BkeActivityVerifycodeBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable java.lang.Object component) {
        return ((BkeActivityVerifycodeBinding)inflateInternal(inflater, R.layout.bke_activity_verifycode, null, false, component));
    }
    @Deprecated
    @androidx.annotation.NonNull
    public static BkeActivityVerifycodeBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable java.lang.Object component) {
        return ((BkeActivityVerifycodeBinding)inflateInternal(inflater, R.layout.bke_activity_verifycode, root, attachToRoot, component));
    }

    /**
     * Wraps a view already inflated from bke_activity_verifycode, going through the component form
     * with a null component.
     */
    public static BkeActivityVerifycodeBinding bind(@androidx.annotation.NonNull android.view.View view) {
        // static read of DataBindingUtil; the value is not used
        int ignored = DataBindingUtil.a;
        return bind(view, null);
    }
    @Deprecated
    public static BkeActivityVerifycodeBinding bind(@androidx.annotation.NonNull android.view.View view, @androidx.annotation.Nullable java.lang.Object component) {
        // The layout id tells ViewDataBinding which layout the view belongs to; the result is cast
        // to this type.
        return ((BkeActivityVerifycodeBinding)bind(component, view, R.layout.bke_activity_verifycode));
    }
}
