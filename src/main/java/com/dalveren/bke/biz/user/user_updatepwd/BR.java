package com.dalveren.bke.biz.user.user_updatepwd;

/** The data-binding variable ids of the user_updatepwd layouts, as the binding compiler numbers them. */
public class BR {
    public static final int _all = 0;

    public static final int data = 1;

    public static final int viewModel = 2;
}
