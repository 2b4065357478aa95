package com.dalveren.bke.biz.user.ui.fragment;

import android.app.Activity;
import android.view.View;

import com.dalveren.bke.biz.user.user_login.databinding.BkeFragmentLoginNormalBinding;
import com.dalveren.bke.biz.user.viewmodel.login.LoginNormalViewModel;

/** The phone + password login fragment's contract. */
public interface ILoginNormalFragment extends ILoginBaseFragment {

    /** A replacement input view, or null to keep the fragment's own input. */
    default View bindInputLayoutView(Activity activity, LoginNormalFragment fragment,
            BkeFragmentLoginNormalBinding binding, LoginNormalViewModel viewModel) {
        return null;
    }

    /** The prefix shown before the phone number, or null for none. */
    default String getPhonePrefix() {
        return null;
    }

    default void trackingLoginNormalView() {
    }
}
