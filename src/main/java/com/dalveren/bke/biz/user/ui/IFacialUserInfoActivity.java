package com.dalveren.bke.biz.user.ui;

import android.view.View;

import com.dalveren.bke.biz.user.user_facial.databinding.BkeActivityFacialUserInfoBinding;
import com.dalveren.bke.biz.user.viewmodel.FacialUserInfoViewModel;

/** The ID type, NIK and name page of the facial verification. */
public interface IFacialUserInfoActivity extends IPortalActivity {

    /** A replacement input view, or null to keep the page's own. */
    default View bindInputLayoutView(FacialUserInfoActivity activity, BkeActivityFacialUserInfoBinding binding,
            FacialUserInfoViewModel viewModel) {
        return FacialUserInfoHelper.bindFacialUserInfoView(this, activity, binding, viewModel);
    }
}
