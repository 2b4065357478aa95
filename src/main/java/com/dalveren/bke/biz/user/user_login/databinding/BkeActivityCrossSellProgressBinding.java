/*
 * Declares the typed view handles and the view-model slot for the cross-sell progress layout: a
 * bank icon, a continue button and a title text. The bind and inflate overloads all pass
 * R.layout.bke_activity_cross_sell_progress to ViewDataBinding.bind or inflateInternal. The
 * module's mapper then checks the root tag and builds the concrete subclass, which supplies the
 * views and implements setViewModel.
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

import com.dalveren.bke.biz.user.crosssell.CrossSellProgressViewModel;
import com.dalveren.bke.sdk.combine.R;

public abstract class BkeActivityCrossSellProgressBinding extends ViewDataBinding {
  @NonNull
  public final ImageView bankIcon;

  @NonNull
  public final Button btnContinueCrossSell;

  @NonNull
  public final TextView tvProgressTitle;

  /**
   * Written only by the subclass's setViewModel, so getViewModel returns null before the first
   * call.
   */
  protected CrossSellProgressViewModel mViewModel;

  /**
   * The view parameters are in alphabetical order, and the subclass passes them by position from
   * its mapped array, so reordering them breaks the casts.
   */
  public BkeActivityCrossSellProgressBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView bankIcon, Button btnContinueCrossSell,
      TextView tvProgressTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bankIcon = bankIcon;
    this.btnContinueCrossSell = btnContinueCrossSell;
    this.tvProgressTitle = tvProgressTitle;
  }

  public static BkeActivityCrossSellProgressBinding bind(@NonNull View view) {
    // The view must be tagged for this layout, or the mapper's getDataBinder throws
    // IllegalArgumentException.
    return bind(view, null);
  }

  @NonNull
  public static BkeActivityCrossSellProgressBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, null);
  }

  public CrossSellProgressViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(CrossSellProgressViewModel viewModel);

  @Deprecated
  public static BkeActivityCrossSellProgressBinding bind(@NonNull View view, Object component) {
    // The cast holds because the mapper returns a BkeActivityCrossSellProgressBindingImpl for this
    // layout id.
    return (BkeActivityCrossSellProgressBinding)bind(component, view, R.layout.bke_activity_cross_sell_progress);
  }

  @Deprecated
  @NonNull
  public static BkeActivityCrossSellProgressBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return (BkeActivityCrossSellProgressBinding)inflateInternal(inflater, R.layout.bke_activity_cross_sell_progress, root, attachToRoot, component);
  }

  @NonNull
  public static BkeActivityCrossSellProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static BkeActivityCrossSellProgressBinding inflate(@NonNull LayoutInflater inflater,
      Object component) {
    // With a null parent and attachToRoot false, the caller must add the returned root to a
    // hierarchy itself.
    return (BkeActivityCrossSellProgressBinding)inflateInternal(inflater, R.layout.bke_activity_cross_sell_progress, null, false, component);
  }
}
