package com.dalveren.bke.biz.sdk.container.user.ui.fragment;

import com.dalveren.bke.biz.user.ui.fragment.ILoginNormalFragment;

/** The logic of the normal (phone and password) login fragment that UserBizLifeCycle registers: the contract's defaults. */
public class LoginNormalFragmentImpl implements ILoginNormalFragment {
}
