/*
 * Declares the typed view holder for the PIN code layout, exposing its keypad, code entry, title,
 * description, warning and forgot-PIN views as fields, plus a PinCodeViewModel variable. A
 * concrete subclass locates the views and passes them to the protected constructor, so the final
 * fields are fixed for the binding's lifetime. Callers get instances through the static inflate
 * and bind methods. The short overloads forward to deprecated ones, which pass the
 * bke_activity_pincode layout id to the data binding library and cast the result.
 */
package com.dalveren.bke.biz.user.user_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalveren.bke.biz.user.viewmodel.PinCodeViewModel;
import com.dalveren.bke.lib.commonui.widget.AutoFitSizeTextView;
import com.dalveren.bke.lib.commonui.widget.VerifyCodeEditText;
import com.dalveren.bke.lib.commonui.widget.keyboard.KeyboardDigitalNumView;
import com.dalveren.bke.sdk.combine.R;

/**
 * This class cannot be instantiated. Instead, use {@link #inflate(LayoutInflater)},
 * {@link #inflate(LayoutInflater, ViewGroup, boolean)}, or {@link #bind(View)}.
 *
 */
public abstract class BkeActivityPincodeBinding extends ViewDataBinding {

  @NonNull
  public final com.dalveren.bke.lib.commonui.widget.keyboard.KeyboardDigitalNumView keyboardView;

  @NonNull
  public final android.widget.ImageView logoBankBke;

  @NonNull
  public final android.widget.RelativeLayout rlText;

  @NonNull
  public final android.widget.LinearLayout topContainer;

  @NonNull
  public final android.widget.TextView tvForgotPin;

  @NonNull
  public final android.widget.TextView tvVerifycodeDes;

  @NonNull
  public final com.dalveren.bke.lib.commonui.widget.AutoFitSizeTextView tvVerifycodeTitle;

  @NonNull
  public final com.dalveren.bke.lib.commonui.widget.VerifyCodeEditText verifyCodeView;

  @NonNull
  public final android.widget.TextView warningTips;

  /**
   * Holds the model that the subclass's setViewModel stores; it is null until one is set, and
   * getViewModel returns it unchanged.
   */
  protected PinCodeViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass may register.
   * Each view argument is stored as given, with no null check.
   */
  public BkeActivityPincodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      KeyboardDigitalNumView keyboardView,
      ImageView logoBankBke, RelativeLayout rlText, LinearLayout topContainer, TextView tvForgotPin,
      TextView tvVerifycodeDes, AutoFitSizeTextView tvVerifycodeTitle,
      VerifyCodeEditText verifyCodeView, TextView warningTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.keyboardView = keyboardView;
    this.logoBankBke = logoBankBke;
    this.rlText = rlText;
    this.topContainer = topContainer;
    this.tvForgotPin = tvForgotPin;
    this.tvVerifycodeDes = tvVerifycodeDes;
    this.tvVerifycodeTitle = tvVerifycodeTitle;
    this.verifyCodeView = verifyCodeView;
    this.warningTips = warningTips;
  }

  /**
   * The concrete binding decides whether setting a model schedules a rebind.
   */
  public abstract void setViewModel(@Nullable PinCodeViewModel viewModel);

  @Nullable
  public PinCodeViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static BkeActivityPincodeBinding inflate(@NonNull LayoutInflater inflater) {
    // reading the field initializes DataBindingUtil
    int utilInit = DataBindingUtil.a;
    // Forwards to the two-argument overload with a null component, which inflates with no parent
    // and attachToRoot false.
    return inflate(inflater, null);
  }

  @NonNull
  public static BkeActivityPincodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // reading the field initializes DataBindingUtil
    int utilInit = DataBindingUtil.a;
    // Same path with the caller's parent. attachToRoot true adds the inflated view to root, and
    // false uses root only for layout parameters.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static BkeActivityPincodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id fixes which layout is inflated, and the type parameter types the result as
    // this class.
    return ViewDataBinding.<BkeActivityPincodeBinding>inflateInternal(inflater, R.layout.bke_activity_pincode, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static BkeActivityPincodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BkeActivityPincodeBinding>inflateInternal(inflater, R.layout.bke_activity_pincode, null, false, component);
  }

  public static BkeActivityPincodeBinding bind(@NonNull View view) {
    // reading the field initializes DataBindingUtil
    int utilInit = DataBindingUtil.a;
    // view is expected to be the root of the pincode layout.
    return bind(view, null);
  }

  @Deprecated
  public static BkeActivityPincodeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library returning a binding for bke_activity_pincode.
    return (BkeActivityPincodeBinding)bind(component, view, R.layout.bke_activity_pincode);
  }
}
