package com.dalveren.bke.biz.user.ui.fragment;

import android.app.Activity;
import android.view.View;

import com.dalveren.bke.biz.user.user_login.databinding.BkeFragmentLoginQuickBinding;
import com.dalveren.bke.biz.user.viewmodel.login.LoginQuickViewModel;

/** The contract of LoginVideoCallFragment, which uses the quick login layout. */
public interface ILoginVideoCallFragment extends ILoginBaseFragment {

    /** A replacement phone input view, or null to keep the fragment's own. */
    default View bindPhoneTextInputLayoutView(Activity activity, LoginVideoCallFragment fragment,
            BkeFragmentLoginQuickBinding viewBinding, LoginQuickViewModel viewModel) {
        return null;
    }
}
