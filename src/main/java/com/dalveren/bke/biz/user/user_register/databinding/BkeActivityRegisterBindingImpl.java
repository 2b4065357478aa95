/*
 * Wires the registration layout's views into the abstract holder and links a single view-model
 * command to the bottom login text. The static table maps view ids to slots in the array that
 * mapBindings fills. The constructor reads views from fixed slots, binds the included toolbar by
 * hand and invalidates everything. setViewModel and invalidateAll only set dirty bits and request
 * a rebind, and executeBindings later takes and clears those bits under the lock and applies
 * toLoginOnClickCommand. No observable field is registered, so model changes reach the view only
 * through setViewModel.
 */
package com.dalveren.bke.biz.user.user_register.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveren.bke.biz.base.mvvm.binding.command.BindingCommand;
import com.dalveren.bke.biz.base.mvvm.binding.viewadapter.view.ViewAdapter;
import com.dalveren.bke.biz.user.user_register.BR;
import com.dalveren.bke.biz.user.viewmodel.RegisterViewModel;
import com.dalveren.bke.bizbase.basecommon.databinding.BkeBizToolbarBinding;
import com.dalveren.bke.sdk.combine.R;

import android.widget.RelativeLayout;

public class BkeActivityRegisterBindingImpl extends BkeActivityRegisterBinding {

    /**
     * No included layouts are declared here; the toolbar in slot 2 is bound directly in the
     * constructor.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The table fills slots 3 to 23. The constructor reads slots 0, 1 and 2, which are not in
        // the table, as the root layout, tvBottomToLogin and the toolbar view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_notice, 3);
        sViewsWithIds.put(R.id.tv_notice_title, 4);
        sViewsWithIds.put(R.id.iv_notice_close, 5);
        sViewsWithIds.put(R.id.tv_notice_desc, 6);
        sViewsWithIds.put(R.id.tv_show_more, 7);
        sViewsWithIds.put(R.id.rl_base, 8);
        sViewsWithIds.put(R.id.v_register_padding_top, 9);
        sViewsWithIds.put(R.id.logo_bank_bke, 10);
        sViewsWithIds.put(R.id.v_register_padding_middle, 11);
        sViewsWithIds.put(R.id.rl_user_base, 12);
        sViewsWithIds.put(R.id.tv_get_start, 13);
        sViewsWithIds.put(R.id.rl_third_shopee, 14);
        sViewsWithIds.put(R.id.iv_shopee_small, 15);
        sViewsWithIds.put(R.id.tv_shopee_desc, 16);
        sViewsWithIds.put(R.id.rl_or, 17);
        sViewsWithIds.put(R.id.user_login_type, 18);
        sViewsWithIds.put(R.id.v_space_or, 19);
        sViewsWithIds.put(R.id.rl_phone_signup, 20);
        sViewsWithIds.put(R.id.iv_phone_icon, 21);
        sViewsWithIds.put(R.id.tv_phone_desc, 22);
        sViewsWithIds.put(R.id.ll_create_new_account, 23);
    }
    @NonNull
    private final RelativeLayout mboundView01;
    /**
     * Holds null when the layout produced no view for slot 2.
     */
    private final BkeBizToolbarBinding mboundView0;

    public BkeActivityRegisterBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 is the size of the bindings array, covering slots 0 through 23; adding an id to the
        // table beyond slot 23 needs this count raised.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private BkeActivityRegisterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A localFieldCount of 0 means no observable fields. Each slot must line up with the
        // parameter of the same position in the superclass, for example slot 5 with ivNoticeClose
        // and slot 1 with tvBottomToLogin.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[18]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[19]
            );
        this.mboundView0 = (bindings[2] != null) ? BkeBizToolbarBinding.bind((View) bindings[2]) : null;
        this.mboundView01 = (android.widget.RelativeLayout) bindings[0];
        // The root and tvBottomToLogin, the two views this class sets values on, have their tags
        // cleared after mapping.
        this.mboundView01.setTag(null);
        this.tvBottomToLogin.setTag(null);
        setRootTag(root);
        // The constructor sets flag 0x2, so the first executeBindings still sets the click command
        // on the login text, with null, even if no view model was ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so any pending 0x1 bit is replaced; the 0x3 mask
                // in executeBindings still covers it.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports true whenever any bit is set, for example after setViewModel and before the next
        // executeBindings.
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
        // Only the viewModel id is accepted. Any other id changes nothing and returns false, and a
        // value of the wrong type fails with ClassCastException at the cast.
        if (BR.viewModel == variableId) {
            setViewModel((com.dalveren.bke.biz.user.viewmodel.RegisterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(com.dalveren.bke.biz.user.viewmodel.RegisterViewModel ViewModel) {
        // A null model is accepted; the next executeBindings then passes a null command.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldCount is 0 and updateRegistration is never called, so no field change is
        // reported here.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared in one locked step, so a setViewModel that runs during
            // this pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RegisterViewModel viewModel = mViewModel;
        // read viewModel != null ? viewModel.toLoginOnClickCommand : null
        BindingCommand viewModelToLoginOnClickCommand = null;

        // 0x3 covers the view-model bit 0x1 and the invalidate-all bit 0x2. After setViewModel
        // alone the flags are 0x1, and 0x1 & 0x3 is nonzero, so the command is read again.
        if ((dirtyFlags & 0x3L) != 0) {
            viewModelToLoginOnClickCommand = (viewModel != null) ? viewModel.toLoginOnClickCommand : null;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The command, which may be null, goes to ViewAdapter.onClickCommand with false as its
            // last argument.
            ViewAdapter.onClickCommand(this.tvBottomToLogin, viewModelToLoginOnClickCommand, false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
