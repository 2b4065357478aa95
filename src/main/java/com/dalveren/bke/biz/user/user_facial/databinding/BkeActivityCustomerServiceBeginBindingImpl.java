/*
 * Concrete binding for the bke_activity_customer_service_begin layout. The public constructor maps
 * the view tree into a 20-slot array: slot 0 is the root RelativeLayout, slot 1 the included
 * toolbar, and slots 2 to 19 the views listed in sViewsWithIds. It then hands the views to the
 * parent constructor. A dirty-flag word, guarded by synchronized(this), records pending work:
 * invalidateAll sets it, executeBindings clears it and hasPendingBindings reads it. The view model
 * is only stored, and no observable field is watched.
 */
package com.dalveren.bke.biz.user.user_facial.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveren.bke.biz.user.user_facial.BR;
import com.dalveren.bke.bizbase.basecommon.databinding.BkeBizToolbarBinding;
import com.dalveren.bke.sdk.combine.R;

public class BkeActivityCustomerServiceBeginBindingImpl extends BkeActivityCustomerServiceBeginBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // No include is described here, yet slot 1 is still read; the private constructor binds it
        // by hand as the toolbar.
        sIncludes = null;
        // Keys are R.id values and values are the array slots where mapBindings stores those
        // views. The private constructor's casts depend on these exact slot numbers.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_customer_service_desc, 2);
        sViewsWithIds.put(R.id.special_scene_title, 3);
        sViewsWithIds.put(R.id.tv_customer_service_desc, 4);
        sViewsWithIds.put(R.id.customer_service_rl, 5);
        sViewsWithIds.put(R.id.tv_customer_service_title, 6);
        sViewsWithIds.put(R.id.rl_facial_face, 7);
        sViewsWithIds.put(R.id.iv_facial_face, 8);
        sViewsWithIds.put(R.id.tv_facial_face, 9);
        sViewsWithIds.put(R.id.rl_facial_not_move, 10);
        sViewsWithIds.put(R.id.iv_facial_face_not_move, 11);
        sViewsWithIds.put(R.id.tv_facial_face_not_move, 12);
        sViewsWithIds.put(R.id.rl_facial_env, 13);
        sViewsWithIds.put(R.id.iv_facial_env, 14);
        sViewsWithIds.put(R.id.tv_facial_env, 15);
        sViewsWithIds.put(R.id.rl_no_other_faces, 16);
        sViewsWithIds.put(R.id.iv_facial_no_other_faces, 17);
        sViewsWithIds.put(R.id.tv_facial_no_other_faces, 18);
        sViewsWithIds.put(R.id.btn_begin, 19);
    }
    @NonNull
    private final RelativeLayout rootLayout;
    private final BkeBizToolbarBinding includedToolbar;

    public BkeActivityCustomerServiceBeginBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 is one more than the highest slot (19, for btn_begin), so every index the private
        // constructor reads exists in the array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private BkeActivityCustomerServiceBeginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed, which matches onFieldChange
        // returning false. Each cast fixes a slot to the type the parent expects, for example slot
        // 19 to Button for btnBegin.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[19]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[16]
            , (com.dalveren.bke.lib.commonui.widget.AutoFitSizeTextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[18]
            );
        Object tmp_includedToolbar = bindings[1];
        // When slot 1 is null, includedToolbar stays null instead of binding a view that is not
        // there.
        this.includedToolbar = (tmp_includedToolbar!=null) ? BkeBizToolbarBinding.bind((android.view.View)tmp_includedToolbar) : null;
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the layout tag that DataBinderMapperImpl matched on, so it is not left on the
        // root.
        this.rootLayout.setTag(null);
        // Links this binding to the root view, so the binding can later be found from that view.
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value means work is pending; this replaces the all-ones start value
                // set by the field initializer.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the same lock that invalidateAll and executeBindings use when they write
            // the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted, and any other id returns false. A value of the wrong
        // class makes the cast throw ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((com.dalveren.bke.biz.user.viewmodel.CustomerServiceBeginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(com.dalveren.bke.biz.user.viewmodel.CustomerServiceBeginViewModel ViewModel) {
        // Only stores the reference that getViewModel returns; no dirty bit is set and no rebind
        // is requested.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change reported here calls for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No view reads the view model, so running the bindings only clears the pending state.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
