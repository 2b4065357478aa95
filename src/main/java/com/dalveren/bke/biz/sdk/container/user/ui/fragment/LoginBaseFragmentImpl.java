package com.dalveren.bke.biz.sdk.container.user.ui.fragment;

import com.dalveren.bke.biz.user.ui.fragment.ILoginBaseFragment;

/** The logic of the login fragments' shared part that UserBizLifeCycle registers: the contract's defaults. */
public class LoginBaseFragmentImpl implements ILoginBaseFragment {
}
