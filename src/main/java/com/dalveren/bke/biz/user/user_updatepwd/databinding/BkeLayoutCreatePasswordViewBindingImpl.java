/*
 * Binds the views of the create-password layout. The static id table gives each view its slot in
 * the array that mapBindings fills, and the private constructor passes those slots to the
 * superclass as typed view fields. Nothing else is bound: no variables and no observable fields.
 * As a result, executeBindings only clears the dirty flag that invalidateAll sets.
 */
package com.dalveren.bke.biz.user.user_updatepwd.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveren.bke.sdk.combine.R;

/**
 * CreatePasswordView
 **/
public class BkeLayoutCreatePasswordViewBindingImpl extends BkeLayoutCreatePasswordViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id is mapped to its index in the array that mapBindings returns. The constructor
        // casts by these same indices, so an id's number and the type it is cast to must change
        // together. Index 0 is left for the root view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_set_pwd_title, 1);
        sViewsWithIds.put(R.id.top_container, 2);
        sViewsWithIds.put(R.id.tv_set_pwd_desc, 3);
        sViewsWithIds.put(R.id.bke_banner, 4);
        sViewsWithIds.put(R.id.iv_banner_noti, 5);
        sViewsWithIds.put(R.id.tv_banner_message, 6);
        sViewsWithIds.put(R.id.pwd_set_container, 7);
        sViewsWithIds.put(R.id.bke_pwd, 8);
        sViewsWithIds.put(R.id.et_password, 9);
        sViewsWithIds.put(R.id.bke_pwd_confirm, 10);
        sViewsWithIds.put(R.id.et_password_confirm, 11);
        sViewsWithIds.put(R.id.rl_tips_desc, 12);
        sViewsWithIds.put(R.id.iv_len_tips, 13);
        sViewsWithIds.put(R.id.rl_tips_desc2, 14);
        sViewsWithIds.put(R.id.iv_content_tips, 15);
        sViewsWithIds.put(R.id.btn_set_pwd, 16);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public BkeLayoutCreatePasswordViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 slots means the root at index 0 plus the 16 mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private BkeLayoutCreatePasswordViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable local fields this binding watches, which is why
        // onFieldChange can always return false.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            , (com.dalveren.bke.lib.commonui.widget.textinput.BkeTextInputLayout) bindings[8]
            , (com.dalveren.bke.lib.commonui.widget.textinput.BkeTextInputLayout) bindings[10]
            , (android.widget.Button) bindings[16]
            , (com.dalveren.bke.lib.commonui.widget.edittext.DBTextInputEditText) bindings[9]
            , (com.dalveren.bke.lib.commonui.widget.edittext.DBTextInputEditText) bindings[11]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (com.dalveren.bke.lib.commonui.widget.AutoFitSizeTextView) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag that mapBindings read from the root. setRootTag then stores this binding
        // on the root so it can later be found from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind, so executeBindings runs once after
        // construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is ever used, because the layout has no variables that need their own
                // dirty bits.
                mDirtyFlags = 0x1L;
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
        // Every variable id is reported as accepted, but nothing is stored, because the layout
        // declares no variables to hold.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so clearing the flags is the whole rebind;
            // afterwards hasPendingBindings returns false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
