/*
 * Connects the phone-number entry layout to a PhoneNumViewModel, with one two-way link between the
 * referral input field and the model's referralCode observable. Construction maps the layout's
 * views into a 16-slot array, stores them through the superclass and marks the binding dirty.
 * setViewModel and changes to referralCode set bits in mDirtyFlags and request a rebind.
 * executeBindings takes and clears those bits under the object's lock, pushes the current code
 * into the field, and on a full invalidation attaches the listener that copies typed text back
 * into the model. Every other view is only exposed, with no data bound to it.
 */
package com.dalveren.bke.biz.user.user_common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalveren.bke.biz.user.user_common.BR;
import com.dalveren.bke.sdk.combine.R;

public class BkeActivityEnterPhoneNumBindingImpl extends BkeActivityEnterPhoneNumBinding  {

    /**
     * No included layouts are declared with binding expressions, so mapBindings receives null
     * here.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array given to the private constructor.
        // Slots 0 to 2 are not looked up by id here: 0 is the root, 1 the referral input and 2 the
        // toolbar include. That is why 16 slots are requested for slots 0 through 15.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_enter_phone_number_title, 3);
        sViewsWithIds.put(R.id.tv_enter_phone_number_desc, 4);
        sViewsWithIds.put(R.id.user_phone_rl, 5);
        sViewsWithIds.put(R.id.rl_edit_phone, 6);
        sViewsWithIds.put(R.id.tv_cyc_code, 7);
        sViewsWithIds.put(R.id.et_phone_num_container, 8);
        sViewsWithIds.put(R.id.v_transparent, 9);
        sViewsWithIds.put(R.id.referral_input_layout, 10);
        sViewsWithIds.put(R.id.tv_tips_referrel_code, 11);
        sViewsWithIds.put(R.id.tv_contract_layout, 12);
        sViewsWithIds.put(R.id.cb_check_contract, 13);
        sViewsWithIds.put(R.id.tv_contract, 14);
        sViewsWithIds.put(R.id.btn_set_phone_number, 15);
    }
    // views
    private final com.dalveren.bke.bizbase.basecommon.databinding.BkeBizToolbarBinding mboundView0;
    /**
     * The root RelativeLayout, taken from slot 0.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView01;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener referralInputEditandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the edited text back into viewModel.referralCode
            java.lang.String callbackArg = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(referralInputEdit);
            // If the view model or its referralCode field is null, the edit is dropped and nothing
            // is kept for a model set later.
            com.dalveren.bke.biz.user.viewmodel.PhoneNumViewModel viewModel = mViewModel;
            if (viewModel != null) {
                androidx.databinding.ObservableField<java.lang.String> viewModelReferralCode = viewModel.referralCode;
                if (viewModelReferralCode != null) {
                    viewModelReferralCode.set(callbackArg);
                }
            }
        }
    };

    public BkeActivityEnterPhoneNumBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the slot count for the indexes 0 to 15 used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private BkeActivityEnterPhoneNumBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves one observation slot. It is used as id 0 for
        // referralCode in executeBindings and onFieldChange. Slot 1 is the referral input, cast to
        // TextInputEditText.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[15]
            , (android.widget.CheckBox) bindings[13]
            , (android.widget.FrameLayout) bindings[8]
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            , (com.dalveren.bke.biz.user.widget.ReferrerCodeInputTextLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.TextView) bindings[14]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (com.dalveren.bke.lib.commonui.widget.AutoFitSizeTextView) bindings[3]
            , (android.widget.TextView) bindings[11]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.view.View) bindings[9]
            );
        // Slot 2 holds the included toolbar's root, which is bound only if it was found, so
        // mboundView0 may be null.
        this.mboundView0 = bindings[2] != null ? com.dalveren.bke.bizbase.basecommon.databinding.BkeBizToolbarBinding.bind((android.view.View) bindings[2]) : null;
        this.mboundView01 = (android.widget.RelativeLayout) bindings[0];
        // Setting these tags to null removes the layout tags the views carried when they were
        // mapped.
        this.mboundView01.setTag(null);
        this.referralInputEdit.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x4 and schedules the first pass, so the text
        // watcher is attached at start.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, leaving only flag 2. Flag 2 still passes the 0x7
                // mask, so a full invalidation both sets the text and attaches the watcher again.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a binding pass is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted. Any other id leaves the binding unchanged and returns
        // false, so callers can tell the variable was not taken.
        if (BR.viewModel == variableId) {
            setViewModel((com.dalveren.bke.biz.user.viewmodel.PhoneNumViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dalveren.bke.biz.user.viewmodel.PhoneNumViewModel ViewModel) {
        // The model is stored before flagging, so the pass that requestRebind schedules reads it.
        // Flag 0x2 alone updates the text but does not attach the watcher again, because that step
        // needs 0x4.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers of this binding that its viewModel property changed.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local id 0 is the referralCode field registered in executeBindings. No other id
                // is registered, so the method returns false for them.
                return onChangeViewModelReferralCode((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelReferralCode(androidx.databinding.ObservableField<java.lang.String> ViewModelReferralCode, int fieldId) {
        // Only a whole-object change (BR._all, the id a plain ObservableField reports) marks flag
        // 0x1. Returning true lets the base class schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock. A change that arrives during this
            // pass then sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.String> viewModelReferralCodeGet = null;
        java.lang.String viewModelReferralCodeValue = null;
        com.dalveren.bke.biz.user.viewmodel.PhoneNumViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x7L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.referralCode
                        viewModelReferralCodeGet = viewModel.referralCode;
                    }
                    // Observation slot 0 is registered on the current referralCode field on each
                    // pass, so a swapped view model stops being tracked through its old field. A
                    // null field clears the registration.
                    updateRegistration(0, viewModelReferralCodeGet);


                    // With no view model or no field, the value stays null and the input receives
                    // null text below.
                    if (viewModelReferralCodeGet != null) {
                        // read viewModel.referralCode.get()
                        viewModelReferralCodeValue = viewModelReferralCodeGet.get();
                    }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Example: referralCode.set("ABC") sets 0x1, and 0x1 & 0x7 is non-zero, so the input
            // shows ABC.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.referralInputEdit, viewModelReferralCodeValue);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Only a full invalidation leaves 0x4 set, so the watcher that feeds
            // referralInputEditandroidTextAttrChanged is attached once per invalidateAll, not on
            // every model change.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.referralInputEdit, null, null, null, referralInputEditandroidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.referralCode
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
