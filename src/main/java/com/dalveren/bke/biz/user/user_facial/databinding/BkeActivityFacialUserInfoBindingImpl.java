/*
 * Implements two-way binding between the facial user-info form and FacialUserInfoViewModel.
 * Changes are recorded as bits in mDirtyFlags: setViewModel, invalidateAll and the
 * observable-field callbacks routed through onFieldChange only set bits and request a rebind.
 * executeBindings later reads the bits, re-registers the observed fields and pushes their values
 * into the views. The reverse direction runs through two InverseBindingListener objects that copy
 * edit-text contents into viewModel.fullName and viewModel.nikNumber. TextWatchers held by the
 * view model are swapped onto the edit texts, one per field.
 */
package com.dalveren.bke.biz.user.user_facial.databinding;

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

import com.dalveren.bke.biz.user.user_facial.BR;
import com.dalveren.bke.biz.user.viewmodel.FacialUserInfoViewModel;
import com.dalveren.bke.bizbase.basecommon.databinding.BkeBizToolbarBinding;
import com.dalveren.bke.sdk.combine.R;

public class BkeActivityFacialUserInfoBindingImpl extends BkeActivityFacialUserInfoBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Maps view ids to slots 5 to 12 of the 13-slot bindings array. The lower slots are filled by
   * mapBindings without this table.
   */
  private static final SparseIntArray sViewsWithIds;

  /**
   * Binding for the toolbar view found in slot 4, or null when that slot is empty.
   */
  private final BkeBizToolbarBinding mboundView0;

  @NonNull
  private final RelativeLayout mboundView01;

  /**
   * Copies edFullName's text into viewModel.fullName. executeBindings attaches it to the view only
   * on a pass that carries bit 0x40.
   */
  private InverseBindingListener edFullNameandroidTextAttrChanged;

  private InverseBindingListener edNikNumberandroidTextAttrChanged;

  /**
   * The watcher from viewModel.fullNameObservableField now attached to edFullName, kept so it can
   * be removed before a replacement goes on.
   */
  private TextWatcher mOldFullNameWatcher;

  private TextWatcher mOldNikNumberWatcher;

  /**
   * Pending-change bits: 0x1 idTypeName, 0x2 nikNumberObservableField, 0x4 fullName, 0x8
   * nikNumber, 0x10 fullNameObservableField, 0x20 the view model itself, 0x40 full invalidation.
   * Outside the constructor it is accessed under synchronized(this).
   */
  private long mDirtyFlags;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ll_vrifycode_des, 5);
    sViewsWithIds.put(R.id.rl_select_id_type, 6);
    sViewsWithIds.put(R.id.tv_select_id_type_hint, 7);
    sViewsWithIds.put(R.id.iv_selection, 8);
    sViewsWithIds.put(R.id.input_container, 9);
    sViewsWithIds.put(R.id.bke_full_name, 10);
    sViewsWithIds.put(R.id.bke_nik_num, 11);
    sViewsWithIds.put(R.id.btn_start_facial_verification, 12);
  }

  public BkeActivityFacialUserInfoBindingImpl(DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Locates the bound views in root into a 13-slot array, then hands that array to the private
    // constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  private BkeActivityFacialUserInfoBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Passes 5 as the local field count, one per field that executeBindings registers with
    // updateRegistration (ids 0 to 4).
    super(bindingComponent, root, 5
        , (com.dalveren.bke.lib.commonui.widget.textinput.BkeTextInputLayout) bindings[10]
        , (com.dalveren.bke.lib.commonui.widget.textinput.BkeTextInputLayout) bindings[11]
        , (android.widget.Button) bindings[12]
        , (com.dalveren.bke.lib.commonui.widget.edittext.DBTextInputEditText) bindings[2]
        , (com.google.android.material.textfield.TextInputEditText) bindings[3]
        , (android.widget.FrameLayout) bindings[9]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.RelativeLayout) bindings[6]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[7]
        );
    this.edFullNameandroidTextAttrChanged = new InverseBindingListener() {
      @Override
      public void onChange() {
        // Runs on each user edit. The model is written only when both the view model and its
        // fullName field exist, so edits made before setViewModel reach no model.
        String fullNAme = TextViewBindingAdapter.getTextString(edFullName);
        FacialUserInfoViewModel viewModel = mViewModel;
        if ((viewModel != null) && viewModel.fullName != null) {
          viewModel.fullName.set(fullNAme);
        }
      }
    };
    this.edNikNumberandroidTextAttrChanged = new InverseBindingListener() {
      @Override
      public void onChange() {
        String nikNumTxt = TextViewBindingAdapter.getTextString(edNikNumber);
        FacialUserInfoViewModel viewModel = mViewModel;
        if ((viewModel != null) && viewModel.nikNumber != null) {
          viewModel.nikNumber.set(nikNumTxt);
        }
      }
    };
    // The invalidateAll call at the end of this constructor overwrites this value, because it
    // assigns 0x40 rather than OR-ing it in.
    this.mDirtyFlags = -1L;
    // Clears the binding tags on the views that mapBindings located by tag.
    this.edFullName.setTag(null);
    this.edNikNumber.setTag(null);
    // the included toolbar layout may be missing
    Object toolbarView = bindings[4];
    this.mboundView0 = toolbarView != null ? BkeBizToolbarBinding.bind((View) toolbarView) : null;
    this.mboundView01 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView01.setTag(null);
    this.tvIdType.setTag(null);
    // Stores this binding on root so that a later bind on the same view can find it.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs. 0x40 falls inside every mask tested in executeBindings, so one
        // pass re-reads all five fields and also installs the inverse text listeners, which only
        // 0x40 triggers.
        mDirtyFlags = 0x40L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any set bit counts as pending, including one a callback sets after executeBindings took
        // its snapshot.
        if (mDirtyFlags != 0) {
            return true;
        }
        return false;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Returns false for any other id, telling the caller this layout has no such variable.
    if (BR.viewModel == variableId) {
      setViewModel((com.dalveren.bke.biz.user.viewmodel.FacialUserInfoViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(FacialUserInfoViewModel ViewModel) {
    // The field is written before the bit is set, so a rebind that starts afterwards reads the new
    // model. Bit 0x20 is in every field mask, so all five fields are re-read from the new model
    // and re-registered, which moves observation off the old one. The inverse listeners are not
    // reinstalled, because that needs 0x40.
    this.mViewModel = ViewModel;
    synchronized(this) {
        mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the index passed to updateRegistration: 0 idTypeName, 1
    // nikNumberObservableField, 2 fullName, 3 nikNumber, 4 fullNameObservableField. Returning true
    // tells the base class to schedule a rebind.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelIdTypeName((ObservableField<String>) object, fieldId);
      case 1 :
        return onChangeViewModelNikNumberObservableField((ObservableField<TextWatcher>) object, fieldId);
      case 2 :
        return onChangeViewModelFullName((ObservableField<String>) object, fieldId);
      case 3 :
        return onChangeViewModelNikNumber((ObservableField<String>) object, fieldId);
      case 4 :
        return onChangeViewModelFullNameObservableField((ObservableField<TextWatcher>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelIdTypeName(ObservableField<String> ViewModelIdTypeName, int fieldId) {
    // Only a whole-field notification marks the bit, and ObservableField.set sends it as BR._all.
    // Any other fieldId is ignored and returns false. The four handlers below follow the same
    // rule, each with its own bit.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelNikNumberObservableField(ObservableField<TextWatcher> ViewModelNikNumberObservableField, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelFullName(ObservableField<String> ViewModelFullName, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelNikNumber(ObservableField<String> ViewModelNikNumber, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelFullNameObservableField(ObservableField<TextWatcher> ViewModelFullNameObservableField, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Takes and clears the flags in one locked step. A change that lands while the views are being
    // updated sets a fresh bit and gets its own pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String viewModelIdTypeNameGet = null;
    android.text.TextWatcher viewModelNikNumberObservableFieldGet = null;
    java.lang.String viewModelFullNameGet = null;
    java.lang.String edNikNumberandroidTextViewModelNikNumberGet = null;
    android.text.TextWatcher edFullNameandroidTextViewModelFullNameObservableFieldGet = null;
    ObservableField<java.lang.String> viewModelFullName = null;
    ObservableField<java.lang.String> viewModelIdTypeName = null;
    ObservableField<java.lang.String> viewModelNikNumber = null;
    ObservableField<android.text.TextWatcher> viewModelFullNameObservableField = null;
    ObservableField<android.text.TextWatcher> viewModelNikNumberObservableField = null;

    com.dalveren.bke.biz.user.viewmodel.FacialUserInfoViewModel viewModel = mViewModel;

    // 0x7f covers every bit. When none is set, no field is read, and every view block below is
    // skipped too, since their masks are subsets.
    if ((dirtyFlags & 0x7fL) != 0) {


        // Example: setViewModel leaves 0x20, and 0x20 & 0x61 is nonzero, so idTypeName is read
        // here. A change to idTypeName alone leaves 0x1, which matches this mask and no other
        // field mask.
        if ((dirtyFlags & 0x61L) != 0) {

                if (viewModel != null) {
                    // read viewModel.idTypeName
                    viewModelIdTypeName = viewModel.idTypeName;
                }
                // Runs even when the field is null, so observation of an earlier field object is
                // dropped. When the model holds a new field object, observation moves to it.
                updateRegistration(0, viewModelIdTypeName);


                if (viewModelIdTypeName != null) {
                    // read viewModel.idTypeName.get()
                    viewModelIdTypeNameGet = viewModelIdTypeName.get();
                }
        }
        if ((dirtyFlags & 0x62L) != 0) {


                if (viewModel != null) {
                    // read viewModel.nikNumberObservableField
                    viewModelNikNumberObservableField = viewModel.nikNumberObservableField;
                }
                updateRegistration(1, viewModelNikNumberObservableField);


                if (viewModelNikNumberObservableField != null) {
                    // read viewModel.nikNumberObservableField.get()
                    viewModelNikNumberObservableFieldGet = viewModelNikNumberObservableField.get();
                }
        }
        if ((dirtyFlags & 0x64L) != 0) {


                if (viewModel != null) {
                    // read viewModel.fullName
                    viewModelFullName = viewModel.fullName;
                }
                updateRegistration(2, viewModelFullName);


                if (viewModelFullName != null) {
                    // read viewModel.fullName.get()
                    viewModelFullNameGet = viewModelFullName.get();
                }
        }
        if ((dirtyFlags & 0x68L) != 0) {


                if (viewModel != null) {
                    // read viewModel.nikNumber
                    viewModelNikNumber = viewModel.nikNumber;
                }
                updateRegistration(3, viewModelNikNumber);


                if (viewModelNikNumber != null) {
                    // read viewModel.nikNumber.get()
                    edNikNumberandroidTextViewModelNikNumberGet = viewModelNikNumber.get();
                }
        }
        if ((dirtyFlags & 0x70L) != 0) {


                if (viewModel != null) {
                    // read viewModel.fullNameObservableField
                    viewModelFullNameObservableField = viewModel.fullNameObservableField;
                }
                updateRegistration(4, viewModelFullNameObservableField);


                if (viewModelFullNameObservableField != null) {
                    // read viewModel.fullNameObservableField.get()
                    edFullNameandroidTextViewModelFullNameObservableFieldGet = viewModelFullNameObservableField.get();
                }
        }
    }
    if ((0x64L & dirtyFlags) != 0) {
        // TextViewBindingAdapter.setText leaves the view untouched when its text already equals
        // the value. That stops the model-to-view-to-model round trip through the inverse listener
        // from repeating.
        TextViewBindingAdapter.setText(this.edFullName, viewModelFullNameGet);
    }
    if ((0x70L & dirtyFlags) != 0) {
        // Removing the old watcher first keeps at most one model-supplied watcher on edFullName. A
        // null new value only detaches the old watcher.
        if (mOldFullNameWatcher != null) {
            this.edFullName.removeTextChangedListener(mOldFullNameWatcher);
        }
        mOldFullNameWatcher = edFullNameandroidTextViewModelFullNameObservableFieldGet;
        if (mOldFullNameWatcher != null) {
            this.edFullName.addTextChangedListener(mOldFullNameWatcher);
        }
    }
    if ((0x40L & dirtyFlags) != 0) {
        // With null before, on and after callbacks, only the inverse listener is attached, and it
        // copies each edit into the model.
        TextViewBindingAdapter.setTextWatcher(this.edFullName, null, null, null, edFullNameandroidTextAttrChanged);
        TextViewBindingAdapter.setTextWatcher(this.edNikNumber, null, null, null, edNikNumberandroidTextAttrChanged);
    }
    if ((0x68L & dirtyFlags) != 0) {
        TextViewBindingAdapter.setText(this.edNikNumber, edNikNumberandroidTextViewModelNikNumberGet);
    }
    if ((0x62L & dirtyFlags) != 0) {
        if (mOldNikNumberWatcher != null) {
            this.edNikNumber.removeTextChangedListener(mOldNikNumberWatcher);
        }
        mOldNikNumberWatcher = viewModelNikNumberObservableFieldGet;
        if (mOldNikNumberWatcher != null) {
            this.edNikNumber.addTextChangedListener(mOldNikNumberWatcher);
        }
    }
    if ((dirtyFlags & 0x61L) != 0) {
        // idTypeName flows only into tvIdType. No inverse listener exists for it, so nothing typed
        // there returns to the model.
        TextViewBindingAdapter.setText(this.tvIdType, viewModelIdTypeNameGet);
    }
  }
}
