/*
 * Declares the typed view holder for the NIK and dob verification layout, plus a
 * VerifyNikDobViewModel variable. It exposes the NIK input with its layout and container, the dob
 * date row with its text and hint, the title, a description block, an image and the continue
 * button. A concrete subclass locates the views and passes them to the protected constructor,
 * which stores them in final fields. Callers get instances through inflate and bind. The
 * non-deprecated overloads forward to deprecated ones, which give the bke_activity_verify_nikdob
 * layout id to the data binding library.
 */
package com.dalveren.bke.biz.user.user_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.dalveren.bke.biz.user.viewmodel.VerifyNikDobViewModel;
import com.dalveren.bke.lib.commonui.widget.AutoFitSizeTextView;
import com.dalveren.bke.lib.commonui.widget.textinput.BkeTextInputLayout;
import com.dalveren.bke.sdk.combine.R;

/**
 * This class cannot be instantiated. Instead, use {@link #inflate(LayoutInflater)},
 * {@link #inflate(LayoutInflater, ViewGroup, boolean)}, or {@link #bind(View)}.
 *
 */
public abstract class BkeActivityVerifyNikdobBinding extends ViewDataBinding {

  @NonNull
  public final com.dalveren.bke.lib.commonui.widget.textinput.BkeTextInputLayout bkeNikNumber;

  @NonNull
  public final android.widget.Button btnContinueNikdobVerify;

  @NonNull
  public final com.google.android.material.textfield.TextInputEditText etNikNumber;

  @NonNull
  public final android.widget.FrameLayout inputContainer;

  @NonNull
  public final android.widget.ImageView ivSelection;

  @NonNull
  public final android.widget.LinearLayout llVrifynikdobDes;

  @NonNull
  public final android.widget.RelativeLayout rlDobSelectDate;

  @NonNull
  public final android.widget.TextView tvDobDate;

  @NonNull
  public final android.widget.TextView tvDobDateHint;

  @NonNull
  public final com.dalveren.bke.lib.commonui.widget.AutoFitSizeTextView tvVerifycodeTitle;

  /**
   * Null until a subclass's setViewModel stores a model; getViewModel returns it unchanged.
   */
  protected VerifyNikDobViewModel mViewModel;

  /**
   * Arguments are stored in the order given. tvDobDate and tvDobDateHint are both TextView, so
   * swapping them compiles and would only show up at runtime.
   */
  public BkeActivityVerifyNikdobBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BkeTextInputLayout bkeNikNumber, Button btnContinueNikdobVerify,
      TextInputEditText etNikNumber, FrameLayout inputContainer, ImageView ivSelection,
      LinearLayout llVrifynikdobDes, RelativeLayout rlDobSelectDate, TextView tvDobDate,
      TextView tvDobDateHint, AutoFitSizeTextView tvVerifycodeTitle) {
    // _localFieldCount sizes the base class's observer slots for the subclass.
    super(_bindingComponent, _root, _localFieldCount);
    this.bkeNikNumber = bkeNikNumber;
    this.btnContinueNikdobVerify = btnContinueNikdobVerify;
    this.etNikNumber = etNikNumber;
    this.inputContainer = inputContainer;
    this.ivSelection = ivSelection;
    this.llVrifynikdobDes = llVrifynikdobDes;
    this.rlDobSelectDate = rlDobSelectDate;
    this.tvDobDate = tvDobDate;
    this.tvDobDateHint = tvDobDateHint;
    this.tvVerifycodeTitle = tvVerifycodeTitle;
  }

  /**
   * The subclass decides whether setting a model triggers a rebind.
   */
  public abstract void setViewModel(@Nullable VerifyNikDobViewModel viewModel);

  @Nullable
  public VerifyNikDobViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static BkeActivityVerifyNikdobBinding inflate(@NonNull LayoutInflater inflater) {
    // reading the field initializes DataBindingUtil
    int utilInit = DataBindingUtil.a;
    // With a null parent the view is inflated detached, with no parent layout parameters.
    return inflate(inflater, null);
  }

  @NonNull
  public static BkeActivityVerifyNikdobBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // reading the field initializes DataBindingUtil
    int utilInit = DataBindingUtil.a;
    // attachToRoot true adds the view to root, and false uses root only for layout parameters.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static BkeActivityVerifyNikdobBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id selects which binding the library returns, and the type parameter types the
    // result as this class.
    return ViewDataBinding.<BkeActivityVerifyNikdobBinding>inflateInternal(inflater, R.layout.bke_activity_verify_nikdob, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static BkeActivityVerifyNikdobBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BkeActivityVerifyNikdobBinding>inflateInternal(inflater, R.layout.bke_activity_verify_nikdob, null, false, component);
  }

  public static BkeActivityVerifyNikdobBinding bind(@NonNull View view) {
    // reading the field initializes DataBindingUtil
    int utilInit = DataBindingUtil.a;
    // view is expected to be the root of the verify layout.
    return bind(view, null);
  }

  @Deprecated
  public static BkeActivityVerifyNikdobBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library mapping that layout id to this binding type.
    return (BkeActivityVerifyNikdobBinding)bind(component, view, R.layout.bke_activity_verify_nikdob);
  }
}
