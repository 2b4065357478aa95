/*
 * Supplies the view-binding step for the facial user-info page. bindFacialUserInfoView reads none
 * of its activity, binding or view model arguments and returns null, so callers get no view from
 * it.
 */
package com.dalveren.bke.biz.user.ui;

import android.view.View;

import com.dalveren.bke.biz.user.user_facial.databinding.BkeActivityFacialUserInfoBinding;
import com.dalveren.bke.biz.user.viewmodel.FacialUserInfoViewModel;

public final class FacialUserInfoHelper {

    public static View bindFacialUserInfoView(IFacialUserInfoActivity iFacialUserInfoActivity, FacialUserInfoActivity userInfoActivity, BkeActivityFacialUserInfoBinding binding, FacialUserInfoViewModel mModel) {
        return null;
    }
}
