/*
 * Declares the typed view fields and the view-model slot shared by every binding of the
 * one-time-password screen layout, along with its static factories. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with bke_activity_one_time_password. Each bind overload ends in
 * ViewDataBinding.bind with that same layout, which goes through the module mapper's tag check to
 * reach the concrete implementation. The subclass receives the already located views through the
 * constructor and assigns mViewModel in setViewModel.
 */
package com.dalveren.bke.biz.user.user_updatepwd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalveren.bke.biz.user.viewmodel.OneTimePasswordViewModel;
import com.dalveren.bke.lib.commonui.widget.edittext.DBTextInputEditText;
import com.dalveren.bke.lib.commonui.widget.textinput.BkeTextInputLayout;
import com.dalveren.bke.sdk.combine.R;

public abstract class BkeActivityOneTimePasswordBinding extends ViewDataBinding {
  @NonNull
  public final BkeTextInputLayout bkePwd;

  @NonNull
  public final Button btnResetPassword;

  @NonNull
  public final DBTextInputEditText etOneTimePassword;

  @NonNull
  public final ImageView logoBankBke;

  @NonNull
  public final FrameLayout pwdContainer;

  @NonNull
  public final RelativeLayout rlRootOneTimePassword;

  @NonNull
  public final TextView tvOneTimeSubTitle;

  @NonNull
  public final TextView tvOneTimeTitle;

  /**
   * Only written by the subclass's setViewModel, and null until a view model is set.
   */
  protected OneTimePasswordViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass registers. The views arrive
   * already found and cast from the subclass's bindings array.
   */
  public BkeActivityOneTimePasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BkeTextInputLayout bkePwd, Button btnResetPassword, DBTextInputEditText etOneTimePassword,
      ImageView logoBankBke, FrameLayout pwdContainer, RelativeLayout rlRootOneTimePassword,
      TextView tvOneTimeSubTitle, TextView tvOneTimeTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bkePwd = bkePwd;
    this.btnResetPassword = btnResetPassword;
    this.etOneTimePassword = etOneTimePassword;
    this.logoBankBke = logoBankBke;
    this.pwdContainer = pwdContainer;
    this.rlRootOneTimePassword = rlRootOneTimePassword;
    this.tvOneTimeSubTitle = tvOneTimeSubTitle;
    this.tvOneTimeTitle = tvOneTimeTitle;
  }

  /**
   * The implementation stores the model, marks it dirty and requests a rebind, so views update on
   * the next binding pass and not right away.
   */
  public abstract void setViewModel(@Nullable OneTimePasswordViewModel viewModel);

  @Nullable
  public OneTimePasswordViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static BkeActivityOneTimePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes a null component, so no custom DataBindingComponent is used.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static BkeActivityOneTimePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so layout params from a parent are not
    // applied.
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static BkeActivityOneTimePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The return type is inferred from the assignment. If the layout's root binding is of another
    // class, the failure shows up as a cast error at the call site.
    return ViewDataBinding.inflateInternal(inflater, R.layout.bke_activity_one_time_password, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static BkeActivityOneTimePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.bke_activity_one_time_password, null, false, component);
  }

  public static BkeActivityOneTimePasswordBinding bind(@NonNull View view) {
    // Binds to a view that is already inflated. The view must carry the
    // "layout/bke_activity_one_time_password_0" tag or the mapper throws.
    return bind(view, null);
  }

  @Deprecated
  public static BkeActivityOneTimePasswordBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is needed because ViewDataBinding.bind returns the general binding type.
    return (BkeActivityOneTimePasswordBinding)bind(component, view, R.layout.bke_activity_one_time_password);
  }
}
