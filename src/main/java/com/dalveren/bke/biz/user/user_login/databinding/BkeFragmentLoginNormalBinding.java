package com.dalveren.bke.biz.user.user_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.dalveren.bke.biz.user.viewmodel.login.LoginNormalViewModel;
import com.dalveren.bke.lib.commonui.widget.edittext.DBTextInputEditText;
import com.dalveren.bke.lib.commonui.widget.textinput.BkeTextInputLayout;
import com.dalveren.bke.sdk.combine.R;

/**
 * Base binding for bke_fragment_login_normal. Each view field is fixed at construction. Subclasses
 * decide how setViewModel marks bindings dirty.
 */
public abstract class BkeFragmentLoginNormalBinding extends ViewDataBinding {
    @NonNull
    public final BkeTextInputLayout bkePhoneNum;
    @NonNull
    public final BkeTextInputLayout bkePwd;
    @NonNull
    public final Button btnLogin;
    @NonNull
    public final DBTextInputEditText etPassword;
    @NonNull
    public final TextInputEditText etPhoneNum;
    @NonNull
    public final LinearLayout llVerifyLogin;
    @NonNull
    public final FrameLayout normalInputContainer;
    @NonNull
    public final RelativeLayout rlRoot;
    @NonNull
    public final TextView tvForgot;
    @NonNull
    public final TextView tvLoginSubTitle;
    @NonNull
    public final TextView tvLoginTitle;
  /**
   * The mViewModel.
   */
  protected LoginNormalViewModel mViewModel;
  /**
   * Gets the value for {@code mViewModel}.
   *
   * @return ViewModel
   */
  @Nullable
  public LoginNormalViewModel getViewModel() {
    return mViewModel;
  }

    /**
     * _localFieldCount is the number of observable slots the subclass tracks. The implementation
     * passes 4.
     */
    public BkeFragmentLoginNormalBinding(Object _bindingComponent, View _root,
        int _localFieldCount, BkeTextInputLayout bkePhoneNum, BkeTextInputLayout bkePwd,
        Button btnLogin, DBTextInputEditText etPassword, TextInputEditText etPhoneNum,
        LinearLayout llVerifyLogin, FrameLayout normalInputContainer, RelativeLayout rlRoot,
        TextView tvForgot, TextView tvLoginSubTitle, TextView tvLoginTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bkePhoneNum = bkePhoneNum;
        this.bkePwd = bkePwd;
        this.btnLogin = btnLogin;
        this.etPassword = etPassword;
        this.etPhoneNum = etPhoneNum;
        this.llVerifyLogin = llVerifyLogin;
        this.normalInputContainer = normalInputContainer;
        this.rlRoot = rlRoot;
        this.tvForgot = tvForgot;
        this.tvLoginSubTitle = tvLoginSubTitle;
        this.tvLoginTitle = tvLoginTitle;
    }

  /**
   * Sets the given {@code viewModel} as the value for {@code mViewModel}.
   *
   * @param viewModel ViewModel to set. May be {@code null}.
   */
  public abstract void setViewModel(@Nullable LoginNormalViewModel viewModel);

  @NonNull
    public static BkeFragmentLoginNormalBinding inflate(@NonNull LayoutInflater inflater) {
        // initializes DataBindingUtil before inflating
        int defaultComponent = DataBindingUtil.a;
        // Passes a null component, so the layout is inflated with no parent and is not attached.
        return inflate(inflater, null);
    }

  @NonNull
  public static BkeFragmentLoginNormalBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
        // initializes DataBindingUtil before inflating
        int defaultComponent = DataBindingUtil.a;
        // The parent only supplies layout params unless attachToRoot is true, and it may be null.
        return inflate(inflater, root, attachToRoot, null);
    }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid integration issues. Application can create an inverse
   * Adapter for using DataBindingComponent directly in BindingAdapters.
   * <pre>
   *   {@literal @}BindingConversion
   *   public static DataBindingComponent convertBindingComponent(Object bindingComponent){
   *   return (DataBindingComponent) bindingComponent;
   *   }
   * </pre>
   *
   * @deprecated use {@link BkeFragmentLoginNormalBinding
   * #inflate(LayoutInflater, ViewGroup, boolean)} for this method might be removed.
   */
    @Deprecated
    @NonNull
    public static BkeFragmentLoginNormalBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable Object component) {
        // When root is null, LayoutInflater ignores attachToRoot and applies no parent layout
        // params.
        return ViewDataBinding.<BkeFragmentLoginNormalBinding>inflateInternal(inflater, R.layout.bke_fragment_login_normal, root, attachToRoot, component);
    }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid integration issues. Application can create an inverse
   * Adapter for using DataBindingComponent directly in BindingAdapters.
   * <pre>
   *   {@literal @}BindingConversion
   *   public static DataBindingComponent convertBindingComponent(Object bindingComponent){
   *   return (DataBindingComponent) bindingComponent;
   *   }
   * </pre>
   *
   * @deprecated use {@link BkeFragmentLoginNormalBinding#inflate(LayoutInflater)} for this method might be removed.
   */
    @Deprecated
    @NonNull
    public static BkeFragmentLoginNormalBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Always inflates without a parent, so the root's layout params come only from the layout
        // itself.
        return ViewDataBinding.<BkeFragmentLoginNormalBinding>inflateInternal(inflater, R.layout.bke_fragment_login_normal, null, false, component);
    }

    @NonNull
    public static BkeFragmentLoginNormalBinding bind(@NonNull View view) {
        // initializes DataBindingUtil before binding
        int defaultComponent = DataBindingUtil.a;
        // Binds with a null component.
        return bind(view, null);
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent to avoid integration issues. Application can create an inverse
     * Adapter for using DataBindingComponent directly in BindingAdapters.
     * <pre>
     *   {@literal @}BindingConversion
     *   public static DataBindingComponent convertBindingComponent(Object bindingComponent){
     *   return (DataBindingComponent) bindingComponent;
     *   }
     * </pre>
     *
     * @deprecated use {@link BkeFragmentLoginNormalBinding#bind(android.view.View)} for this method might be removed.
     */
    @NonNull
    @Deprecated
    public static BkeFragmentLoginNormalBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The cast assumes the view was inflated from bke_fragment_login_normal.
        return (BkeFragmentLoginNormalBinding)bind(component, view, R.layout.bke_fragment_login_normal);
    }
}
