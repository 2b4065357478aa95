/*
 * Concrete binding for the PDF layout. It splits the inflated tree into slot 0 for the
 * RelativeLayout root, slot 1 for the toolbar view and slot 2 for the PDFView, wraps the toolbar
 * in its own binding, and tracks whether a rebind is pending. No view is written from the view
 * model, so executeBindings only clears the pending state.
 */
package com.dalveren.bke.biz.user.user_extra.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveren.bke.biz.user.user_extra.BR;
import com.dalveren.bke.biz.user.viewmodel.PdfViewModel;
import com.dalveren.bke.bizbase.basecommon.databinding.BkeBizToolbarBinding;
import com.dalveren.bke.lib.commonui.widget.PDFView;
import com.dalveren.bke.sdk.combine.R;

public class BkeActivityPdfBindingImpl extends BkeActivityPdfBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Places wv_pdf in slot 2 of the array passed to the private constructor.
   */
  private static final SparseIntArray sViewsWithIds;

  @NonNull
  private final RelativeLayout boundRoot;

  private final BkeBizToolbarBinding boundToolbar;

  /**
   * Starts with every bit set; the constructor's call to invalidateAll replaces this with 0x2.
   */
  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.wv_pdf, 2);
  }

  public BkeActivityPdfBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private BkeActivityPdfBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (PDFView) bindings[2]
        );
    // The toolbar slot may be empty, and in that case boundToolbar stays null.
    this.boundToolbar = bindings[1] != null ? BkeBizToolbarBinding.bind((View) bindings[1]) : null;
    this.boundRoot = (RelativeLayout) bindings[0];
    // Clears the tag used to find this view during mapping; setRootTag then registers this binding
    // on the root.
    this.boundRoot.setTag(null);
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
        // Stays true from invalidateAll until executeBindings resets the flags to 0.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Any other id returns false. A value of the wrong type throws ClassCastException at the cast.
    if (BR.viewModel == variableId) {
      setViewModel((PdfViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(PdfViewModel ViewModel) {
    // Sets no dirty bit and requests no rebind, since no view reads the model.
    this.mViewModel = ViewModel;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
