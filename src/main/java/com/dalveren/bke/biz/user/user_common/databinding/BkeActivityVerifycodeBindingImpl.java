/*
 * Drives the verify-code screen from a VerifyCodeViewModel. Six observable fields feed the resend
 * button's text, color and enabled state, the resend row's background, the tvCannotReceive text
 * and the description text. Two click commands are attached to the resend button and the
 * cannot-receive text. setViewModel, invalidateAll and the field callbacks only set bits in
 * mDirtyFlags; executeBindings takes those bits and updates only the views whose masks they hit.
 * The cannot-receive text also flows back into the model through an inverse listener, while the
 * keyboard, code-entry and logo views are only passed to the base class.
 */
package com.dalveren.bke.biz.user.user_common.databinding;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dalveren.bke.biz.base.mvvm.binding.viewadapter.view.ViewAdapter;
import com.dalveren.bke.biz.user.user_common.BR;
import com.dalveren.bke.biz.user.viewmodel.VerifyCodeViewModel;
import com.dalveren.bke.bizbase.basecommon.databinding.BkeBizToolbarBinding;
import com.dalveren.bke.lib.commonui.widget.VerifyCodeEditText;
import com.dalveren.bke.lib.commonui.widget.keyboard.KeyboardDigitalNumView;
import com.dalveren.bke.sdk.combine.R;

public class BkeActivityVerifycodeBindingImpl extends BkeActivityVerifycodeBinding {

    @androidx.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @androidx.annotation.Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with ids take slots 5 to 11. Slots 0 to 4 are not listed here; the constructor
        // reads them straight from bindings and clears their tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.top_container, 6);
        sViewsWithIds.put(R.id.logo_bank_bke, 7);
        sViewsWithIds.put(R.id.ll_vrifycode_des, 8);
        sViewsWithIds.put(R.id.tv_verifycode_title, 9);
        sViewsWithIds.put(R.id.verify_code_view, 10);
        sViewsWithIds.put(R.id.keyboardView, 11);
    }
    // views
    @androidx.annotation.NonNull
    private final android.widget.RelativeLayout mboundView0;

    // Inverse Binding Event Handlers
    private InverseBindingListener tvVerifycodeCannotReceiveandroidTextAttrChanged = new InverseBindingListener() {
        // Runs on text changes of tvVerifycodeCannotReceive once executeBindings has installed it,
        // and copies the shown text into viewModel.tvCannotReceive. The change is dropped when the
        // model or that field is null.
        @Override
        public void onChange() {
            // Inverse of viewModel.tvCannotReceive
            //         is viewModel.tvCannotReceive.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(tvVerifycodeCannotReceive);
            // viewModel
            VerifyCodeViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.tvCannotReceive != null
            boolean viewModelTvCannotReceiveJavaLangObjectNull = false;
            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                // viewModel.tvCannotReceive != null
                viewModelTvCannotReceiveJavaLangObjectNull = (viewModel.tvCannotReceive) != (null);
                if (viewModelTvCannotReceiveJavaLangObjectNull) {



                    viewModel.tvCannotReceive.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    // dirty flag
    private  long mDirtyFlags = -1L;

    /**
     * 12 slots, indices 0 to 11: the root in slot 0 plus the eleven views handed to the base
     * constructor.
     */
    public BkeActivityVerifycodeBindingImpl(@androidx.annotation.Nullable DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private BkeActivityVerifycodeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 observable slots, 0 to 5, match the cases in onFieldChange and the updateRegistration
        // calls in executeBindings.
        super(bindingComponent, root, 6
            , (Button) bindings[4]
            , (KeyboardDigitalNumView) bindings[11]
            , (LinearLayout) bindings[3]
            , (RelativeLayout) bindings[8]
            , (ImageView) bindings[7]
            , (bindings[5] != null) ? BkeBizToolbarBinding.bind((View) bindings[5]) : null
            , (LinearLayout) bindings[6]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            , (TextView) bindings[9]
            , (VerifyCodeEditText) bindings[10]
            );
        this.btResendDes.setTag(null);
        this.llResend.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvVerifycodeCannotReceive.setTag(null);
        this.tvVerifycodeDes.setTag(null);
        setRootTag(root);
        // Leaves the binding dirty so that the first rebind fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 alone selects everything: each mask in executeBindings (0xc1, 0xc2, 0xc0,
                // 0xc4, 0xc8, 0xd0, 0xe0) contains it, and it is the only bit that installs the
                // inverse listener.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The initial -1 also counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; any other id changes nothing and returns false.
        if (BR.viewModel == variableId) {
            setViewModel((VerifyCodeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@androidx.annotation.Nullable VerifyCodeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x40 is in every field mask, so a new model makes the next pass re-read and
            // re-register all six fields and re-attach both commands. It does not re-install the
            // inverse listener, which needs 0x80.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration; for example, slot 3 is
        // tvCannotReceive and raises bit 0x8. An unknown slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLlResendBackground((ObservableField<Drawable>) object, fieldId);
            case 1 :
                return onChangeViewModelTvResendDesColor((ObservableField<Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelLlResendClickable((ObservableField<Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelTvCannotReceive((ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeViewModelTvResendDes((ObservableField<String>) object, fieldId);
            case 5 :
                return onChangeViewModelTvVerifycodeDes((ObservableField<SpannableString>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLlResendBackground(ObservableField<Drawable> ViewModelLlResendBackground, int fieldId) {
        // Only BR._all, sent when an ObservableField is set, marks the bit. The five handlers
        // below follow the same rule, with bits 0x2 to 0x20 in slot order.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTvResendDesColor(ObservableField<Integer> ViewModelTvResendDesColor, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLlResendClickable(ObservableField<Boolean> ViewModelLlResendClickable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTvCannotReceive(ObservableField<String> ViewModelTvCannotReceive, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTvResendDes(ObservableField<String> ViewModelTvResendDes, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTvVerifycodeDes(ObservableField<SpannableString> ViewModelTvVerifycodeDes, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change that arrives during the update
            // sets fresh bits and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.graphics.drawable.Drawable viewModelLlResendBackgroundGet = null;
        // Unboxed color; it stays 0 when there is no model, no field or a null value, because
        // safeUnbox maps null to 0.
        int viewModelTvResendDesColorGetJavaLangIntegerNull = 0;
        java.lang.Boolean viewModelLlResendClickableGet = null;
        // Unboxed enabled state; a missing model, field or value ends up false.
        boolean viewModelLlResendClickableGetJavaLangBooleanNull = false;
        java.lang.Integer viewModelTvResendDesColorGet = null;
        java.lang.String viewModelTvCannotReceiveGet = null;
        ObservableField<android.graphics.drawable.Drawable> viewModelLlResendBackground = null;
        com.dalveren.bke.biz.base.mvvm.binding.command.BindingCommand viewModelCannotReceive = null;
        ObservableField<java.lang.Integer> viewModelTvResendDesColor = null;
        com.dalveren.bke.biz.user.viewmodel.VerifyCodeViewModel viewModel = mViewModel;
        com.dalveren.bke.biz.base.mvvm.binding.command.BindingCommand viewModelResendVerifycode = null;
        ObservableField<java.lang.Boolean> viewModelLlResendClickable = null;
        ObservableField<java.lang.String> viewModelTvCannotReceive = null;
        java.lang.String viewModelTvResendDesGet = null;
        ObservableField<java.lang.String> viewModelTvResendDes = null;
        ObservableField<android.text.SpannableString> viewModelTvVerifycodeDes = null;
        android.text.SpannableString viewModelTvVerifycodeDesGet = null;

        // 0xff is the union of all eight bits, so any pending change enters this block.
        if ((dirtyFlags & 0xffL) != 0) {



                // 0xc1 = 0x80 | 0x40 | 0x1: a full refresh, a new model or a llResendBackground
                // change.
                if ((dirtyFlags & 0xc1L) != 0) {
                        // read viewModel.llResendBackground


                        if (viewModel != null) {
                            // read viewModel.llResendBackground
                            viewModelLlResendBackground = viewModel.llResendBackground;
                        }
                        updateRegistration(0, viewModelLlResendBackground);


                        if (viewModelLlResendBackground != null) {
                            // read the value of viewModel.llResendBackground
                            viewModelLlResendBackgroundGet = viewModelLlResendBackground.get();
                        }
                }
                if ((dirtyFlags & 0xc2L) != 0) {
                        // read viewModel.tvResendDesColor


                        if (viewModel != null) {
                            // read viewModel.tvResendDesColor
                            viewModelTvResendDesColor = viewModel.tvResendDesColor;
                        }
                        updateRegistration(1, viewModelTvResendDesColor);


                        if (viewModelTvResendDesColor != null) {
                            // read the value of viewModel.tvResendDesColor
                            viewModelTvResendDesColorGet = viewModelTvResendDesColor.get();
                        }


                        // read safeUnbox(viewModel.tvResendDesColor value)
                        viewModelTvResendDesColorGetJavaLangIntegerNull = ViewDataBinding.safeUnbox(viewModelTvResendDesColorGet);
                }
                // The two BindingCommand values are plain fields with no registration slot, so
                // only a new model or a full refresh (0xc0) re-reads them; no change to them alone
                // triggers a pass.
                if ((dirtyFlags & 0xc0L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.resendVerifycode
                            viewModelResendVerifycode = viewModel.resendVerifycode;
                            // read viewModel.cannotReceive
                            viewModelCannotReceive = viewModel.cannotReceive;
                        }
                }
                if ((dirtyFlags & 0xc4L) != 0) {
                        // read viewModel.llResendClickable


                        if (viewModel != null) {
                            // read viewModel.llResendClickable
                            viewModelLlResendClickable = viewModel.llResendClickable;
                        }
                        updateRegistration(2, viewModelLlResendClickable);


                        if (viewModelLlResendClickable != null) {
                            // read the value of viewModel.llResendClickable
                            viewModelLlResendClickableGet = viewModelLlResendClickable.get();
                        }


                        // read safeUnbox(viewModel.llResendClickable value)
                        viewModelLlResendClickableGetJavaLangBooleanNull = ViewDataBinding.safeUnbox(viewModelLlResendClickableGet);
                }
                if ((dirtyFlags & 0xc8L) != 0) {
                        // read viewModel.tvCannotReceive


                        if (viewModel != null) {
                            // read viewModel.tvCannotReceive
                            viewModelTvCannotReceive = viewModel.tvCannotReceive;
                        }
                        updateRegistration(3, viewModelTvCannotReceive);


                        if (viewModelTvCannotReceive != null) {
                            // read the value of viewModel.tvCannotReceive
                            viewModelTvCannotReceiveGet = viewModelTvCannotReceive.get();
                        }
                }
                if ((dirtyFlags & 0xd0L) != 0) {
                        // read viewModel.tvResendDes


                        if (viewModel != null) {
                            // read viewModel.tvResendDes
                            viewModelTvResendDes = viewModel.tvResendDes;
                        }
                        updateRegistration(4, viewModelTvResendDes);


                        if (viewModelTvResendDes != null) {
                            // read the value of viewModel.tvResendDes
                            viewModelTvResendDesGet = viewModelTvResendDes.get();
                        }
                }
                if ((dirtyFlags & 0xe0L) != 0) {
                        // read viewModel.tvVerifycodeDes


                        if (viewModel != null) {
                            // read viewModel.tvVerifycodeDes
                            viewModelTvVerifycodeDes = viewModel.tvVerifycodeDes;
                        }
                        updateRegistration(5, viewModelTvVerifycodeDes);


                        if (viewModelTvVerifycodeDes != null) {
                            // read the value of viewModel.tvVerifycodeDes
                            viewModelTvVerifycodeDesGet = viewModelTvVerifycodeDes.get();
                        }
                }
        }
        // Worked case: a tvResendDes change alone sets 0x10. Then 0x10 & 0xd0 is non-zero, so the
        // button text updates, while every other mask gives 0 and no other view is touched.
        if ((dirtyFlags & 0xd0L) != 0) {

            TextViewBindingAdapter.setText(this.btResendDes, viewModelTvResendDesGet);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            // With no color value this passes 0.
            this.btResendDes.setTextColor(viewModelTvResendDesColorGetJavaLangIntegerNull);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            // llResendClickable controls setEnabled on btResendDes, not on the llResend layout; a
            // null value gives false and leaves the button disabled.
            this.btResendDes.setEnabled(viewModelLlResendClickableGetJavaLangBooleanNull);
        }
        if ((dirtyFlags & 0xc0L) != 0) {

            // Re-attached for each new model so the click handlers follow that model's commands;
            // with no model both commands passed here are null.
            ViewAdapter.onClickCommand(this.btResendDes, viewModelResendVerifycode, false);
            ViewAdapter.onClickCommand(this.tvVerifycodeCannotReceive, viewModelCannotReceive, false);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            // A null drawable, including the no-model case, clears the row's background.
            this.llResend.setBackground(viewModelLlResendBackgroundGet);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            TextViewBindingAdapter.setText(this.tvVerifycodeCannotReceive, viewModelTvCannotReceiveGet);
        }
        if ((dirtyFlags & 0x80L) != 0) {

            // Installs the inverse listener so edits to this TextView flow into tvCannotReceive;
            // the three nulls add no other text callbacks.
            TextViewBindingAdapter.setTextWatcher(this.tvVerifycodeCannotReceive, null, null, null, tvVerifycodeCannotReceiveandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            // 0xe0 = 0x80 | 0x40 | 0x20; with no model or value the description text is cleared.
            TextViewBindingAdapter.setText(this.tvVerifycodeDes, viewModelTvVerifycodeDesGet);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.llResendBackground
        flag 1 (0x2L): viewModel.tvResendDesColor
        flag 2 (0x4L): viewModel.llResendClickable
        flag 3 (0x8L): viewModel.tvCannotReceive
        flag 4 (0x10L): viewModel.tvResendDes
        flag 5 (0x20L): viewModel.tvVerifycodeDes
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): null
    flag mapping end*/
}
