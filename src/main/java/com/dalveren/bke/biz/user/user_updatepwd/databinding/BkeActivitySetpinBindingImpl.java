/*
 * Keeps the verification-code description text in step with the view model's observable
 * tvVerifycodeDes field. Setting the view model, a change notification from that field, or
 * invalidateAll each set a dirty bit and request a rebind. executeBindings then takes and clears
 * the bits under the lock and re-registers the listener on the current view model's field. It then
 * pushes the field's value into the tvVerifycodeDes view. The constructor collects eleven slots
 * from the inflated tree and wraps slot 2 as the included toolbar.
 */
package com.dalveren.bke.biz.user.user_updatepwd.databinding;

import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dalveren.bke.biz.user.user_updatepwd.BR;
import com.dalveren.bke.bizbase.basecommon.databinding.BkeBizToolbarBinding;
import com.dalveren.bke.sdk.combine.R;

public class BkeActivitySetpinBindingImpl extends BkeActivitySetpinBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final RelativeLayout mboundView01;
    private final BkeBizToolbarBinding mboundView0;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 0, 1 and 2 are not listed here; the constructor reads them as the root layout, the
        // description text view and the toolbar.
        sViewsWithIds.put(R.id.rl_text, 3);
        sViewsWithIds.put(R.id.tv_enter_pin_title, 4);
        sViewsWithIds.put(R.id.bke_banner, 5);
        sViewsWithIds.put(R.id.iv_banner_noti, 6);
        sViewsWithIds.put(R.id.tv_banner_message, 7);
        sViewsWithIds.put(R.id.verify_code_view, 8);
        sViewsWithIds.put(R.id.warning_tips, 9);
        sViewsWithIds.put(R.id.keyboardView, 10);
    }

    public BkeActivitySetpinBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private BkeActivitySetpinBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable-field slot, index 0, which executeBindings uses for
        // viewModel.tvVerifycodeDes.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (com.dalveren.bke.lib.commonui.widget.keyboard.KeyboardDigitalNumView) bindings[10]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (com.dalveren.bke.lib.commonui.widget.AutoFitSizeTextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (com.dalveren.bke.lib.commonui.widget.VerifyCodeEditText) bindings[8]
            , (android.widget.TextView) bindings[9]
            );
        this.mboundView0 = (bindings[2] != null) ? BkeBizToolbarBinding.bind((android.view.View) bindings[2]) : null;
        this.mboundView01 = (android.widget.RelativeLayout) bindings[0];
        // Only the root and the description view are reached by tag, so only their tags are
        // cleared once they have been found.
        this.mboundView01.setTag(null);
        this.tvVerifycodeDes.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit. 0x4 & 0x7 is nonzero, so the next pass re-reads
                // everything.
                mDirtyFlags = 0x4L;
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
            setViewModel((com.dalveren.bke.biz.user.viewmodel.SetPinViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dalveren.bke.biz.user.viewmodel.SetPinViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 marks the view model reference as changed. notifyPropertyChanged informs
            // observers of this binding, and requestRebind schedules executeBindings.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTvVerifycodeDes((ObservableField<SpannableString>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTvVerifycodeDes(ObservableField<SpannableString> ViewModelTvVerifycodeDes, int fieldId) {
        // Only BR._all, the id that ObservableField.set notifies with, marks the text dirty. Other
        // ids return false, so no rebind follows.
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
            // Copying and zeroing under the lock means a change that arrives during this pass sets
            // fresh bits and is handled by the next pass, instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dalveren.bke.biz.user.viewmodel.SetPinViewModel viewModel = mViewModel;
        android.text.SpannableString viewModelTvVerifycodeDesGet = null;
        ObservableField<SpannableString> viewModelTvVerifycodeDes = null;

        // The 0x7 mask covers all three bits, so a field change, a new view model or a full
        // refresh all lead to the same re-read. Example: after setViewModel the flags are 0x2, and
        // 0x2 & 0x7 = 0x2, so the block runs.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.tvVerifycodeDes
                    viewModelTvVerifycodeDes = viewModel.tvVerifycodeDes;
                }
                // This runs even when the field is null, so a registration on an older view
                // model's field is dropped and listening follows the current field.
                updateRegistration(0, viewModelTvVerifycodeDes);


                // A null view model or a null field leaves the value null.
                if (viewModelTvVerifycodeDes != null) {
                    // read viewModel.tvVerifycodeDes.get()
                    viewModelTvVerifycodeDesGet = viewModelTvVerifycodeDes.get();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The adapter skips the write when the text is unchanged, and a null value clears any
            // text already shown.
            TextViewBindingAdapter.setText(this.tvVerifycodeDes, viewModelTvVerifycodeDesGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffff_ffff_ffff_ffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.tvVerifycodeDes
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
