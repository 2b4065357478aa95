/*
 * Keeps the two password inputs in two-way sync with the view model's bkeEditText and
 * bkeEditText_confirm ObservableFields. In the forward direction, executeBindings reads each
 * field, registers it as local field 0 or 1 so later set calls mark it dirty, and copies its value
 * into the matching input. In the reverse direction, two InverseBindingListeners installed as text
 * watchers write each edit back into the matching field. Dirty bit 0x1 marks a change to the first
 * field, 0x2 a change to the confirm field, 0x4 a new view model and 0x8 a full invalidation, and
 * each view update runs only when its mask meets one of these bits.
 */
package com.dalveren.bke.biz.user.user_register.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dalveren.bke.biz.user.user_register.BR;
import com.dalveren.bke.biz.user.viewmodel.SetPwdViewModel;
import com.dalveren.bke.bizbase.basecommon.databinding.BkeBizToolbarBinding;
import com.dalveren.bke.sdk.combine.R;

public class BkeActivitySetpwdBindingImpl extends BkeActivitySetpwdBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The table fills slots 4 to 17. The constructor reads slot 0 as the root, 1 and 2 as the
        // two password inputs and 3 as the toolbar view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_set_pwd_title, 4);
        sViewsWithIds.put(R.id.top_container, 5);
        sViewsWithIds.put(R.id.tv_set_pwd_desc, 6);
        sViewsWithIds.put(R.id.bke_banner, 7);
        sViewsWithIds.put(R.id.iv_banner_noti, 8);
        sViewsWithIds.put(R.id.tv_banner_message, 9);
        sViewsWithIds.put(R.id.pwd_set_container, 10);
        sViewsWithIds.put(R.id.bke_pwd, 11);
        sViewsWithIds.put(R.id.bke_pwd_confirm, 12);
        sViewsWithIds.put(R.id.rl_tips_desc, 13);
        sViewsWithIds.put(R.id.iv_len_tips, 14);
        sViewsWithIds.put(R.id.rl_tips_desc2, 15);
        sViewsWithIds.put(R.id.iv_content_tips, 16);
        sViewsWithIds.put(R.id.btn_set_pwd, 17);
    }
    @NonNull
    private final RelativeLayout mboundView01;
    private final BkeBizToolbarBinding mboundView0;
    // Inverse Binding Event Handlers
    private InverseBindingListener etPasswordandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.bkeEditText.get()
            //         is viewModel.bkeEditText.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(etPassword);
            // localize variables for thread safety
            // viewModel
            SetPwdViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.bkeEditText
            ObservableField<String> viewModelBkeEditText = null;
            // viewModel.bkeEditText != null
            boolean viewModelBkeEditTextJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelBkeEditText = viewModel.bkeEditText;

                viewModelBkeEditTextJavaLangObjectNull = (viewModelBkeEditText) != (null);
                if (viewModelBkeEditTextJavaLangObjectNull) {




                    // Because this field is registered as local field 0, this set marks flag 0x1
                    // through onFieldChange and leads to a rebind that pushes the value back into
                    // etPassword.
                    viewModelBkeEditText.set(((java.lang.String) callbackArg_0));
                }
            }
        }
    };
    /**
     * Mirrors the listener above for the confirm input and bkeEditText_confirm, which is local
     * field 1 with flag 0x2.
     */
    private InverseBindingListener etPasswordConfirmandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.bkeEditText_confirm.get()
            //         is viewModel.bkeEditText_confirm.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(etPasswordConfirm);
            // localize variables for thread safety
            // viewModel
            SetPwdViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.bkeEditText_confirm != null
            boolean viewModelBkeEditTextConfirmJavaLangObjectNull = false;
            // viewModel.bkeEditText_confirm
            ObservableField<java.lang.String> viewModelBkeEditTextConfirm = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelBkeEditTextConfirm = viewModel.bkeEditText_confirm;

                viewModelBkeEditTextConfirmJavaLangObjectNull = (viewModelBkeEditTextConfirm) != (null);
                if (viewModelBkeEditTextConfirmJavaLangObjectNull) {




                    viewModelBkeEditTextConfirm.set(((java.lang.String) callbackArg_0));
                }
            }
        }
    };

    public BkeActivitySetpwdBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the size of the bindings array, covering slots 0 through 17.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private BkeActivitySetpwdBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A localFieldCount of 2 reserves the local field ids 0 and 1 that updateRegistration and
        // onFieldChange use below.
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[7]
            , (com.dalveren.bke.lib.commonui.widget.textinput.BkeTextInputLayout) bindings[11]
            , (com.dalveren.bke.lib.commonui.widget.textinput.BkeTextInputLayout) bindings[12]
            , (android.widget.Button) bindings[17]
            , (com.dalveren.bke.lib.commonui.widget.edittext.DBTextInputEditText) bindings[1]
            , (com.dalveren.bke.lib.commonui.widget.edittext.DBTextInputEditText) bindings[2]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (com.dalveren.bke.lib.commonui.widget.AutoFitSizeTextView) bindings[4]
            );
        this.etPassword.setTag(null);
        this.etPasswordConfirm.setTag(null);
        // Holds null when the layout produced no view for slot 3.
        this.mboundView0 = (bindings[3] != null) ? BkeBizToolbarBinding.bind((View) bindings[3]) : null;
        this.mboundView01 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView01.setTag(null);
        setRootTag(root);
        // Sets flag 0x8, so the first pass writes both inputs and installs both text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is part of both the 0xd and 0xe masks and is the only bit that installs the
                // watchers, so this assignment makes a pass redo everything.
                mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.dalveren.bke.biz.user.viewmodel.SetPwdViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(com.dalveren.bke.biz.user.viewmodel.SetPwdViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 is part of both the 0xd and 0xe masks, so a new model causes both fields to be
            // re-registered and both inputs to be rewritten. With a null model both inputs get
            // null text.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is bkeEditText and id 1 is bkeEditText_confirm, matching the
        // updateRegistration calls in executeBindings. Any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelBkeEditText((ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelBkeEditTextConfirm((ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelBkeEditText(ObservableField<String> ViewModelBkeEditText, int fieldId) {
        // Only a whole-value change, reported as BR._all, marks the field dirty. Returning true
        // lets ViewDataBinding schedule a rebind, while false leaves the change ignored.
        if (fieldId == BR._all) {
                synchronized(this) {
                    this.mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeViewModelBkeEditTextConfirm(ObservableField<String> ViewModelBkeEditTextConfirm, int fieldId) {
        if (fieldId == BR._all) {
                synchronized(this) {
                    this.mDirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing in one locked step keeps any bit set during this pass for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelBkeEditTextConfirmA = null;
        ObservableField<java.lang.String> viewModelBkeEditText = null;
        com.dalveren.bke.biz.user.viewmodel.SetPwdViewModel viewModel = mViewModel;
        java.lang.String viewModelBkeEditTextA = null;
        ObservableField<java.lang.String> viewModelBkeEditTextConfirm = null;

        // 0xf is any of the four bits; without one, neither field is read.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is 0x1, 0x4 and 0x8 together. An edit to the confirm field alone sets 0x2, and
            // 0x2 & 0xd is 0, so etPassword is not touched.
            if ((dirtyFlags & 0xdL) != 0) {

                    // read viewModel != null ? viewModel.bkeEditText : null
                    viewModelBkeEditText = (viewModel != null) ? viewModel.bkeEditText : null;

                    // This registers field 0 with this binding, or drops the registration when the
                    // value is null, so later changes to it reach onFieldChange.
                    updateRegistration(0, viewModelBkeEditText);


                if (viewModelBkeEditText != null) {
                    // read viewModel.bkeEditText.get()
                    viewModelBkeEditTextA = viewModelBkeEditText.get();
                }
            }
            // 0xe is 0x2, 0x4 and 0x8 together, so a change to bkeEditText alone (0x1) skips this
            // branch.
            if ((dirtyFlags & 0xeL) != 0) {

                    // read viewModel != null ? viewModel.bkeEditText_confirm : null
                    viewModelBkeEditTextConfirm = (viewModel != null) ? viewModel.bkeEditText_confirm : null;

                    // This registers the confirm field as local field 1 so that its later changes
                    // reach onFieldChange.
                    updateRegistration(1, viewModelBkeEditTextConfirm);


                if (viewModelBkeEditTextConfirm != null) {
                    // read viewModel.bkeEditText_confirm.get()
                    viewModelBkeEditTextConfirmA = viewModelBkeEditTextConfirm.get();
                }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            TextViewBindingAdapter.setText(this.etPassword, viewModelBkeEditTextA);
        }
        // The watchers are attached only on a full invalidation, so ordinary rebinds do not add
        // them again.
        if ((dirtyFlags & 0x8L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.etPassword, null, null, null, etPasswordandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.etPasswordConfirm, null, null, null, etPasswordConfirmandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            TextViewBindingAdapter.setText(this.etPasswordConfirm, viewModelBkeEditTextConfirmA);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.bkeEditText
        flag 1 (0x2L): viewModel.bkeEditText_confirm
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
