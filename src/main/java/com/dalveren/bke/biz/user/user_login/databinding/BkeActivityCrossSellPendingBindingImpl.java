/*
 * Concrete binding for the cross-sell pending layout. The public constructor maps the inflated
 * tree into a four-slot array, with slot 0 as the root RelativeLayout and slots 1 to 3 as the
 * views named in sViewsWithIds, and passes them to the parent's fields. The dirty flags are
 * guarded by this object's lock, and executeBindings only clears them, applying nothing to the
 * views.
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

import com.dalveren.bke.biz.user.crosssell.CrossSellPendingViewModel;
import com.dalveren.bke.biz.user.user_login.BR;
import com.dalveren.bke.sdk.combine.R;

public class BkeActivityCrossSellPendingBindingImpl extends BkeActivityCrossSellPendingBinding  {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slot numbers must match the casts in the private constructor; for example, R.id.btn_got_it
    // maps to slot 3, which becomes btnGotIt.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_pending_icon, 1);
    sViewsWithIds.put(R.id.tv_progress_title, 2);
    sViewsWithIds.put(R.id.btn_got_it, 3);
  }
  @NonNull
  private final RelativeLayout mboundView0;
  /**
   * Starts at -1, with every bit set, and is overwritten with 0x2 by invalidateAll in the
   * constructor, so a new binding reports pending bindings until the first executeBindings sets it
   * to 0.
   */
  private long mDirtyFlags = -1L;

  public BkeActivityCrossSellPendingBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
    // 4 is the slot count: the root plus three views with ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private BkeActivityCrossSellPendingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (Button) bindings[3]
        , (ImageView) bindings[1]
        , (TextView) bindings[2]
        );
    this.mboundView0 = (RelativeLayout) bindings[0];
    // Clears the layout tag once mapping has found the views; setRootTag then records this binding
    // on the root so it can be found from the view.
    this.mboundView0.setTag(null);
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
    // Returns true only for BR.viewModel; any other id, such as BR._all, is ignored and returns
    // false, and a value of the wrong type throws ClassCastException at the cast.
    if (BR.viewModel == variableId) {
      setViewModel((CrossSellPendingViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(CrossSellPendingViewModel ViewModel) {
    // Only stores the reference; it marks nothing dirty and requests no rebind.
    this.mViewModel = ViewModel;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local field count is 0, so no observable is registered and there is never a change to
    // react to.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
