/*
 * Connects the one-time-password screen's views to an OneTimePasswordViewModel and keeps them in
 * step in both directions. Setting the model or changing one of its three observable fields sets a
 * bit in mDirtyFlags and requests a rebind. executeBindings then takes those bits and updates only
 * the views that depend on them: the reset button's enabled state, the password text, and an extra
 * TextWatcher taken from the model. Edits typed into the password field flow back into
 * viewModel.password through an inverse listener, which is attached once on a full invalidation.
 */
package com.dalveren.bke.biz.user.user_updatepwd.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dalveren.bke.biz.user.user_updatepwd.BR;
import com.dalveren.bke.biz.user.viewmodel.OneTimePasswordViewModel;
import com.dalveren.bke.bizbase.basecommon.databinding.BkeBizToolbarBinding;

public class BkeActivityOneTimePasswordBindingImpl extends BkeActivityOneTimePasswordBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Views that have no binding expression are found by id and stored at indices 4 to 9 of the
   * bindings array. Indices 0 to 3 hold the root, the password field, the button and the included
   * toolbar.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(com.dalveren.bke.sdk.combine.R.id.rl_root_one_time_password, 4);
    sViewsWithIds.put(com.dalveren.bke.sdk.combine.R.id.logo_bank_bke, 5);
    sViewsWithIds.put(com.dalveren.bke.sdk.combine.R.id.tv_one_time_title, 6);
    sViewsWithIds.put(com.dalveren.bke.sdk.combine.R.id.tv_one_time_sub_title, 7);
    sViewsWithIds.put(com.dalveren.bke.sdk.combine.R.id.pwd_container, 8);
    sViewsWithIds.put(com.dalveren.bke.sdk.combine.R.id.bke_pwd, 9);
  }
  // views
  private final BkeBizToolbarBinding mboundView0;
  @NonNull
  private final RelativeLayout mboundView01;
  // Inverse Binding Event Handlers
  private InverseBindingListener etOneTimePasswordandroidTextAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of viewModel.password.get()
      //         is viewModel.password.set((java.lang.String) callbackArg_0)
      java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(etOneTimePassword);
      // localize variables for thread safety
      // viewModel
      OneTimePasswordViewModel viewModel = mViewModel;
      // viewModel.password
      ObservableField<java.lang.String> viewModelPassword = null;
      // viewModel != null
      boolean viewModelJavaLangObjectNull = false;
      // viewModel.password != null
      boolean viewModelPasswordJavaLangObjectNull = false;



      viewModelJavaLangObjectNull = (viewModel) != (null);
      if (viewModelJavaLangObjectNull) {


        viewModelPassword = viewModel.password;

        viewModelPasswordJavaLangObjectNull = (viewModelPassword) != (null);
        if (viewModelPasswordJavaLangObjectNull) {




          viewModelPassword.set(((java.lang.String) (callbackArg_0)));
        }
      }
    }
  };

  // General
  private long mDirtyFlags = -1L;

  // The watcher currently attached to etOneTimePassword, so it can be detached when replaced.
  private android.text.TextWatcher mBoundPasswordWatcher;

  public BkeActivityOneTimePasswordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Ten slots cover indices 0 to 9, the highest index used in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private BkeActivityOneTimePasswordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Three local fields match registration slots 0, 1 and 2, which onFieldChange dispatches on.
    super(bindingComponent, root, 3
        , (com.dalveren.bke.lib.commonui.widget.textinput.BkeTextInputLayout) bindings[9]
        , (android.widget.Button) bindings[2]
        , (com.dalveren.bke.lib.commonui.widget.edittext.DBTextInputEditText) bindings[1]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.FrameLayout) bindings[8]
        , (android.widget.RelativeLayout) bindings[4]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[6]
        );
    // The binding tags used to find these views are cleared once the views have been mapped.
    this.btnResetPassword.setTag(null);
    this.etOneTimePassword.setTag(null);
    this.mboundView0 = (bindings[3] != null) ? BkeBizToolbarBinding.bind((android.view.View) bindings[3]) : null;
    this.mboundView01 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView01.setTag(null);
    // The root tag lets a later bind or getBinding call on the root find this instance again.
    setRootTag(root);
    // Forces the first pass to write every binding.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs. 0x10 alone matches every mask in executeBindings, so the next
        // pass is a full one.
        mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Returns false for any other id, so callers can tell that the variable does not belong to
    // this layout.
    if (BR.viewModel == variableId) {
      setViewModel((OneTimePasswordViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable OneTimePasswordViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Bit 0x8 is in the masks 0x19, 0x1a and 0x1c, so a new model re-reads all three fields and
      // re-registers their listeners.
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot numbers match the first argument given to updateRegistration in executeBindings. The
    // casts depend on that pairing.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelResetPassword((ObservableField<java.lang.Boolean>) object, fieldId);
      case 1 :
        return onChangeViewModelPasswordObservableField((ObservableField<android.text.TextWatcher>) object, fieldId);
      case 2 :
        return onChangeViewModelPassword((ObservableField<java.lang.String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelResetPassword(ObservableField<java.lang.Boolean> ViewModelResetPassword, int fieldId) {
    // Only a whole-object change (BR._all) sets the bit. Returning true tells the base class the
    // binding is dirty and a rebind is due.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelPasswordObservableField(ObservableField<android.text.TextWatcher> ViewModelPasswordObservableField, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelPassword(ObservableField<java.lang.String> ViewModelPassword, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    // The flags are copied and cleared under the lock. A change that arrives during the pass sets
    // new bits and is handled by a later pass, not lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean viewModelResetPasswordGet = false;
    com.dalveren.bke.biz.user.viewmodel.OneTimePasswordViewModel viewModel = mViewModel;
    android.text.TextWatcher viewModelPasswordObservableFieldGet = null;
    java.lang.String viewModelPasswordGet = null;

    if ((dirtyFlags & 0x1fL) != 0) {


        // 0x19 is 0x10, 0x8 and 0x1. Example: a change only to reset_password leaves 0x1, and 0x1
        // & 0x19 is nonzero, so only this block and the button update run.
        if ((dirtyFlags & 0x19L) != 0) {
                    ObservableField<java.lang.Boolean> viewModelResetPassword = null;
                    // read viewModel.reset_password.get()
                    viewModelResetPassword = (viewModel != null) ? viewModel.reset_password : null;

                    // Moves the slot 0 listener to the current observable. A null observable
                    // simply stops listening on that slot.
                    updateRegistration(0, viewModelResetPassword);


                    // read viewModel.reset_password.get()
                    viewModelResetPasswordGet = ViewDataBinding.safeUnbox(viewModelResetPassword != null ? viewModelResetPassword.get() : null);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
                    ObservableField<android.text.TextWatcher> viewModelPasswordObservableField = null;
                    // read viewModel.passwordObservableField.get()
                    viewModelPasswordObservableField = (viewModel != null) ? viewModel.passwordObservableField : null;

                    // Moves the slot 1 listener to the current observable. A null observable stops
                    // listening on that slot.
                    updateRegistration(1, viewModelPasswordObservableField);


                    // read viewModel.passwordObservableField.get()
                    viewModelPasswordObservableFieldGet = viewModelPasswordObservableField != null ? viewModelPasswordObservableField.get() : null;
        }
        if ((dirtyFlags & 0x1cL) != 0) {
                    ObservableField<java.lang.String> viewModelPassword = null;
                    // read viewModel.password.get()
                    viewModelPassword = (viewModel != null) ? viewModel.password : null;

                    // Moves the slot 2 listener to the current observable. A null observable stops
                    // listening on that slot.
                    updateRegistration(2, viewModelPassword);


                    // read viewModel.password.get()
                    viewModelPasswordGet = viewModelPassword != null ? viewModelPassword.get() : null;
        }
    }
    if ((dirtyFlags & 0x19L) != 0) {
        this.btnResetPassword.setEnabled(viewModelResetPasswordGet);
    }
    if ((dirtyFlags & 0x1cL) != 0) {
        TextViewBindingAdapter.setText(this.etOneTimePassword, viewModelPasswordGet);
    }
    if ((dirtyFlags & 0x1aL) != 0) {
        // The previous model watcher is removed before the new one is added, so replacing it never
        // leaves both attached. A null value leaves none attached.
        this.etOneTimePassword.removeTextChangedListener(mBoundPasswordWatcher);
        mBoundPasswordWatcher = viewModelPasswordObservableFieldGet;
        if (viewModelPasswordObservableFieldGet != null) {
            this.etOneTimePassword.addTextChangedListener(viewModelPasswordObservableFieldGet);
        }
    }
    if ((dirtyFlags & 0x10L) != 0) {
        // Bit 0x10 is only set by invalidateAll, so the inverse listener is installed on the first
        // pass after construction and on each later full invalidation.
        TextViewBindingAdapter.setTextWatcher(this.etOneTimePassword, null, null, null, etOneTimePasswordandroidTextAttrChanged);
    }
  }
}
