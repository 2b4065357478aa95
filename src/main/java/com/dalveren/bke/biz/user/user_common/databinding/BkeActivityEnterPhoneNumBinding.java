/*
 * Declares typed handles for the fourteen views of the enter-phone-number screen and a
 * PhoneNumViewModel slot, with static factories that inflate or bind
 * R.layout.bke_activity_enter_phone_num. The factories end in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind, which resolve the layout through DataBinderMapperImpl. That mapper builds
 * a BkeActivityEnterPhoneNumBindingImpl, which is what makes the downcasts hold. The subclass
 * implements setViewModel and passes the views to the constructor, which assigns each final field
 * once.
 */
package com.dalveren.bke.biz.user.user_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.dalveren.bke.biz.user.viewmodel.PhoneNumViewModel;
import com.dalveren.bke.biz.user.widget.ReferrerCodeInputTextLayout;
import com.dalveren.bke.lib.commonui.widget.AutoFitSizeTextView;
import com.dalveren.bke.sdk.combine.R;

public abstract class BkeActivityEnterPhoneNumBinding extends ViewDataBinding {

  @NonNull
  public final Button btnSetPhoneNumber;

  @NonNull
  public final CheckBox cbCheckContract;

  @NonNull
  public final FrameLayout etPhoneNumContainer;

  @NonNull
  public final TextInputEditText referralInputEdit;

  @NonNull
  public final ReferrerCodeInputTextLayout referralInputLayout;

  @NonNull
  public final RelativeLayout rlEditPhone;

  @NonNull
  public final TextView tvContract;

  @NonNull
  public final RelativeLayout tvContractLayout;

  @NonNull
  public final TextView tvCycCode;

  @NonNull
  public final TextView tvEnterPhoneNumberDesc;

  @NonNull
  public final AutoFitSizeTextView tvEnterPhoneNumberTitle;

  @NonNull
  public final TextView tvTipsReferrelCode;

  @NonNull
  public final RelativeLayout userPhoneRl;

  /**
   * Typed as a plain View, so widget-specific methods need a cast.
   */
  @NonNull
  public final View vTransparent;

  /**
   * Null until the subclass's setViewModel runs; getViewModel returns it as is.
   */
  protected PhoneNumViewModel mViewModel;

  /**
   * _localFieldCount tells ViewDataBinding how many observable slots the subclass will register.
   */
  public BkeActivityEnterPhoneNumBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnSetPhoneNumber, CheckBox cbCheckContract, FrameLayout etPhoneNumContainer,
      TextInputEditText referralInputEdit, ReferrerCodeInputTextLayout referralInputLayout,
      RelativeLayout rlEditPhone, TextView tvContract, RelativeLayout tvContractLayout,
      TextView tvCycCode, TextView tvEnterPhoneNumberDesc, AutoFitSizeTextView tvEnterPhoneNumberTitle,
      TextView tvTipsReferrelCode, RelativeLayout userPhoneRl, View vTransparent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSetPhoneNumber = btnSetPhoneNumber;
    this.cbCheckContract = cbCheckContract;
    this.etPhoneNumContainer = etPhoneNumContainer;
    this.referralInputEdit = referralInputEdit;
    this.referralInputLayout = referralInputLayout;
    this.rlEditPhone = rlEditPhone;
    this.tvContract = tvContract;
    this.tvContractLayout = tvContractLayout;
    this.tvCycCode = tvCycCode;
    this.tvEnterPhoneNumberDesc = tvEnterPhoneNumberDesc;
    this.tvEnterPhoneNumberTitle = tvEnterPhoneNumberTitle;
    this.tvTipsReferrelCode = tvTipsReferrelCode;
    this.userPhoneRl = userPhoneRl;
    this.vTransparent = vTransparent;
  }

  public abstract void setViewModel(PhoneNumViewModel viewModel);

  public PhoneNumViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static BkeActivityEnterPhoneNumBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    int ignored = DataBindingUtil.a;
    // A null component means no custom DataBindingComponent supplies binding adapters.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static BkeActivityEnterPhoneNumBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Inflates the layout and returns the typed binding; with attachToRoot true the inflated tree
    // is added to root.
    return (BkeActivityEnterPhoneNumBinding) ViewDataBinding.inflateInternal(inflater, R.layout.bke_activity_enter_phone_num, root, attachToRoot, component);
  }

  @NonNull
  public static BkeActivityEnterPhoneNumBinding inflate(@NonNull LayoutInflater inflater) {
    int ignored = DataBindingUtil.a;
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static BkeActivityEnterPhoneNumBinding inflate(@NonNull LayoutInflater inflater,
      Object component) {
    // Inflates with no parent and unattached, so no parent layout params are applied.
    return (BkeActivityEnterPhoneNumBinding) ViewDataBinding.inflateInternal(inflater, R.layout.bke_activity_enter_phone_num, null, false, component);
  }

  public static BkeActivityEnterPhoneNumBinding bind(@NonNull View view) {
    int ignored = DataBindingUtil.a;
    return bind(view, null);
  }

  @Deprecated
  public static BkeActivityEnterPhoneNumBinding bind(@NonNull View view,
      Object component) {
    // The view must be this layout's root tagged "layout/bke_activity_enter_phone_num_0",
    // otherwise DataBinderMapperImpl throws IllegalArgumentException; a view with no tag fails
    // with RuntimeException.
    return (BkeActivityEnterPhoneNumBinding)ViewDataBinding.bind(component, view, R.layout.bke_activity_enter_phone_num);
  }
}
