/*
 * Exposes the views of the bke_activity_facial_user_info layout as public fields and ties them to
 * a FacialUserInfoViewModel. Callers get an instance in one of two ways: inflate the layout
 * through one of the inflate overloads, or wrap an already inflated root with bind. Both paths end
 * in ViewDataBinding, which supplies the concrete subclass. That subclass implements setViewModel
 * and fills mViewModel, which getViewModel returns.
 */
package com.dalveren.bke.biz.user.user_facial.databinding;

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
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.dalveren.bke.biz.user.viewmodel.FacialUserInfoViewModel;
import com.dalveren.bke.lib.commonui.widget.edittext.DBTextInputEditText;
import com.dalveren.bke.lib.commonui.widget.textinput.BkeTextInputLayout;
import com.dalveren.bke.sdk.combine.R;

public abstract class BkeActivityFacialUserInfoBinding extends ViewDataBinding {
  @NonNull
  public final BkeTextInputLayout bkeFullName;

  @NonNull
  public final BkeTextInputLayout bkeNikNum;

  @NonNull
  public final Button btnStartFacialVerification;

  @NonNull
  public final DBTextInputEditText edFullName;

  @NonNull
  public final TextInputEditText edNikNumber;

  @NonNull
  public final FrameLayout inputContainer;

  @NonNull
  public final ImageView ivSelection;

  @NonNull
  public final LinearLayout llVrifycodeDes;

  @NonNull
  public final RelativeLayout rlSelectIdType;

  @NonNull
  public final TextView tvIdType;

  @NonNull
  public final TextView tvSelectIdTypeHint;

  /**
   * Stays null until the subclass's setViewModel stores a model, and getViewModel returns it
   * unchecked, so callers can see null.
   */
  protected FacialUserInfoViewModel mViewModel;

  /**
   * Only stores the views it receives, in parameter order. _localFieldCount goes to
   * ViewDataBinding and sets how many observable fields the subclass may register.
   */
  public BkeActivityFacialUserInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BkeTextInputLayout bkeFullName, BkeTextInputLayout bkeNikNum,
      Button btnStartFacialVerification, DBTextInputEditText edFullName,
      TextInputEditText edNikNumber, FrameLayout inputContainer, ImageView ivSelection,
      LinearLayout llVrifycodeDes, RelativeLayout rlSelectIdType, TextView tvIdType,
      TextView tvSelectIdTypeHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bkeFullName = bkeFullName;
    this.bkeNikNum = bkeNikNum;
    this.btnStartFacialVerification = btnStartFacialVerification;
    this.edFullName = edFullName;
    this.edNikNumber = edNikNumber;
    this.inputContainer = inputContainer;
    this.ivSelection = ivSelection;
    this.llVrifycodeDes = llVrifycodeDes;
    this.rlSelectIdType = rlSelectIdType;
    this.tvIdType = tvIdType;
    this.tvSelectIdTypeHint = tvSelectIdTypeHint;
  }

  public abstract void setViewModel(FacialUserInfoViewModel viewModel);

  public FacialUserInfoViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static BkeActivityFacialUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with no parent and a null component, so the returned root is detached and no parent
    // layout parameters apply.
    return inflate(inflater, null);
  }

  @NonNull
  public static BkeActivityFacialUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Forwards to the component-taking overload with a null component.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static BkeActivityFacialUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Resolves the layout by R.layout.bke_activity_facial_user_info and casts the result to this
    // type. When attachToRoot is true, the inflated tree is added to root.
    return ViewDataBinding.<BkeActivityFacialUserInfoBinding>inflateInternal(inflater, R.layout.bke_activity_facial_user_info, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static BkeActivityFacialUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<BkeActivityFacialUserInfoBinding>inflateInternal(inflater, R.layout.bke_activity_facial_user_info, null, false, component);
  }

  public static BkeActivityFacialUserInfoBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout instead of inflating a new one, passing a
    // null component.
    return bind(view, null);
  }

  @Deprecated
  public static BkeActivityFacialUserInfoBinding bind(@NonNull View view,
      Object component) {
    return (BkeActivityFacialUserInfoBinding)bind(component, view, R.layout.bke_activity_facial_user_info);
  }
}
