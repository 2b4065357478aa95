/*
 * Connects the text field etNikNumber to a VerifyNikDobViewModel in both directions. The model's
 * nikNumber string is pushed into the field, and edits to the field are written back into
 * nikNumber. A TextWatcher held in the model's nikNumberObservableField is also attached to the
 * field. setViewModel, invalidateAll and the two field-change callbacks do not touch views: they
 * only set bits in mDirtyFlags and request a rebind, and executeBindings later takes and clears
 * those bits and updates just the parts they select. The layout's other views are only looked up
 * and handed to the base class.
 */
package com.dalveren.bke.biz.user.user_common.databinding;

import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.textfield.TextInputEditText;
import com.dalveren.bke.biz.user.user_common.BR;
import com.dalveren.bke.biz.user.viewmodel.VerifyNikDobViewModel;
import com.dalveren.bke.bizbase.basecommon.databinding.BkeBizToolbarBinding;
import com.dalveren.bke.lib.commonui.widget.AutoFitSizeTextView;
import com.dalveren.bke.lib.commonui.widget.textinput.BkeTextInputLayout;
import com.dalveren.bke.sdk.combine.R;

public class BkeActivityVerifyNikdobBindingImpl extends BkeActivityVerifyNikdobBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots of the array built by mapBindings. Slots 0, 1 and 2 are not
        // listed here; the constructor reads them straight from bindings and clears the tags of
        // slots 0 and 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_vrifynikdob_des, 3);
        sViewsWithIds.put(R.id.tv_verifycode_title, 4);
        sViewsWithIds.put(R.id.input_container, 5);
        sViewsWithIds.put(R.id.bke_nik_number, 6);
        sViewsWithIds.put(R.id.rl_dob_select_date, 7);
        sViewsWithIds.put(R.id.tv_dob_date_hint, 8);
        sViewsWithIds.put(R.id.tv_dob_date, 9);
        sViewsWithIds.put(R.id.iv_selection, 10);
        sViewsWithIds.put(R.id.btn_continue_nikdob_verify, 11);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView01;
    /**
     * Binding for the view in slot 2, or null when mapBindings left that slot empty.
     */
    @Nullable
    private final BkeBizToolbarBinding mboundView0;

    // Inverse Binding Event Handlers
    private InverseBindingListener etNikNumberandroidTextAttrChanged = new InverseBindingListener() {
        // Runs on text changes of etNikNumber once executeBindings has installed this listener,
        // and copies the current text into viewModel.nikNumber. The edit is dropped when there is
        // no view model or its nikNumber field is null.
        @Override
        public void onChange() {
            // Inverse of viewModel.nikNumber
            //         is viewModel.nikNumber.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(etNikNumber);
            // viewModel
            VerifyNikDobViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.nikNumber != null
            boolean viewModelNikNumberJavaLangObjectNull = false;
            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                // viewModel.nikNumber != null
                viewModelNikNumberJavaLangObjectNull = (viewModel.nikNumber) != (null);
                if (viewModelNikNumberJavaLangObjectNull) {



                    // Setting a new value notifies this binding through registration slot 0
                    // (onChangeViewModelNikNumber), which raises bit 0x1 for the next pass.
                    viewModel.nikNumber.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    // dirty flag
    private  long mDirtyFlags = -1L;
    // The watcher currently attached to etNikNumber, so it can be detached when replaced.
    private TextWatcher mBoundNikNumberWatcher;

    /**
     * Builds a 12-slot array (indices 0 to 11) of the views under root, using sViewsWithIds, and
     * hands it to the private constructor.
     */
    public BkeActivityVerifyNikdobBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private BkeActivityVerifyNikdobBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observable slots this binding registers: 0 for nikNumber and 1 for
        // nikNumberObservableField, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (BkeTextInputLayout) bindings[6]
            , (Button) bindings[11]
            , (TextInputEditText) bindings[1]
            , (FrameLayout) bindings[5]
            , (ImageView) bindings[10]
            , (LinearLayout) bindings[3]
            , (RelativeLayout) bindings[7]
            , (TextView) bindings[9]
            , (TextView) bindings[8]
            , (AutoFitSizeTextView) bindings[4]
            );
        this.etNikNumber.setTag(null);
        // The toolbar in slot 2 gets its own binding only when the view is present; otherwise the
        // field stays null.
        this.mboundView0 = (bindings[2] != null) ? BkeBizToolbarBinding.bind((android.view.View) bindings[2]) : null;
        this.mboundView01 = (RelativeLayout) bindings[0];
        this.mboundView01.setTag(null);
        setRootTag(root);
        // Leaves the binding dirty so that the first rebind fills the views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs the flags: 0x8 alone already selects every update,
                // since masks 0xd, 0xe and 0xf all contain it, and it is the only bit that
                // installs the inverse listener.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the initial -1, means executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.viewModel is accepted; any other id leaves the binding unchanged and returns
        // false.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((VerifyNikDobViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable VerifyNikDobViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 lies in both 0xd and 0xe, so the next pass re-reads and re-registers both
            // fields of the new model. It is not in 0x8, so the inverse listener is not installed
            // again.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings; a slot other
        // than 0 or 1 reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelNikNumber((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelNikNumberObservableField((ObservableField<TextWatcher>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelNikNumber(ObservableField<String> ViewModelNikNumber, int fieldId) {
        // Only a whole-object change (BR._all, which ObservableField.set sends) marks the field
        // dirty; any other property id is ignored and false is returned.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNikNumberObservableField(ObservableField<TextWatcher> ViewModelNikNumberObservableField, int fieldId) {
        // Same rule as for nikNumber, raising bit 0x2 instead.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change that arrives while
            // views are being updated sets fresh bits and gets its own pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelNikNumberGet = null;
        com.dalveren.bke.biz.user.viewmodel.VerifyNikDobViewModel viewModel = mViewModel;
        ObservableField<java.lang.String> viewModelNikNumber = null;
        android.text.TextWatcher viewModelNikNumberObservableFieldGet = null;
        ObservableField<android.text.TextWatcher> viewModelNikNumberObservableField = null;

        if ((dirtyFlags & 0xfL) != 0) {



                // 0xd selects a nikNumber change (0x1), a new view model (0x4) or a full refresh
                // (0x8). For example, a nikNumber change alone gives 0x1 & 0xd = 0x1 here, while
                // 0x1 & 0xe = 0 leaves the watcher alone.
                if ((dirtyFlags & 0xdL) != 0) {
                        // read viewModel.nikNumber


                        if (viewModel != null) {
                            // read viewModel.nikNumber
                            viewModelNikNumber = viewModel.nikNumber;
                        }
                        // Moves the slot-0 listener to the current nikNumber object; with no view
                        // model it registers null, so the previously observed field is no longer
                        // watched.
                        updateRegistration(0, viewModelNikNumber);


                        if (viewModelNikNumber != null) {
                            // read the value of viewModel.nikNumber
                            viewModelNikNumberGet = viewModelNikNumber.get();
                        }
                }
                if ((dirtyFlags & 0xeL) != 0) {
                        // read viewModel.nikNumberObservableField


                        if (viewModel != null) {
                            // read viewModel.nikNumberObservableField
                            viewModelNikNumberObservableField = viewModel.nikNumberObservableField;
                        }
                        updateRegistration(1, viewModelNikNumberObservableField);


                        if (viewModelNikNumberObservableField != null) {
                            // read the value of viewModel.nikNumberObservableField
                            viewModelNikNumberObservableFieldGet = viewModelNikNumberObservableField.get();
                        }
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // When there is no model, no field or no value, viewModelNikNumberGet is still null
            // here and the field's text is cleared.
            TextViewBindingAdapter.setText(this.etNikNumber, viewModelNikNumberGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // The old watcher is removed before the new one is stored and added, so a model change
            // never leaves two watchers on the field; a null new value leaves none attached.
            this.etNikNumber.removeTextChangedListener(mBoundNikNumberWatcher);
            mBoundNikNumberWatcher = viewModelNikNumberObservableFieldGet;
            if (viewModelNikNumberObservableFieldGet != null) {
                this.etNikNumber.addTextChangedListener(viewModelNikNumberObservableFieldGet);
            }
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Installs the inverse listener so edits flow back into nikNumber; the three nulls add
            // no before-, on- or after-change callbacks of its own.
            TextViewBindingAdapter.setTextWatcher(this.etNikNumber, null, null, null, etNikNumberandroidTextAttrChanged);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.nikNumber
        flag 1 (0x2L): viewModel.nikNumberObservableField
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
