/*
 * Concrete binding for the cross-sell progress layout. The public constructor maps the tree into
 * five slots: slot 0 is the root RelativeLayout, slot 1 is the toolbar view, and slots 2 to 4 are
 * the views listed in sViewsWithIds. The toolbar gets its own BkeBizToolbarBinding when slot 1 is
 * filled. The dirty flags are kept under this object's lock, and executeBindings only clears them.
 */
package com.dalveren.bke.biz.user.user_login.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveren.bke.biz.user.crosssell.CrossSellProgressViewModel;
import com.dalveren.bke.biz.user.user_login.BR;
import com.dalveren.bke.bizbase.basecommon.databinding.BkeBizToolbarBinding;
import com.dalveren.bke.sdk.combine.R;

public class BkeActivityCrossSellProgressBindingImpl extends BkeActivityCrossSellProgressBinding  {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots start at 2 because slot 1 belongs to the toolbar; for example,
    // R.id.btn_continue_cross_sell goes to slot 4 and becomes btnContinueCrossSell.
    sViewsWithIds.put(R.id.bank_icon, 2);
    sViewsWithIds.put(R.id.tv_progress_title, 3);
    sViewsWithIds.put(R.id.btn_continue_cross_sell, 4);
  }
  /**
   * Null when mapBindings left slot 1 empty; otherwise a separate binding bound to that view.
   */
  private final BkeBizToolbarBinding mboundView0;
  @NonNull
  private final RelativeLayout mboundView01;
  /**
   * Starts with every bit set and becomes 0x2 in the constructor through invalidateAll, so
   * hasPendingBindings is true until executeBindings resets it to 0.
   */
  private long mDirtyFlags = -1L;

  public BkeActivityCrossSellProgressBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
    // 5 slots: the root, the toolbar, and three views with ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private BkeActivityCrossSellProgressBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageView) bindings[2]
        , (Button) bindings[4]
        , (TextView) bindings[3]
        );
    this.mboundView0 = (bindings[1] != null) ? BkeBizToolbarBinding.bind((View) bindings[1]) : null;
    this.mboundView01 = (RelativeLayout) bindings[0];
    // The root's layout tag is cleared once mapping is done, and setRootTag then stores this
    // binding on the root.
    this.mboundView01.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Only BR.viewModel is accepted and returns true; every other id returns false and changes
    // nothing.
    if (BR.viewModel == variableId) {
      setViewModel((CrossSellProgressViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(CrossSellProgressViewModel ViewModel) {
    // Stores the reference only; no dirty bit is set and no rebind is requested.
    this.mViewModel = ViewModel;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Always false, since a local field count of 0 means no observable was ever registered.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
