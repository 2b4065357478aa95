/*
 * Binds a FacialVerificationViewModel to the facial-verification activity views. It pushes four
 * observable tip values (description, title, title colour, image) and a plain outline-provider
 * field into the views. Change callbacks and setViewModel only set bits in mDirtyFlags and request
 * a rebind. executeBindings later takes and clears those bits, reads just the values whose bits
 * are set, re-registers observers on the current fields, and writes the results to the views. Each
 * observable field uses the same number as its local id in onFieldChange and updateRegistration,
 * and its dirty bit is 1 shifted by that id. Bit 0x10 marks a new view model and bit 0x20 a full
 * rebind.
 */
package com.dalveren.bke.biz.user.user_facial.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dalveren.bke.biz.user.user_facial.BR;
import com.dalveren.bke.bizbase.basecommon.databinding.BkeBizToolbarBinding;
import com.dalveren.bke.sdk.combine.R;

public class BkeActivityFacialVerificationBindingImpl extends BkeActivityFacialVerificationBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that take no binding expression are listed here with fixed slots 6 to 9 of the
        // bindings array. The constructor reads them back from those slots by index, so each slot
        // number must stay in step with the cast at the same index below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_facial_all, 6);
        sViewsWithIds.put(R.id.fl_facial, 7);
        sViewsWithIds.put(R.id.facial_outline, 8);
        sViewsWithIds.put(R.id.lav_interaction_view, 9);
    }

    /**
     * Holds the toolbar binding built from slot 5 of the bindings array. It is null when that slot
     * is empty.
     */
    private final BkeBizToolbarBinding mboundView0;

    public BkeActivityFacialVerificationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 10 slots, indices 0 to 9, covering both the views listed in sViewsWithIds
        // and the five read directly in the constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private BkeActivityFacialVerificationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 passed here is the number of observed fields, matching local ids 0 to 3. The cast
        // slots must follow the order of the superclass constructor's parameters, or views would
        // be assigned to the wrong fields.
        super(bindingComponent, root, 4
            , (com.otaliastudios.cameraview.CameraView) bindings[1]
            , (com.dalveren.bke.lib.commonui.widget.InvincibleImageView) bindings[8]
            , (com.dalveren.bke.biz.user.widget.CameraLayout) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (com.airbnb.lottie.LottieAnimationView) bindings[9]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.cvFacialVerification.setTag(null);
        this.ivTipsImage.setTag(null);
        Object temp_mboundView0 = bindings[5];
        // The included toolbar is bound through its own binding class. Its views are therefore not
        // driven by this class's dirty flags.
        this.mboundView0 = (temp_mboundView0 != null) ? com.dalveren.bke.bizbase.basecommon.databinding.BkeBizToolbarBinding.bind((android.view.View) temp_mboundView0) : null;
        this.rlFacialBase.setTag(null);
        this.tvTipsDesc.setTag(null);
        this.tvTipsTitle.setTag(null);
        setRootTag(root);
        // This schedules the first pass with only bit 0x20 set. Every mask tested in
        // executeBindings contains 0x20, so every view gets its initial value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR, is enough here. Bit 0x20 alone already selects every
                // update block, and it also replaces the all-ones starting value of the field.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own bits are checked here. Pending work in the included toolbar
            // binding is not reported.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel id is accepted. Any other id returns false so the caller can tell the
        // variable is not part of this layout. A non-null value of another type fails the cast
        // with ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((com.dalveren.bke.biz.user.viewmodel.FacialVerificationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dalveren.bke.biz.user.viewmodel.FacialVerificationViewModel ViewModel) {
        // The field is assigned before bit 0x10 is raised, so the next executeBindings reads the
        // new view model. Because 0x10 is inside every update mask, all views are refreshed from
        // it.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateRegistration: 0 for tipsDesc, 1 for tipsTitle, 2
        // for tipsTitleColor, 3 for tipsImage. Unknown ids return false and cause no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTipsDesc((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelTipsTitle((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeViewModelTipsTitleColor((ObservableField<Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelTipsImage((ObservableField<Drawable>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTipsDesc(ObservableField<String> ViewModel_TipsDesc, int fieldId) {
        // ObservableField.set reports its change with BR._all. Returning true tells the caller a
        // rebind is needed. Notifications for any other field id are ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTipsTitle(ObservableField<String> ViewModel_TipsTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTipsTitleColor(ObservableField<Integer> ViewModel_TipsTitleColor, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTipsImage(ObservableField<Drawable> ViewModel_TipsImage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared in one locked step. A change that arrives while this
        // pass runs sets fresh bits and triggers another pass instead of being wiped out.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelTipsDescGet = null;
        ObservableField<String> viewModelTipsDesc = null;
        String viewModelTipsTitleGet = null;
        ObservableField<String> viewModelTipsTitle = null;
        int viewModelTipsTitleColorGetValue = 0;
        ObservableField<Integer> viewModelTipsTitleColor = null;
        com.dalveren.bke.biz.user.viewmodel.FacialVerificationViewModel viewModel = mViewModel;
        ViewOutlineProvider viewModelViewOutlineProvider = null;
        java.lang.Integer viewModelTipsTitleColorGet = null;
        int viewModelTipsImageGetViewGONEViewVISIBLE = 0;
        ObservableField<Drawable> viewModelTipsImage = null;
        android.graphics.drawable.Drawable viewModelTipsImageGet = null;

        // Mask 0x3f covers bits 0 to 5, the four fields, the view model and a full rebind. Bits 6
        // and 7 are not part of it.
        if ((dirtyFlags & 0x3fL) != 0) {


            // The outline provider is a plain field with no observer. It is reread only when the
            // view model is replaced or a full rebind runs.
            if ((dirtyFlags & 0x30L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.viewOutlineProvider
                        viewModelViewOutlineProvider = viewModel.viewOutlineProvider;
                    }
            }
            // Mask 0x31 means tipsDesc changed, the view model changed, or a full rebind. Example:
            // after only tipsDesc.set, dirtyFlags is 0x1. Then 0x1 & 0x31 is nonzero and this
            // block runs, while 0x1 & 0x32 is zero and the title block is skipped.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.tipsDesc
                        viewModelTipsDesc = viewModel.tipsDesc;
                    }
                    // Moves observer id 0 onto the field held now, or drops it when that field is
                    // null. A field left behind on a replaced view model then stops setting bit
                    // 0x1.
                    updateRegistration(0, viewModelTipsDesc);


                    if (viewModelTipsDesc != null) {
                        // read viewModel.tipsDesc.get()
                        viewModelTipsDescGet = viewModelTipsDesc.get();
                    }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.tipsTitle
                        viewModelTipsTitle = viewModel.tipsTitle;
                    }
                    updateRegistration(1, viewModelTipsTitle);


                    if (viewModelTipsTitle != null) {
                        // read viewModel.tipsTitle.get()
                        viewModelTipsTitleGet = viewModelTipsTitle.get();
                    }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.tipsTitleColor
                        viewModelTipsTitleColor = viewModel.tipsTitleColor;
                    }
                    updateRegistration(2, viewModelTipsTitleColor);


                    if (viewModelTipsTitleColor != null) {
                        // read viewModel.tipsTitleColor.get()
                        viewModelTipsTitleColorGet = viewModelTipsTitleColor.get();
                    }


                    // read ViewDataBinding.safeUnbox(viewModel.tipsTitleColor.get())
                    viewModelTipsTitleColorGetValue = ViewDataBinding.safeUnbox(viewModelTipsTitleColorGet);
            }
            if ((dirtyFlags & 0x38L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.tipsImage
                        viewModelTipsImage = viewModel.tipsImage;
                    }
                    updateRegistration(3, viewModelTipsImage);


                    if (viewModelTipsImage != null) {
                        // read viewModel.tipsImage.get()
                        viewModelTipsImageGet = viewModelTipsImage.get();
                    }


                    // read (viewModel.tipsImage.get()) == (null)
                    boolean viewModelTipsImageGetJavaLangObjectNull = (viewModelTipsImageGet) == (null);
                if((dirtyFlags & 0x38L) != 0) {
                    if(viewModelTipsImageGetJavaLangObjectNull) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                    // read (viewModel.tipsImage.get()) == (null) ? View.GONE : View.VISIBLE
                    viewModelTipsImageGetViewGONEViewVISIBLE = viewModelTipsImageGetJavaLangObjectNull ? android.view.View.GONE : android.view.View.VISIBLE;
            }
        }
        // setOutlineProvider exists only from API 21. The SDK check keeps older devices from
        // calling it, and there the outline stays unset.
        if ((dirtyFlags & 0x30L) != 0) {
            // api target 21

            if (getBuildSdkInt() >= 21) {

                this.cvFacialVerification.setOutlineProvider(viewModelViewOutlineProvider);
            }
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // Visibility and drawable are written together from the same snapshot. A null image
            // both hides the view and clears its drawable.
            this.ivTipsImage.setVisibility(viewModelTipsImageGetViewGONEViewVISIBLE);
            this.ivTipsImage.setImageDrawable(viewModelTipsImageGet);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // TextViewBindingAdapter.setText leaves the view alone when the new text equals the
            // current text, which avoids needless relayouts.
            TextViewBindingAdapter.setText(this.tvTipsDesc, viewModelTipsDescGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            TextViewBindingAdapter.setText(this.tvTipsTitle, viewModelTipsTitleGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // Colour is updated under its own mask. A title-text change alone (bit 0x2) does not
            // reapply the colour.
            this.tvTipsTitle.setTextColor(viewModelTipsTitleColorGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.tipsDesc
        flag 1 (0x2L): viewModel.tipsTitle
        flag 2 (0x4L): viewModel.tipsTitleColor
        flag 3 (0x8L): viewModel.tipsImage
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
        flag 6 (0x40L): (viewModel.tipsImage.get()) == (null) ? View.GONE : View.VISIBLE
        flag 7 (0x80L): (viewModel.tipsImage.get()) == (null) ? View.GONE : View.VISIBLE
    flag mapping end*/
}
