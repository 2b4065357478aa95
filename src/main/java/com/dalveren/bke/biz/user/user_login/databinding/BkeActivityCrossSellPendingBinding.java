/*
 * Declares the typed view handles and the view-model slot for the cross-sell pending layout, plus
 * the static entry points that create a binding for it. Every bind and inflate overload ends in
 * ViewDataBinding.bind or inflateInternal with R.layout.bke_activity_cross_sell_pending. The
 * module's mapper then builds the concrete subclass, which fills the three view fields and
 * implements setViewModel.
 */
package com.dalveren.bke.biz.user.user_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.dalveren.bke.biz.user.crosssell.CrossSellPendingViewModel;
import com.dalveren.bke.sdk.combine.R;

public abstract class BkeActivityCrossSellPendingBinding extends ViewDataBinding {
  @NonNull
  public final Button btnGotIt;

  @NonNull
  public final ImageView ivPendingIcon;

  @NonNull
  public final TextView tvProgressTitle;

  /**
   * Written only by the subclass's setViewModel, so getViewModel returns null until that is
   * called.
   */
  protected CrossSellPendingViewModel mViewModel;

  /**
   * The views arrive already found by the subclass in the inflated tree; _localFieldCount is the
   * number of observable fields the subclass tracks.
   */
  public BkeActivityCrossSellPendingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnGotIt, ImageView ivPendingIcon, TextView tvProgressTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnGotIt = btnGotIt;
    this.ivPendingIcon = ivPendingIcon;
    this.tvProgressTitle = tvProgressTitle;
  }

  public static BkeActivityCrossSellPendingBinding bind(@NonNull View view) {
    // The view must carry this layout's root tag, or the mapper's getDataBinder throws.
    return bind(view, null);
  }

  @NonNull
  public static BkeActivityCrossSellPendingBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Passes a null component, the same as the deprecated four-argument overload with no
    // component.
    return inflate(inflater, root, attachToRoot, null);
  }

  public CrossSellPendingViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(CrossSellPendingViewModel viewModel);

  @Deprecated
  public static BkeActivityCrossSellPendingBinding bind(@NonNull View view, Object component) {
    // The cast holds because the mapper builds a BkeActivityCrossSellPendingBindingImpl for this
    // layout id.
    return (BkeActivityCrossSellPendingBinding)bind(component, view, R.layout.bke_activity_cross_sell_pending);
  }

  @Deprecated
  @NonNull
  public static BkeActivityCrossSellPendingBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return (BkeActivityCrossSellPendingBinding)inflateInternal(inflater, R.layout.bke_activity_cross_sell_pending, root, attachToRoot, component);
  }

  @NonNull
  public static BkeActivityCrossSellPendingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static BkeActivityCrossSellPendingBinding inflate(@NonNull LayoutInflater inflater,
      Object component) {
    // Inflates with no parent and no attaching, so LayoutInflater applies no parent layout params
    // to the root.
    return (BkeActivityCrossSellPendingBinding)inflateInternal(inflater, R.layout.bke_activity_cross_sell_pending, null, false, component);
  }
}
