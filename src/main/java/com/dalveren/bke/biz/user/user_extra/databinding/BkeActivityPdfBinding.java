/*
 * Abstract binding for the PDF screen layout. It holds the PDFView of that layout and the current
 * PdfViewModel, and offers static factories that inflate or bind the layout and cast the result to
 * this type. The concrete subclass fills wvPdf through the constructor and implements
 * setViewModel.
 */
package com.dalveren.bke.biz.user.user_extra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalveren.bke.biz.user.viewmodel.PdfViewModel;
import com.dalveren.bke.lib.commonui.widget.PDFView;
import com.dalveren.bke.sdk.combine.R;

public abstract class BkeActivityPdfBinding extends ViewDataBinding {

  /**
   * Set only through the subclass's setViewModel, so getViewModel returns null until that runs.
   */
  protected PdfViewModel mViewModel;

  @NonNull
  public final PDFView wvPdf;

  public BkeActivityPdfBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  PDFView wvPdf) {
    super(_bindingComponent, _root, _localFieldCount);
    this.wvPdf = wvPdf;
  }

  public abstract void setViewModel(PdfViewModel viewModel);

  public PdfViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static BkeActivityPdfBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    int unused = DataBindingUtil.a;
    // Passes a null component, so this overload gives the same binding as the four-argument one.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static BkeActivityPdfBinding inflate(@NonNull LayoutInflater inflater) {
    int unused = DataBindingUtil.a;
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static BkeActivityPdfBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
    // The cast holds only if the binding created for this layout id is a BkeActivityPdfBinding.
    return (BkeActivityPdfBinding) ViewDataBinding.inflateInternal(inflater, R.layout.bke_activity_pdf, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static BkeActivityPdfBinding inflate(@NonNull LayoutInflater inflater,
      Object component) {
    // Inflates without a parent, so no parent layout params are applied to the root.
    return (BkeActivityPdfBinding) ViewDataBinding.inflateInternal(inflater, R.layout.bke_activity_pdf, null, false, component);
  }

  public static BkeActivityPdfBinding bind(@NonNull View view) {
    int unused = DataBindingUtil.a;
    return bind(view, null);
  }

  @Deprecated
  public static BkeActivityPdfBinding bind(@NonNull View view, Object component) {
    // The view passed in must be the root of the PDF layout.
    return (BkeActivityPdfBinding)ViewDataBinding.bind(component, view, R.layout.bke_activity_pdf);
  }
}
