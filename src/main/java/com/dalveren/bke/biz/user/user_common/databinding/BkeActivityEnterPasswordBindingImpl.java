/*
 * Concrete binding for the enter-password screen that keeps the password EditText and the
 * PasswordViewModel in step in both directions. Changes arrive as dirty bits: setViewModel, the
 * two observable fields (through onFieldChange) and invalidateAll each set a bit and request a
 * rebind. executeBindings later reads and clears those bits and updates only what they cover. Text
 * the user types flows back through etPasswordandroidTextAttrChanged into viewModel.password. A
 * TextWatcher held in viewModel.passwordObservableField is attached to the EditText and swapped
 * whenever that field changes.
 */
package com.dalveren.bke.biz.user.user_common.databinding;

import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dalveren.bke.biz.user.user_common.BR;
import com.dalveren.bke.biz.user.viewmodel.PasswordViewModel;
import com.dalveren.bke.bizbase.basecommon.databinding.BkeBizToolbarBinding;
import com.dalveren.bke.sdk.combine.R;

public class BkeActivityEnterPasswordBindingImpl extends BkeActivityEnterPasswordBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Maps view ids to their slot in the bindings array that mapBindings fills. Slots 0 to 2, which
   * hold the root, the password field and the toolbar view, are not listed here.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.top_container, 3);
    sViewsWithIds.put(R.id.logo_bank_bke, 4);
    sViewsWithIds.put(R.id.tv_enter_password_title, 5);
    sViewsWithIds.put(R.id.tv_enter_password_desc, 6);
    sViewsWithIds.put(R.id.tv_forgot, 7);
    sViewsWithIds.put(R.id.pwd_container, 8);
    sViewsWithIds.put(R.id.bke_pwd, 9);
    sViewsWithIds.put(R.id.btn_set_password, 10);
  }

  @NonNull
  private final RelativeLayout mboundView01;

  private final BkeBizToolbarBinding mboundView0;

  /**
   * Runs when the EditText's text changes and copies the text into viewModel.password; it does
   * nothing if the view model or that field is null.
   */
  private InverseBindingListener etPasswordandroidTextAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      String etPasswordandroidText = TextViewBindingAdapter.getTextString(etPassword);
      PasswordViewModel viewModel = mViewModel;
      boolean viewModelJavaLangObjectNull = false;
      viewModelJavaLangObjectNull = (viewModel) != (null);
      if (viewModelJavaLangObjectNull) {
        ObservableField<String> viewModelPassword = viewModel.password;

        boolean viewModelPasswordJavaLangObjectNull = false;
        viewModelPasswordJavaLangObjectNull = (viewModelPassword) != (null);
        if (viewModelPasswordJavaLangObjectNull) {
          viewModelPassword.set((String) etPasswordandroidText);
        }
      }
    }
  };

  // Bits: 0x1 passwordObservableField, 0x2 password, 0x4 viewModel, 0x8 initial bind
  private long mDirtyFlags = -1L;

  // The watcher currently attached to etPassword, so it can be detached when replaced.
  private TextWatcher mBoundPasswordWatcher;

  public BkeActivityEnterPasswordBindingImpl(DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 11 is the number of binding slots, indices 0 to 10.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private BkeActivityEnterPasswordBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // There are 2 local observable slots, 0 for passwordObservableField and 1 for password,
    // matching the updateRegistration calls in executeBindings.
    super(bindingComponent, root, 2
        , (com.dalveren.bke.lib.commonui.widget.textinput.BkeTextInputLayout) bindings[9]
        , (android.widget.Button) bindings[10]
        , (com.dalveren.bke.lib.commonui.widget.edittext.DBTextInputEditText) bindings[1]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.FrameLayout) bindings[8]
        , (android.widget.RelativeLayout) bindings[3]
        , (android.widget.TextView) bindings[6]
        , (com.dalveren.bke.lib.commonui.widget.AutoFitSizeTextView) bindings[5]
        , (android.widget.TextView) bindings[7]
        );
    // Clears the tag that let mapBindings find this view.
    this.etPassword.setTag(null);
    // The toolbar is bound only when its view was found during mapping.
    this.mboundView0 = bindings[2] != null ? BkeBizToolbarBinding.bind((android.view.View) bindings[2]) : null;
    this.mboundView01 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView01.setTag(null);
    // Records this binding on the root view so the binding can later be looked up from that view.
    setRootTag(root);
    // Schedules the first executeBindings with the initial-bind bit set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Replaces the -1 start value with just 0x8. Because both 0xd and 0xe contain 0x8, the first
      // pass reads both fields and also attaches the inverse text listener.
      mDirtyFlags = 8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Returns true while any bit is set, including the initial-bind bit before the first pass.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Any other id returns false, so the caller knows this layout has no such variable.
    if (BR.viewModel == variableId) {
      setViewModel((com.dalveren.bke.biz.user.viewmodel.PasswordViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(com.dalveren.bke.biz.user.viewmodel.PasswordViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // 0x4 is in both 0xd and 0xe, so a new view model re-reads and re-registers both fields but
      // does not attach the inverse listener again.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // The slot numbers match updateRegistration(0, ...) and updateRegistration(1, ...) in
        // executeBindings.
        return onChangeViewModelPasswordObservableField((ObservableField<TextWatcher>) object, fieldId);
      case 1 :
        return onChangeViewModelPassword((ObservableField<String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelPasswordObservableField(ObservableField<TextWatcher> ViewModelPasswordObservableField, int fieldId) {
    // Only the whole-object change id marks the slot dirty, and ObservableField.set reports its
    // change with that id; any other property id returns false.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelPassword(ObservableField<String> ViewModelPassword, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Takes a snapshot and clears the flags under the lock, so changes that arrive during this
      // pass set fresh bits and get their own rebind.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String viewModelPasswordGet = null;
    com.dalveren.bke.biz.user.viewmodel.PasswordViewModel viewModel = mViewModel;
    androidx.databinding.ObservableField<java.lang.String> viewModelPassword = null;
    android.text.TextWatcher viewModelPasswordObservableFieldGet = null;
    androidx.databinding.ObservableField<android.text.TextWatcher> viewModelPasswordObservableField = null;

    if ((dirtyFlags & 0xfL) != 0) {


        // 0xd covers 0x1, 0x4 and 0x8, meaning the watcher field changed, the view model changed,
        // or this is the first bind.
        if ((dirtyFlags & 0xdL) != 0) {
              // read viewModel.passwordObservableField
              viewModelPasswordObservableField = ((viewModel) != (null)) ? viewModel.passwordObservableField : null;
              // Re-registering moves the change listener from the old field object to the new one,
              // or drops it when the field is null.
              updateRegistration(0, viewModelPasswordObservableField);


              if (viewModelPasswordObservableField != null) {
                  // read viewModel.passwordObservableField.get()
                  viewModelPasswordObservableFieldGet = viewModelPasswordObservableField.get();
              }
        }
        // 0xe covers 0x2, 0x4 and 0x8. Example: a user edit written into viewModel.password sets
        // only 0x2, so this branch and the setText below run, but the watcher swap does not.
        if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    // read viewModel.password
                    viewModelPassword = viewModel.password;
                }
                updateRegistration(1, viewModelPassword);


                if (viewModelPassword != null) {
                    // read viewModel.password.get()
                    viewModelPasswordGet = viewModelPassword.get();
                }
        }
    }
    if ((dirtyFlags & 0xeL) != 0) {

        // TextViewBindingAdapter.setText skips text that has not changed, so writing back the
        // value just typed does not loop back through the inverse listener.
        TextViewBindingAdapter.setText(this.etPassword, viewModelPasswordGet);
    }
    if ((dirtyFlags & 0xdL) != 0) {

        // Detaching the previous watcher first keeps at most one watcher from this field on the
        // EditText as the field's value changes.
        this.etPassword.removeTextChangedListener(mBoundPasswordWatcher);
        mBoundPasswordWatcher = viewModelPasswordObservableFieldGet;
        if (viewModelPasswordObservableFieldGet != null) {
            this.etPassword.addTextChangedListener(viewModelPasswordObservableFieldGet);
        }
    }
    if ((dirtyFlags & 0x8L) != 0) {

        // Runs only on the initial-bind bit, so the inverse listener is attached once and
        // view-model changes do not stack more listeners.
        TextViewBindingAdapter.setTextWatcher(this.etPassword, null, null, null, etPasswordandroidTextAttrChanged);
    }
  }
}
