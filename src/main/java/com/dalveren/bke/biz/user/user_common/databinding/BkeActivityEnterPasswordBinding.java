/*
 * Declares typed handles for the views of the enter-password screen and a PasswordViewModel slot,
 * plus static factories that inflate or bind R.layout.bke_activity_enter_password. Every factory
 * ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind, which resolve the layout
 * through the registered mappers. DataBinderMapperImpl returns a
 * BkeActivityEnterPasswordBindingImpl for this layout, which is what makes the downcasts hold. The
 * subclass supplies setViewModel and hands the views to the constructor, which assigns each final
 * field once.
 */
package com.dalveren.bke.biz.user.user_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalveren.bke.biz.user.viewmodel.PasswordViewModel;
import com.dalveren.bke.lib.commonui.widget.AutoFitSizeTextView;
import com.dalveren.bke.lib.commonui.widget.edittext.DBTextInputEditText;
import com.dalveren.bke.lib.commonui.widget.textinput.BkeTextInputLayout;
import com.dalveren.bke.sdk.combine.R;

public abstract class BkeActivityEnterPasswordBinding extends ViewDataBinding {

  @NonNull
  public final BkeTextInputLayout bkePwd;

  @NonNull
  public final Button btnSetPassword;

  @NonNull
  public final DBTextInputEditText etPassword;

  @NonNull
  public final ImageView logoBankBke;

  @NonNull
  public final FrameLayout pwdContainer;

  @NonNull
  public final RelativeLayout topContainer;

  @NonNull
  public final TextView tvEnterPasswordDesc;

  @NonNull
  public final AutoFitSizeTextView tvEnterPasswordTitle;

  @NonNull
  public final TextView tvForgot;

  /**
   * Written by the subclass's setViewModel and read by getViewModel and during binding; it stays
   * null until a view model is set.
   */
  protected PasswordViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass watches; the Impl passes 2.
   */
  public BkeActivityEnterPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BkeTextInputLayout bkePwd, Button btnSetPassword, DBTextInputEditText etPassword,
      ImageView logoBankBke, FrameLayout pwdContainer, RelativeLayout topContainer,
      TextView tvEnterPasswordDesc, AutoFitSizeTextView tvEnterPasswordTitle, TextView tvForgot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bkePwd = bkePwd;
    this.btnSetPassword = btnSetPassword;
    this.etPassword = etPassword;
    this.logoBankBke = logoBankBke;
    this.pwdContainer = pwdContainer;
    this.topContainer = topContainer;
    this.tvEnterPasswordDesc = tvEnterPasswordDesc;
    this.tvEnterPasswordTitle = tvEnterPasswordTitle;
    this.tvForgot = tvForgot;
  }

  public abstract void setViewModel(PasswordViewModel viewModel);

  public PasswordViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static BkeActivityEnterPasswordBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    int ignored = DataBindingUtil.a;
    // Passes a null component, so no custom DataBindingComponent supplies binding adapters.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static BkeActivityEnterPasswordBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Inflates the layout and returns the typed binding; with attachToRoot true the inflated tree
    // is added to root.
    return (BkeActivityEnterPasswordBinding) ViewDataBinding.inflateInternal(inflater, R.layout.bke_activity_enter_password, root, attachToRoot, component);
  }

  @NonNull
  public static BkeActivityEnterPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    int ignored = DataBindingUtil.a;
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static BkeActivityEnterPasswordBinding inflate(@NonNull LayoutInflater inflater,
      Object component) {
    // Always inflates with no parent and attachToRoot false, so no parent layout params are
    // applied.
    return (BkeActivityEnterPasswordBinding) ViewDataBinding.inflateInternal(inflater, R.layout.bke_activity_enter_password, null, false, component);
  }

  public static BkeActivityEnterPasswordBinding bind(@NonNull View view) {
    int ignored = DataBindingUtil.a;
    return bind(view, null);
  }

  @Deprecated
  public static BkeActivityEnterPasswordBinding bind(@NonNull View view,
      Object component) {
    // The view must be this layout's root tagged "layout/bke_activity_enter_password_0", otherwise
    // the mapper throws IllegalArgumentException; a view with no tag fails with RuntimeException.
    return (BkeActivityEnterPasswordBinding)ViewDataBinding.bind(component, view, R.layout.bke_activity_enter_password);
  }
}
