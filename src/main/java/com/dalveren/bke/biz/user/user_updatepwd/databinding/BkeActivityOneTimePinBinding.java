/*
 * Declares the typed view fields and the view-model slot for the one-time-PIN screen, including
 * the code input, the custom keyboard, a warning text and several spacer views. Its static inflate
 * overloads all end in ViewDataBinding.inflateInternal with bke_activity_one_time_pin. Its bind
 * overloads pass an existing view through ViewDataBinding.bind, which depends on the module
 * mapper's tag check for that layout. A subclass supplies the located views through the
 * constructor and writes mViewModel in its setViewModel.
 */
package com.dalveren.bke.biz.user.user_updatepwd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalveren.bke.biz.user.viewmodel.OneTimePinViewModel;
import com.dalveren.bke.lib.commonui.widget.VerifyCodeEditText;
import com.dalveren.bke.lib.commonui.widget.keyboard.UserKeyboardView;
import com.dalveren.bke.sdk.combine.R;

/**
 * Fields are final and set once in the constructor, so a binding instance always refers to the
 * same views for its lifetime.
 */
public abstract class BkeActivityOneTimePinBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout llVerifyLogin;

  @NonNull
  public final ImageView logoBankBke;

  @NonNull
  public final RelativeLayout rlKeyboard;

  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final RelativeLayout rlRootOneTimePassword;

  @NonNull
  public final TextView tvOneTimeSubTitle;

  @NonNull
  public final TextView tvOneTimeTitle;

  @NonNull
  public final UserKeyboardView userKeyboard;

  /**
   * The spacer views are typed as plain View because no subclass-specific API is used through
   * these references.
   */
  @NonNull
  public final View vOneTimePadding1;

  @NonNull
  public final View vOneTimePadding2;

  @NonNull
  public final View vOneTimePaddingMiddle;

  @NonNull
  public final View vOneTimePaddingTop;

  @NonNull
  public final VerifyCodeEditText verifyCodeView;

  @NonNull
  public final TextView warningTips;

  /**
   * Written only by the subclass's setViewModel, and null until a model is set.
   */
  protected OneTimePinViewModel mViewModel;

  /**
   * The fourteen views must arrive in this order. The subclass casts them from its bindings array,
   * so a mismatch between the order and the layout fails at construction.
   */
  public BkeActivityOneTimePinBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout llVerifyLogin, ImageView logoBankBke, RelativeLayout rlKeyboard,
      RelativeLayout rlRoot, RelativeLayout rlRootOneTimePassword, TextView tvOneTimeSubTitle,
      TextView tvOneTimeTitle, UserKeyboardView userKeyboard, View vOneTimePadding1,
      View vOneTimePadding2, View vOneTimePaddingMiddle, View vOneTimePaddingTop,
      VerifyCodeEditText verifyCodeView, TextView warningTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llVerifyLogin = llVerifyLogin;
    this.logoBankBke = logoBankBke;
    this.rlKeyboard = rlKeyboard;
    this.rlRoot = rlRoot;
    this.rlRootOneTimePassword = rlRootOneTimePassword;
    this.tvOneTimeSubTitle = tvOneTimeSubTitle;
    this.tvOneTimeTitle = tvOneTimeTitle;
    this.userKeyboard = userKeyboard;
    this.vOneTimePadding1 = vOneTimePadding1;
    this.vOneTimePadding2 = vOneTimePadding2;
    this.vOneTimePaddingMiddle = vOneTimePaddingMiddle;
    this.vOneTimePaddingTop = vOneTimePaddingTop;
    this.verifyCodeView = verifyCodeView;
    this.warningTips = warningTips;
  }

  /**
   * Implemented by the subclass, which is expected to store the model and schedule a rebind; this
   * class only declares it.
   */
  public abstract void setViewModel(@Nullable OneTimePinViewModel viewModel);

  @Nullable
  public OneTimePinViewModel getViewModel() {
    // Returns the last model set, which may be null.
    return mViewModel;
  }

  @NonNull
  public static BkeActivityOneTimePinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes a null component, so binding adapters come from the default component.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static BkeActivityOneTimePinBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so any parent layout params are left to the
    // caller.
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static BkeActivityOneTimePinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If the inflated layout's root does not map to this binding type, the mismatch appears as a
    // cast failure where the result is assigned.
    return ViewDataBinding.inflateInternal(inflater, R.layout.bke_activity_one_time_pin, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static BkeActivityOneTimePinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null root and attachToRoot false.
    return ViewDataBinding.inflateInternal(inflater, R.layout.bke_activity_one_time_pin, null, false, component);
  }

  public static BkeActivityOneTimePinBinding bind(@NonNull View view) {
    // The view must be a root inflated from bke_activity_one_time_pin and carry the tag
    // "layout/bke_activity_one_time_pin_0"; otherwise the mapper throws.
    return bind(view, null);
  }

  @Deprecated
  public static BkeActivityOneTimePinBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the general ViewDataBinding returned by the base bind to this layout's
    // type.
    return (BkeActivityOneTimePinBinding)bind(component, view, R.layout.bke_activity_one_time_pin);
  }
}
