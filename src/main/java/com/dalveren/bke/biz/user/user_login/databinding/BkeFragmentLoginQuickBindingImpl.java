package com.dalveren.bke.biz.user.user_login.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dalveren.bke.biz.user.user_login.BR;
import com.dalveren.bke.biz.user.viewmodel.login.LoginQuickViewModel;
import com.dalveren.bke.sdk.combine.R;

/**
 * password_quick is bound both ways to etPasswordQp; login_quick drives btnLoginQp's enabled
 * state, and passwordQuickObservableField supplies a TextWatcher added to etPasswordQp. Written
 * in the form of the other generated bindings of this module.
 */
public class BkeFragmentLoginQuickBindingImpl extends BkeFragmentLoginQuickBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 0 to 2 (root, etPasswordQp, btnLoginQp) are bound through tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_login_title, 3);
        sViewsWithIds.put(R.id.tv_login_sub_title, 4);
        sViewsWithIds.put(R.id.rl_verify_login_qp, 5);
        sViewsWithIds.put(R.id.bke_pwd_qp, 6);
        sViewsWithIds.put(R.id.tv_forgot_qp, 7);
        sViewsWithIds.put(R.id.iv_finger, 8);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    private long mDirtyFlags = -1L;

    // The watcher currently attached to etPasswordQp, so it can be detached when replaced.
    private android.text.TextWatcher mBoundPasswordQuickWatcher;

    private InverseBindingListener etPasswordQpandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.password_quick
            String callbackArg_0 = TextViewBindingAdapter.getTextString(etPasswordQp);
            LoginQuickViewModel viewModel = mViewModel;
            if (viewModel != null && viewModel.password_quick != null) {
                viewModel.password_quick.set(callbackArg_0);
            }
        }
    };

    public BkeFragmentLoginQuickBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private BkeFragmentLoginQuickBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
            , (com.dalveren.bke.lib.commonui.widget.textinput.BkeTextInputLayout) bindings[6]
            , (android.widget.Button) bindings[2]
            , (com.dalveren.bke.lib.commonui.widget.edittext.DBTextInputEditText) bindings[1]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.btnLoginQp.setTag(null);
        this.etPasswordQp.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (BR.viewModel == variableId) {
            setViewModel((LoginQuickViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable LoginQuickViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // 0 password_quick, 1 login_quick, 2 passwordQuickObservableField
        if (localFieldId >= 0 && localFieldId <= 2 && fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LoginQuickViewModel viewModel = mViewModel;
        ObservableField<String> viewModelPasswordQuick = null;
        String viewModelPasswordQuickGetValue = null;
        ObservableField<Boolean> viewModelLoginQuick = null;
        boolean viewModelLoginQuickGetValue = false;
        ObservableField<android.text.TextWatcher> viewModelPasswordQuickObservableField = null;
        android.text.TextWatcher viewModelPasswordQuickObservableFieldGetValue = null;

        if ((dirtyFlags & 0x19L) != 0) {
            if (viewModel != null) {
                viewModelPasswordQuick = viewModel.password_quick;
            }
            updateRegistration(0, viewModelPasswordQuick);
            if (viewModelPasswordQuick != null) {
                viewModelPasswordQuickGetValue = viewModelPasswordQuick.get();
            }
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            if (viewModel != null) {
                viewModelLoginQuick = viewModel.login_quick;
            }
            updateRegistration(1, viewModelLoginQuick);
            viewModelLoginQuickGetValue = ViewDataBinding.safeUnbox(viewModelLoginQuick != null ? viewModelLoginQuick.get() : null);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            if (viewModel != null) {
                viewModelPasswordQuickObservableField = viewModel.passwordQuickObservableField;
            }
            updateRegistration(2, viewModelPasswordQuickObservableField);
            if (viewModelPasswordQuickObservableField != null) {
                viewModelPasswordQuickObservableFieldGetValue = viewModelPasswordQuickObservableField.get();
            }
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            this.btnLoginQp.setEnabled(viewModelLoginQuickGetValue);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.etPasswordQp, viewModelPasswordQuickGetValue);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            this.etPasswordQp.removeTextChangedListener(mBoundPasswordQuickWatcher);
            mBoundPasswordQuickWatcher = viewModelPasswordQuickObservableFieldGetValue;
            if (viewModelPasswordQuickObservableFieldGetValue != null) {
                this.etPasswordQp.addTextChangedListener(viewModelPasswordQuickObservableFieldGetValue);
            }
        }
        if ((dirtyFlags & 0x10L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.etPasswordQp, null, null, null, etPasswordQpandroidTextAttrChanged);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.password_quick
        flag 1 (0x2L): viewModel.login_quick
        flag 2 (0x4L): viewModel.passwordQuickObservableField
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): invalidate all
    flag mapping end*/
}
