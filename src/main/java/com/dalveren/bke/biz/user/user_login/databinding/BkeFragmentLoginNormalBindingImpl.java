/*
 * Keeps the login form's phone and password fields and the login button in two-way sync with a
 * LoginNormalViewModel. Four observable fields of the model are registered under local ids 0 to 3.
 * A change to one of them sets its dirty bit, a new model sets 0x10, and invalidateAll sets 0x20.
 * executeBindings then takes and clears the flags, re-reads only the fields whose bits are set,
 * and pushes their values into the views. Two inverse listeners carry the user's edits back: they
 * write the edited text of etPassword and etPhoneNum into password_normal and phoneNum.
 */
package com.dalveren.bke.biz.user.user_login.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveren.bke.biz.user.user_login.BR;
import com.dalveren.bke.sdk.combine.R;

public class BkeFragmentLoginNormalBindingImpl extends BkeFragmentLoginNormalBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to bindings-array slots; slots 0 to 3 are absent because the root, the two
        // edit texts and the button are located by their binding tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_login_title, 4);
        sViewsWithIds.put(R.id.tv_login_sub_title, 5);
        sViewsWithIds.put(R.id.normal_input_container, 6);
        sViewsWithIds.put(R.id.ll_verify_login, 7);
        sViewsWithIds.put(R.id.bke_phone_num, 8);
        sViewsWithIds.put(R.id.bke_pwd, 9);
        sViewsWithIds.put(R.id.tv_forgot, 10);
    }
    /**
     * Bits follow the flag mapping at the end of the class; -1 keeps every bit set until
     * invalidateAll replaces it with 0x20.
     */
    private long mDirtyFlags = -1L;

    // The watcher currently attached to etPassword, so it can be detached when replaced.
    private android.text.TextWatcher mBoundPasswordWatcher;

    /**
     * Runs when etPassword's text changes, once executeBindings has attached it under the 0x20
     * flag. It copies the text into viewModel.password_normal and does nothing when the model or
     * that field is null.
     */
    private androidx.databinding.InverseBindingListener etPasswordandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.password_normal: writes the edited text back
            java.lang.String passwordNormalValue = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etPassword);
            // localize variables for thread safety
            // viewModel.password_normal != null
            boolean viewModelPasswordNormalJavaLangObjectNull = false;
            // viewModel.password_normal
            androidx.databinding.ObservableField<java.lang.String> viewModelPasswordNormal = null;
            // viewModel
            com.dalveren.bke.biz.user.viewmodel.login.LoginNormalViewModel viewModel = mViewModel;

            // mViewModel is read once into a local, so a concurrent setViewModel cannot swap the
            // model between the null check and the write.
            viewModelPasswordNormalJavaLangObjectNull = (viewModel) != (null);
            if (viewModelPasswordNormalJavaLangObjectNull) {

                viewModelPasswordNormal = viewModel.password_normal;

                viewModelPasswordNormalJavaLangObjectNull = (viewModelPasswordNormal) != (null);
                if (viewModelPasswordNormalJavaLangObjectNull) {

                    // Setting the observable notifies its listeners, which sets dirty bit 0x1
                    // here; the next pass pushes the same text back into etPassword.
                    viewModelPasswordNormal.set(passwordNormalValue);
                }
            }
        }
    };
    /**
     * Same write-back as the password listener, but it copies etPhoneNum's text into
     * viewModel.phoneNum.
     */
    private androidx.databinding.InverseBindingListener etPhoneNumandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.phoneNum: writes the edited text back
            java.lang.String phoneNumValue = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etPhoneNum);
            // localize variables for thread safety
            // viewModel.phoneNum != null
            boolean viewModelPhoneNumJavaLangObjectNull = false;
            // viewModel.phoneNum
            androidx.databinding.ObservableField<java.lang.String> viewModelPhoneNum = null;
            // viewModel
            com.dalveren.bke.biz.user.viewmodel.login.LoginNormalViewModel viewModel = mViewModel;

            viewModelPhoneNumJavaLangObjectNull = (viewModel) != (null);
            if (viewModelPhoneNumJavaLangObjectNull) {

                viewModelPhoneNum = viewModel.phoneNum;

                viewModelPhoneNumJavaLangObjectNull = (viewModelPhoneNum) != (null);
                if (viewModelPhoneNumJavaLangObjectNull) {

                    viewModelPhoneNum.set(phoneNumValue);
                }
            }
        }
    };

    public BkeFragmentLoginNormalBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots cover indices 0 to 10, the highest being tv_forgot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private BkeFragmentLoginNormalBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 4 reserves the registration slots 0 to 3 that executeBindings
        // fills with updateRegistration.
        super(bindingComponent, root, 4
            , (com.dalveren.bke.lib.commonui.widget.textinput.BkeTextInputLayout) bindings[8]
            , (com.dalveren.bke.lib.commonui.widget.textinput.BkeTextInputLayout) bindings[9]
            , (android.widget.Button) bindings[3]
            , (com.dalveren.bke.lib.commonui.widget.edittext.DBTextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the binding tags that mapBindings used to find the four tagged views.
        this.btnLogin.setTag(null);
        this.etPassword.setTag(null);
        this.etPhoneNum.setTag(null);
        this.rlRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the invalidate-all bit, and it is included in every mask executeBindings
                // tests. A full rebind therefore re-reads all four fields and also attaches the
                // inverse text watchers.
                mDirtyFlags = 0x20L;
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
        if (BR.viewModel == variableId) {
            setViewModel((com.dalveren.bke.biz.user.viewmodel.login.LoginNormalViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dalveren.bke.biz.user.viewmodel.login.LoginNormalViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 is part of the masks 0x31, 0x32, 0x34 and 0x38, so a new model makes
            // executeBindings re-read and re-register all four of its fields.
            mDirtyFlags |= 0x10L;
        }
        // Lets anything observing this binding's viewModel property learn of the swap before the
        // rebind runs.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration. For example, a change to
        // viewModel.login arrives as 2 and sets 0x4, and the next pass then only updates btnLogin.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPasswordNormal((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelPhoneNum((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelLogin((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelPasswordObservableField((androidx.databinding.ObservableField<android.text.TextWatcher>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPasswordNormal(androidx.databinding.ObservableField<java.lang.String> ViewModelPasswordNormal, int fieldId) {
        // Only a whole-object notification (BR._all), which an ObservableField sends on set, marks
        // the field dirty; any other property id is ignored and false is returned.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPhoneNum(androidx.databinding.ObservableField<java.lang.String> ViewModelPhoneNum, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLogin(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelLogin, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPasswordObservableField(androidx.databinding.ObservableField<android.text.TextWatcher> ViewModelPasswordObservableField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so a change that arrives during this
            // pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // read viewModel
        com.dalveren.bke.biz.user.viewmodel.login.LoginNormalViewModel viewModel = mViewModel;
        // read viewModel.phoneNum value
        java.lang.String viewModelPhoneNumGetValue = null;
        // read viewModel.login value, unboxed
        boolean viewModelLoginGetValue = false;
        // read viewModel.password_normal
        androidx.databinding.ObservableField<java.lang.String> viewModelPasswordNormal = null;
        // read viewModel.phoneNum
        androidx.databinding.ObservableField<java.lang.String> viewModelPhoneNum = null;
        // read viewModel.passwordObservableField value
        android.text.TextWatcher viewModelPasswordObservableFieldGetValue = null;
        // read viewModel.login
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelLogin = null;
        // read viewModel.password_normal value
        java.lang.String viewModelPasswordNormalGetValue = null;
        // read viewModel.passwordObservableField
        androidx.databinding.ObservableField<android.text.TextWatcher> viewModelPasswordObservableField = null;

        // 0x3f covers all six flags; if none are set, no field is read.
        if ((dirtyFlags & 0x3fL) != 0) {

            // 0x31 means password_normal, a new model or invalidate-all. For example, dirty 0x1
            // enters this branch but skips the 0x32, 0x34 and 0x38 branches.
            if ((dirtyFlags & 0x31L) != 0) {

                if (viewModel != null) {
                    viewModelPasswordNormal = viewModel.password_normal;
                }

                // Re-registers slot 0 on the current field, or unregisters it when the model or
                // field is null, so changes from a replaced model stop reaching this binding.
                updateRegistration(0, viewModelPasswordNormal);

                if (viewModelPasswordNormal != null) {
                    viewModelPasswordNormalGetValue = viewModelPasswordNormal.get();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                if (viewModel != null) {
                    viewModelPhoneNum = viewModel.phoneNum;
                }

                updateRegistration(1, viewModelPhoneNum);

                if (viewModelPhoneNum != null) {
                    viewModelPhoneNumGetValue = viewModelPhoneNum.get();
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                if (viewModel != null) {
                    viewModelLogin = viewModel.login;
                }

                updateRegistration(2, viewModelLogin);

                // safeUnbox turns a null Boolean into false, so with no model or no login value
                // the button ends up disabled.
                viewModelLoginGetValue = ViewDataBinding.safeUnbox(viewModelLogin != null ? viewModelLogin.get() : null);
            }
            if ((dirtyFlags & 0x38L) != 0) {

                if (viewModel != null) {
                    viewModelPasswordObservableField = viewModel.passwordObservableField;
                }

                updateRegistration(3, viewModelPasswordObservableField);

                if (viewModelPasswordObservableField != null) {
                    viewModelPasswordObservableFieldGetValue = viewModelPasswordObservableField.get();
                }
            }
        }
        if ((dirtyFlags & 0x34L) != 0) {
            this.btnLogin.setEnabled(viewModelLoginGetValue);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // This runs before the watcher swap below, so when both bits are dirty the previously
            // attached watcher still sees this text change and the new one does not.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPassword, viewModelPasswordNormalGetValue);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            // The previous model watcher is detached before the new one is stored, so at most one
            // watcher from the model is on etPassword at any time.
            this.etPassword.removeTextChangedListener(mBoundPasswordWatcher);
            mBoundPasswordWatcher = viewModelPasswordObservableFieldGetValue;
            if (viewModelPasswordObservableFieldGetValue != null) {
                // A null watcher only clears the old one; nothing is added.
                this.etPassword.addTextChangedListener(viewModelPasswordObservableFieldGetValue);
            }
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // Installed only on a full invalidation, which after construction comes before any
            // model-driven pass. The before and on-change callbacks are null, so only the inverse
            // listener is notified.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPassword, null, null, null, etPasswordandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPhoneNum, null, null, null, etPhoneNumandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // On the first pass this runs after the phone inverse listener was attached just
            // above, so the initial text is written back to phoneNum.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPhoneNum, viewModelPhoneNumGetValue);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.password_normal
        flag 1 (0x2L): viewModel.phoneNum
        flag 2 (0x4L): viewModel.login
        flag 3 (0x8L): viewModel.passwordObservableField
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): invalidate all
    flag mapping end*/
}
