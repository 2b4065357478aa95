/*
 * Binds the PIN code layout: it locates the views into an 11-slot array, hands them to its
 * abstract parent and binds the included toolbar, but binds no data expressions. The dirty-flag
 * cycle exists only in form. invalidateAll sets a bit and requests a rebind, executeBindings just
 * clears the bits, and setViewModel stores the model without flagging or rebinding. With zero
 * observable fields nothing is ever registered, so onFieldChange has nothing to react to.
 */
package com.dalveren.bke.biz.user.user_common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalveren.bke.biz.user.user_common.BR;
import com.dalveren.bke.sdk.combine.R;

public class BkeActivityPincodeBindingImpl extends BkeActivityPincodeBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 2 to 10 are looked up by these ids. Slot 0 is the root and slot 1 the included
        // toolbar, which gives the 11 slots requested in the public constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.top_container, 2);
        sViewsWithIds.put(R.id.logo_bank_bke, 3);
        sViewsWithIds.put(R.id.rl_text, 4);
        sViewsWithIds.put(R.id.tv_verifycode_title, 5);
        sViewsWithIds.put(R.id.tv_verifycode_des, 6);
        sViewsWithIds.put(R.id.tv_forgot_pin, 7);
        sViewsWithIds.put(R.id.verify_code_view, 8);
        sViewsWithIds.put(R.id.warning_tips, 9);
        sViewsWithIds.put(R.id.keyboardView, 10);
    }
    // views
    private final com.dalveren.bke.bizbase.basecommon.databinding.BkeBizToolbarBinding mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView01;

    public BkeActivityPincodeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private BkeActivityPincodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 reserves no observation slots for this binding.
        super(bindingComponent, root, 0
            , (com.dalveren.bke.lib.commonui.widget.keyboard.KeyboardDigitalNumView) bindings[10]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (com.dalveren.bke.lib.commonui.widget.AutoFitSizeTextView) bindings[5]
            , (com.dalveren.bke.lib.commonui.widget.VerifyCodeEditText) bindings[8]
            , (android.widget.TextView) bindings[9]
            );
        // The toolbar include is bound only if its root was found, so mboundView0 may be null.
        this.mboundView0 = bindings[1] != null ? com.dalveren.bke.bizbase.basecommon.databinding.BkeBizToolbarBinding.bind((android.view.View) bindings[1]) : null;
        this.mboundView01 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView01.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value keeps hasPendingBindings true until executeBindings runs.
                mDirtyFlags = 0x2L;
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
            setViewModel((com.dalveren.bke.biz.user.viewmodel.PinCodeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dalveren.bke.biz.user.viewmodel.PinCodeViewModel ViewModel) {
        // Only the field changes: no flag is set and no rebind is requested, since no expression
        // here reads the model.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because nothing was registered for observation.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass, after which hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
