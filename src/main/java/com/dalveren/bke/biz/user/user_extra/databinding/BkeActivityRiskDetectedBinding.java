/*
 * Abstract binding for the risk-detected screen. It exposes the thirteen views of that layout as
 * non-null fields, holds the RiskUIData and RiskDetectedViewModel variables, and offers static
 * factories that inflate or bind the layout and cast the result. The concrete subclass supplies
 * the views through the constructor and implements both setters, which decide when the screen is
 * redrawn.
 */
package com.dalveren.bke.biz.user.user_extra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalveren.bke.biz.user.risk.bean.RiskUIData;
import com.dalveren.bke.biz.user.viewmodel.RiskDetectedViewModel;
import com.dalveren.bke.sdk.combine.R;

public abstract class BkeActivityRiskDetectedBinding extends ViewDataBinding {

  /**
   * Holds the texts and the screen-share switch that the subclass writes into the views. It is
   * null until setData runs.
   */
  protected RiskUIData mData;

  /**
   * Null until setViewModel runs.
   */
  protected RiskDetectedViewModel mViewModel;

  @NonNull
  public final Button btnOptionBottom;

  @NonNull
  public final Button btnOptionTop;

  @NonNull
  public final ImageView ivCross;

  @NonNull
  public final ImageView ivLock;

  /**
   * Typed as a plain View, so only View methods can be called on it.
   */
  @NonNull
  public final View line;

  /**
   * The subclass shows or hides this container, always in the opposite state to tvDescContactCs.
   */
  @NonNull
  public final LinearLayout lvAppList;

  @NonNull
  public final TextView tvDescContactCs;

  @NonNull
  public final TextView tvDescLearnMore;

  @NonNull
  public final TextView tvDescSafeguard;

  @NonNull
  public final TextView tvDescTurnOffAcc;

  @NonNull
  public final TextView tvDescTurnOffWifi;

  @NonNull
  public final TextView tvDescUninstallMalware;

  @NonNull
  public final TextView tvExplainMalware;

  /**
   * Parameters follow field-name order, not layout order, so the subclass must pass each view in
   * exactly this position. _localFieldCount is passed straight through to ViewDataBinding.
   */
  public BkeActivityRiskDetectedBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnOptionBottom, Button btnOptionTop, ImageView ivCross,
      ImageView ivLock, View line, LinearLayout lvAppList, TextView tvDescContactCs,
      TextView tvDescLearnMore, TextView tvDescSafeguard, TextView tvDescTurnOffAcc,
      TextView tvDescTurnOffWifi, TextView tvDescUninstallMalware, TextView tvExplainMalware) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOptionBottom = btnOptionBottom;
    this.btnOptionTop = btnOptionTop;
    this.ivCross = ivCross;
    this.ivLock = ivLock;
    this.line = line;
    this.lvAppList = lvAppList;
    this.tvDescContactCs = tvDescContactCs;
    this.tvDescLearnMore = tvDescLearnMore;
    this.tvDescSafeguard = tvDescSafeguard;
    this.tvDescTurnOffAcc = tvDescTurnOffAcc;
    this.tvDescTurnOffWifi = tvDescTurnOffWifi;
    this.tvDescUninstallMalware = tvDescUninstallMalware;
    this.tvExplainMalware = tvExplainMalware;
  }

  /**
   * The subclass's version also marks the data dirty and requests a rebind, so calling it updates
   * the views.
   */
  public abstract void setData(RiskUIData data);

  public RiskUIData getData() {
    return mData;
  }

  public abstract void setViewModel(RiskDetectedViewModel viewModel);

  public RiskDetectedViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Passes a null component on to the deprecated four-argument overload.
   */
  @NonNull
  public static BkeActivityRiskDetectedBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    int unused = DataBindingUtil.a;
    return inflate(inflater, root, attachToRoot, null);
  }

  /**
   * Inflates with no parent and without attaching.
   */
  @NonNull
  public static BkeActivityRiskDetectedBinding inflate(@NonNull LayoutInflater inflater) {
    int unused = DataBindingUtil.a;
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static BkeActivityRiskDetectedBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The cast relies on the binding created for this layout id being of this type.
    return (BkeActivityRiskDetectedBinding) ViewDataBinding.inflateInternal(inflater, R.layout.bke_activity_risk_detected, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static BkeActivityRiskDetectedBinding inflate(@NonNull LayoutInflater inflater,
      Object component) {
    return (BkeActivityRiskDetectedBinding) ViewDataBinding.inflateInternal(inflater, R.layout.bke_activity_risk_detected, null, false, component);
  }

  /**
   * The view passed in must be the root of the risk-detected layout.
   */
  public static BkeActivityRiskDetectedBinding bind(@NonNull View view) {
    int unused = DataBindingUtil.a;
    return bind(view, null);
  }

  @Deprecated
  public static BkeActivityRiskDetectedBinding bind(@NonNull View view,
      Object component) {
    return (BkeActivityRiskDetectedBinding)ViewDataBinding.bind(component, view, R.layout.bke_activity_risk_detected);
  }
}
