/*
 * Binds the login activity layout to its views. At construction it maps the layout's views into an
 * array by index, hands them to the parent binding's fields, and wraps the view at index 1 in a
 * toolbar binding. The layout reads no observable data, so the dirty flags only record whether a
 * rebind is pending. invalidateAll sets flag 0x2 and requests a rebind, and executeBindings just
 * clears the flags. setVariable and setViewModel store a LoginViewModel without triggering any
 * view update.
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

public class BkeActivityLoginBindingImpl extends BkeActivityLoginBinding  {

    /**
     * No included layouts are declared for mapBindings, so it receives null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array; for example, fragment_login lands
        // in bindings[11], which the constructor passes to the parent as its FrameLayout. Slots 0
        // and 1 have no entry because they are the root and the toolbar view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_notice, 2);
        sViewsWithIds.put(R.id.tv_notice_title, 3);
        sViewsWithIds.put(R.id.iv_notice_close, 4);
        sViewsWithIds.put(R.id.tv_notice_desc, 5);
        sViewsWithIds.put(R.id.tv_show_more, 6);
        sViewsWithIds.put(R.id.rl_base, 7);
        sViewsWithIds.put(R.id.v_login_padding_top, 8);
        sViewsWithIds.put(R.id.logo_bank_bke, 9);
        sViewsWithIds.put(R.id.v_login_padding_middle, 10);
        sViewsWithIds.put(R.id.fragment_login, 11);
        sViewsWithIds.put(R.id.ll_login_bottom_bar, 12);
        sViewsWithIds.put(R.id.tv_switch_account, 13);
        sViewsWithIds.put(R.id.v_login_line, 14);
        sViewsWithIds.put(R.id.tv_use_pin, 15);
        sViewsWithIds.put(R.id.tv_use_password, 16);
        sViewsWithIds.put(R.id.tv_forgot_pin, 17);
        sViewsWithIds.put(R.id.tv_sign_up, 18);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Starts at -1 so every bit reads as dirty until the constructor's invalidateAll narrows it to
     * 0x2.
     */
    private long mDirtyFlags = -1L;
    /**
     * Null when mapBindings found nothing at index 1, because the constructor only binds that slot
     * when it is non-null.
     */
    private final com.dalveren.bke.bizbase.basecommon.databinding.BkeBizToolbarBinding mboundView1;

    public BkeActivityLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is the size of the bindings array, one slot more than the highest index (18,
        // tv_sign_up) in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private BkeActivityLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means this binding registers no observables, which is why
        // onFieldChange is never expected to report a change.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[8]
            );
        this.mboundView1 = (null != bindings[1]) ? com.dalveren.bke.bizbase.basecommon.databinding.BkeBizToolbarBinding.bind((android.view.View) bindings[1]) : null;
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag on the root layout after mapping, so the view carries no binding marker
        // once it is bound.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and queues the first executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only flag this binding uses; any non-zero value makes
                // hasPendingBindings report true.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Included bindings are not checked, so only this binding's own flags decide the
            // answer.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable is accepted; any other id returns false so the caller knows
        // it was not applied.
        if (BR.viewModel == variableId) {
            setViewModel((com.dalveren.bke.biz.user.viewmodel.login.LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dalveren.bke.biz.user.viewmodel.login.LoginViewModel ViewModel) {
        // Only stores the model reference; no flag is set and no rebind is requested, since
        // executeBindings reads nothing from it.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no registered observables, so no field change can mark this binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        // the layout has no binding expressions; only the dirty flags are cleared
        synchronized(this) {
            // Resetting to 0 makes hasPendingBindings return false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
}
