/*
 * Binds the PIN login layout to its views. It maps the layout's views into an array by index and
 * passes them to the parent's fields. No expression reads the LoginQuickViewModel, so the dirty
 * flags only track a pending rebind. invalidateAll sets 0x2, and executeBindings clears the flags
 * without touching any view.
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

public class BkeFragmentLoginPinBindingImpl extends BkeFragmentLoginPinBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Every view except the root (slot 0) is found by id, and the slots run 1 to 8 in layout
        // order; for example, user_keyboard lands in bindings[8].
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_login_title, 1);
        sViewsWithIds.put(R.id.tv_login_sub_title, 2);
        sViewsWithIds.put(R.id.ll_verify_login, 3);
        sViewsWithIds.put(R.id.v_pin_login_padding_1, 4);
        sViewsWithIds.put(R.id.verify_code_view, 5);
        sViewsWithIds.put(R.id.v_pin_login_padding_2, 6);
        sViewsWithIds.put(R.id.warning_tips, 7);
        sViewsWithIds.put(R.id.user_keyboard, 8);
    }
    /**
     * Starts with all bits set until the constructor's invalidateAll leaves only 0x2.
     */
    private long mDirtyFlags = -1L;

    public BkeFragmentLoginPinBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots cover the root at 0 plus the eight ids up to user_keyboard at 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private BkeFragmentLoginPinBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields, so no observable is ever registered and onFieldChange is never
        // driven by data.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (com.dalveren.bke.lib.commonui.widget.keyboard.UserKeyboardView) bindings[8]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[6]
            , (com.dalveren.bke.lib.commonui.widget.VerifyCodeEditText) bindings[5]
            , (android.widget.TextView) bindings[7]
            );
        // Only the root was found by its tag, so it is the only view whose tag is cleared.
        this.rlRoot.setTag(null);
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any variable id other than viewModel is refused with false.
        if (BR.viewModel == variableId) {
            setViewModel((com.dalveren.bke.biz.user.viewmodel.login.LoginQuickViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dalveren.bke.biz.user.viewmodel.login.LoginQuickViewModel ViewModel) {
        // Stores the model only; no flag is set and no rebind is requested, because no view reads
        // it.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // the layout has no binding expressions; only the dirty flags are cleared
        synchronized(this) {
            // Clearing the flags is the whole pass, after which hasPendingBindings returns false
            // until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
