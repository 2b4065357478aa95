/*
 * Binds the one-time PIN screen's views to typed fields. At construction it walks the inflated
 * tree once, using the static id-to-slot table to fill fifteen slots. It casts each slot to the
 * view type the parent constructor expects and wraps slot 1 as an included toolbar binding. No
 * expression in this class reads the view model, so the dirty flags only record whether a pass is
 * pending. invalidateAll sets a bit and requests a rebind, and executeBindings clears the bits
 * without touching any view.
 */
package com.dalveren.bke.biz.user.user_updatepwd.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveren.bke.biz.user.user_updatepwd.BR;
import com.dalveren.bke.bizbase.basecommon.databinding.BkeBizToolbarBinding;
import com.dalveren.bke.sdk.combine.R;

public class BkeActivityOneTimePinBindingImpl extends BkeActivityOneTimePinBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // views
    private final BkeBizToolbarBinding mboundView0;

    static {
        sIncludes = null;
        // Each id gets a fixed slot in the bindings array, and the parent constructor call below
        // reads these same numbers, so a change here must be matched there. Slots 0 and 1 are not
        // listed; the constructor reads them as the root layout and the toolbar.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_root_one_time_password, 2);
        sViewsWithIds.put(R.id.v_one_time_padding_top, 3);
        sViewsWithIds.put(R.id.logo_bank_bke, 4);
        sViewsWithIds.put(R.id.v_one_time_padding_middle, 5);
        sViewsWithIds.put(R.id.tv_one_time_title, 6);
        sViewsWithIds.put(R.id.tv_one_time_sub_title, 7);
        sViewsWithIds.put(R.id.v_one_time_padding_1, 8);
        sViewsWithIds.put(R.id.ll_verify_login, 9);
        sViewsWithIds.put(R.id.verify_code_view, 10);
        sViewsWithIds.put(R.id.v_one_time_padding_2, 11);
        sViewsWithIds.put(R.id.warning_tips, 12);
        sViewsWithIds.put(R.id.rl_keyboard, 13);
        sViewsWithIds.put(R.id.user_keyboard, 14);
    }

    public BkeActivityOneTimePinBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the slot count, covering indices 0 to 14, the highest slot used in the table
        // above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private BkeActivityOneTimePinBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable fields this binding may register. Each bindings[n]
        // cast must match the view type held at slot n, or construction fails with a
        // ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (com.dalveren.bke.lib.commonui.widget.keyboard.UserKeyboardView) bindings[14]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[3]
            , (com.dalveren.bke.lib.commonui.widget.VerifyCodeEditText) bindings[10]
            , (android.widget.TextView) bindings[12]
            );
        // If the toolbar slot was not found in the tree, the toolbar binding is left null instead
        // of failing.
        this.mboundView0 = (bindings[1] != null) ? BkeBizToolbarBinding.bind((android.view.View) bindings[1]) : null;
        // Clears the tag that was used to locate this view, leaving the view's tag free for other
        // use.
        this.rlRoot.setTag(null);
        // Links the root view back to this binding so lookups starting from the view return this
        // instance.
        setRootTag(root);
        // Queues the first bind pass before the binding is returned to the caller.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings report true until executeBindings
                // runs.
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
            setViewModel((com.dalveren.bke.biz.user.viewmodel.OneTimePinViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dalveren.bke.biz.user.viewmodel.OneTimePinViewModel ViewModel) {
        // Only the reference is stored; executeBindings reads nothing from it, so no dirty bit is
        // set and no rebind is requested.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so no change can require a
        // rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // Resetting the flags is the whole pass; this layout has no bound expressions to apply.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffff_ffff_ffff_ffffL;
}
