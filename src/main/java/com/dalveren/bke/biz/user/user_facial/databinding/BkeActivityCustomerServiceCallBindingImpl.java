/*
 * Concrete binding for the bke_activity_customer_service_call layout. Its constructor maps the
 * view tree into 7 slots: 0 for the root RelativeLayout, 1 for the included toolbar and 2 to 6 for
 * the views in sViewsWithIds. It then passes the typed views up to the parent. Pending work is
 * tracked in a dirty-flag word under synchronized(this): invalidateAll sets it, executeBindings
 * clears it and hasPendingBindings tests it. The view model is only stored, and no field is
 * observed.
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

public class BkeActivityCustomerServiceCallBindingImpl extends BkeActivityCustomerServiceCallBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The slot numbers are fixed: the private constructor reads slot 6 as the Button and slot
        // 2 as the RelativeLayout. Changing an entry here means changing the matching cast too.
        sViewsWithIds.put(R.id.customer_service_rl, 2);
        sViewsWithIds.put(R.id.iv_customer_service_call, 3);
        sViewsWithIds.put(R.id.tv_customer_service_desc, 4);
        sViewsWithIds.put(R.id.tv_customer_service_desc_time, 5);
        sViewsWithIds.put(R.id.btn_call_now, 6);
    }
    @NonNull
    private final RelativeLayout rootLayout;
    private final BkeBizToolbarBinding includedToolbar;

    public BkeActivityCustomerServiceCallBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 covers slots 0 to 6, the highest being 6 for btn_call_now.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private BkeActivityCustomerServiceCallBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[6]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        Object tmp_includedToolbar = bindings[1];
        // The toolbar in slot 1 is bound only if it is present; otherwise includedToolbar stays
        // null.
        this.includedToolbar = (tmp_includedToolbar!=null) ? BkeBizToolbarBinding.bind((android.view.View)tmp_includedToolbar) : null;
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Drops the layout tag that the mapper checked; setRootTag then links this binding to
        // root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A non-zero value means a rebind is pending, and requestRebind schedules
                // executeBindings.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Other ids return false, and a value that is not a CustomerServiceCallViewModel throws
        // ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((com.dalveren.bke.biz.user.viewmodel.CustomerServiceCallViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(com.dalveren.bke.biz.user.viewmodel.CustomerServiceCallViewModel ViewModel) {
        // Stores the reference only; no dirty bit is raised, so hasPendingBindings does not
        // change.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable was registered with a local field count of 0.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only clears the flags, since no view reads the view model.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
