package com.dalveren.bke.biz.user.viewmodel;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;

import androidx.databinding.ObservableField;
import androidx.fragment.app.FragmentManager;

import com.dalveren.bke.biz.base.mvvm.BaseModel;
import com.dalveren.bke.biz.base.mvvm.bus.event.SingleLiveEvent;
import com.dalveren.bke.biz.user.base.net.FacialUserBiz;
import com.dalveren.bke.biz.user.base.net.param.resp.BaseInfoResp;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.commonui.widget.fragment.SelectionBottomSheetDialogFragment;
import com.dalveren.bke.lib.net.resp.BaseRespV2Observer;
import com.dalveren.bke.lib.spi.SPIManager;
import com.dalveren.bke.lib.toolkit.util.TrackingUtils;

/**
 * The facial-verification page for a user who is not logged in: the ID type, the ID number (NIK)
 * and the full name, then the verification begins with them (the logged-out begin request).
 */
public class FacialUserInfoViewModel extends UserBaseViewModel<BaseModel> {
    private static final String TAG = "FacialUserInfoViewModel";
    /** The only ID type that the page offers; its numbers have 16 digits. */
    public static final String ID_TYPE_NIK = "NIK";
    private static final int NIK_LENGTH = 16;

    public class UIChangeObservable {
        public SingleLiveEvent<String> pAfterTextChanged = new SingleLiveEvent<>();
        public SingleLiveEvent<Bundle> saError = new SingleLiveEvent<>();
    }

    public UIChangeObservable uc = new UIChangeObservable();

    public ObservableField<String> fullName = new ObservableField<>("");
    public ObservableField<String> nikNumber = new ObservableField<>("");
    public ObservableField<String> idTypeName = new ObservableField<>("");

    public ObservableField<TextWatcher> fullNameObservableField = new ObservableField<>(watcher());
    public ObservableField<TextWatcher> nikNumberObservableField = new ObservableField<>(watcher());

    /** Keeps the ID number within the length of the chosen type. */
    public InputFilter idNumberFilter = new InputFilter.LengthFilter(NIK_LENGTH);

    private final IFacialVerificationViewModel facialVerificationViewModelImpl =
            SPIManager.get().getService(IFacialVerificationViewModel.class);

    private TextWatcher watcher() {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                uc.pAfterTextChanged.setValue(s.toString());
            }
        };
    }

    /** Whether the start button may be pressed: the service's rule on the NIK and the name. */
    public boolean checkStatus() {
        return facialVerificationViewModelImpl.checkStatus(this);
    }

    /** Shows the ID type when the page offers a choice; NIK is the one type there is. */
    public void sureIdTypesData() {
        if (TextUtils.isEmpty(idTypeName.get())) {
            idTypeName.set(ID_TYPE_NIK);
        }
    }

    public void selectIdType(FragmentManager fragmentManager) {
        SelectionBottomSheetDialogFragment fragment = new SelectionBottomSheetDialogFragment();
        new FacialInfoSelectionListener(this, new String[]{ID_TYPE_NIK}, fragment);
        fragment.show(fragmentManager, TAG);
    }

    /**
     * Begins the verification with the name and NIK. The next step "BFV" opens the camera page
     * with the NIK; another step goes to the common next step; an error is shown in a dialog.
     */
    public void start(Activity activity, String name, String nik) {
        showLoading();
        String idType = TextUtils.isEmpty(idTypeName.get()) ? ID_TYPE_NIK : idTypeName.get();
        FacialUserBiz.facialBegin(name, nik, idType, false, baseModelData).subscribe(new BaseRespV2Observer<BaseInfoResp>() {
            @Override
            public void onError(String code, String msg) {
                hideLoading();
                AdapterCore.getLogHandler().d(TAG, "facialBegin onError:" + code);
                if (facialVerificationViewModelImpl.handleBeginError(activity, code, msg)) {
                    return;
                }
                Bundle args = new Bundle();
                args.putString("code", code);
                args.putString("msg", msg);
                uc.saError.setValue(args);
            }

            @Override
            public void onSpecialError(String code, String msg) {
                super.onSpecialError(code, msg);
                hideLoading();
            }

            @Override
            public void onSuccess(BaseInfoResp resp) {
                hideLoading();
                Bundle b = new Bundle();
                b.putString("scene", resp.scene);
                b.putString("step", resp.step);
                b.putString("tranId", resp.tranId);
                b.putString("niknumber", nik);
                if (resp.rdExtraInfo != null && !TextUtils.isEmpty(resp.rdExtraInfo.fvVersion)) {
                    b.putString("fvVersion", resp.rdExtraInfo.fvVersion);
                }
                if ("BFV".equals(resp.step)) {
                    facialVerificationViewModelImpl.gotoFacialVerifyPage(activity, b);
                } else if (!TextUtils.isEmpty(resp.step)) {
                    commonImpl.nextStep(activity, resp.step, b);
                } else {
                    facialVerificationViewModelImpl.gotoCustomerServiceCallPage(activity, null);
                }
                finish();
            }
        });
    }

    public void trackingFacialVerificationDetail() {
        AdapterCore.getTrackingHandler().customPost("fv_detail", "", "", "view", TrackingUtils.getMapWithUid());
    }

    public void trackingFacialVerificationDetailStart() {
        AdapterCore.getTrackingHandler().customPost("fv_detail", "", "start_btn", "click", TrackingUtils.getMapWithUid());
    }

    public void trackingFacialVerificationDetailBack() {
        AdapterCore.getTrackingHandler().customPost("fv_detail", "", "back_btn", "click", TrackingUtils.getMapWithUid());
    }
}
