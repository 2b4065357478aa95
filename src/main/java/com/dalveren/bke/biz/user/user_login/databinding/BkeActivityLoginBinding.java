/*
 * Declares the typed handles for the login layout's 17 views and its LoginViewModel slot, together
 * with static bind and inflate entry points. All of these entry points pass
 * R.layout.bke_activity_login to ViewDataBinding. The module's mapper answers by checking the root
 * tag "layout/bke_activity_login_0" and building BkeActivityLoginBindingImpl. That subclass
 * supplies every view to the constructor by position and implements setViewModel, the only way
 * mViewModel is set.
 */
package com.dalveren.bke.biz.user.user_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.dalveren.bke.biz.user.viewmodel.login.LoginViewModel;
import com.dalveren.bke.sdk.combine.R;

public abstract class BkeActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout fragmentLogin;

  @NonNull
  public final ImageView ivNoticeClose;

  @NonNull
  public final RelativeLayout llLoginBottomBar;

  @NonNull
  public final ImageView logoBankBke;

  @NonNull
  public final RelativeLayout rlBase;

  @NonNull
  public final RelativeLayout rlNotice;

  @NonNull
  public final TextView tvForgotPin;

  @NonNull
  public final TextView tvNoticeDesc;

  @NonNull
  public final TextView tvNoticeTitle;

  @NonNull
  public final TextView tvShowMore;

  @NonNull
  public final TextView tvSignUp;

  @NonNull
  public final TextView tvSwitchAccount;

  @NonNull
  public final TextView tvUsePassword;

  @NonNull
  public final TextView tvUsePin;

  @NonNull
  public final View vLoginLine;

  @NonNull
  public final View vLoginPaddingMiddle;

  @NonNull
  public final View vLoginPaddingTop;

  /**
   * Null until the subclass's setViewModel stores a model; getViewModel returns it without a copy.
   */
  protected LoginViewModel mViewModel;

  /**
   * All 17 views are given in the same alphabetical order as the fields and assigned one to one;
   * the subclass passes them by position, so adding, removing or renaming a view in the layout
   * changes this signature and its call together.
   */
  public BkeActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout fragmentLogin, ImageView ivNoticeClose, RelativeLayout llLoginBottomBar,
      ImageView logoBankBke, RelativeLayout rlBase, RelativeLayout rlNotice, TextView tvForgotPin,
      TextView tvNoticeDesc, TextView tvNoticeTitle, TextView tvShowMore, TextView tvSignUp,
      TextView tvSwitchAccount, TextView tvUsePassword, TextView tvUsePin, View vLoginLine,
      View vLoginPaddingMiddle, View vLoginPaddingTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentLogin = fragmentLogin;
    this.ivNoticeClose = ivNoticeClose;
    this.llLoginBottomBar = llLoginBottomBar;
    this.logoBankBke = logoBankBke;
    this.rlBase = rlBase;
    this.rlNotice = rlNotice;
    this.tvForgotPin = tvForgotPin;
    this.tvNoticeDesc = tvNoticeDesc;
    this.tvNoticeTitle = tvNoticeTitle;
    this.tvShowMore = tvShowMore;
    this.tvSignUp = tvSignUp;
    this.tvSwitchAccount = tvSwitchAccount;
    this.tvUsePassword = tvUsePassword;
    this.tvUsePin = tvUsePin;
    this.vLoginLine = vLoginLine;
    this.vLoginPaddingMiddle = vLoginPaddingMiddle;
    this.vLoginPaddingTop = vLoginPaddingTop;
  }

  public static BkeActivityLoginBinding bind(@NonNull View view) {
    // A view that is not tagged for this layout makes the mapper throw instead of giving a
    // binding.
    return bind(view, null);
  }

  @NonNull
  public static BkeActivityLoginBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Delegates with a null component, like every non-deprecated overload in this class.
    return inflate(inflater, root, attachToRoot, null);
  }

  public LoginViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(LoginViewModel viewModel);

  @Deprecated
  public static BkeActivityLoginBinding bind(@NonNull View view, Object component) {
    // The cast is valid only because the mapper maps R.layout.bke_activity_login to a
    // BkeActivityLoginBinding subclass.
    return (BkeActivityLoginBinding)bind(component, view, R.layout.bke_activity_login);
  }

  @Deprecated
  @NonNull
  public static BkeActivityLoginBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return (BkeActivityLoginBinding)inflateInternal(inflater, R.layout.bke_activity_login, root, attachToRoot, component);
  }

  @NonNull
  public static BkeActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static BkeActivityLoginBinding inflate(@NonNull LayoutInflater inflater, Object component) {
    // No parent is given, so the root is not attached, and LayoutInflater applies no parent layout
    // params to it.
    return (BkeActivityLoginBinding)inflateInternal(inflater, R.layout.bke_activity_login, null, false, component);
  }
}
