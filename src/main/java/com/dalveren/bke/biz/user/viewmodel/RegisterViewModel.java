/*
 * Backs a sign-up entry screen: a bindable command leaves for the login page, and two methods open
 * the next sign-up route through the router that AdapterCore returns.
 */
package com.dalveren.bke.biz.user.viewmodel;

import android.app.Activity;
import android.os.Bundle;

import com.dalveren.bke.biz.base.ISeabankActivity;
import com.dalveren.bke.biz.base.mvvm.BaseModel;
import com.dalveren.bke.biz.base.mvvm.binding.command.BindingAction;
import com.dalveren.bke.biz.base.mvvm.binding.command.BindingCommand;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.commonui.BaseActivity;
import com.dalveren.bke.lib.spi.SPIManager;

import java.util.HashMap;

public class RegisterViewModel extends UserBaseViewModel<BaseModel> {
    private static final String TAG = "RegisterViewModel";

    /**
     * Bound from the view. On click it asks the activity service looked up through SPIManager to
     * open login with no extras, records a click event, then calls finish() after the login page
     * has been requested.
     */
    public BindingCommand toLoginOnClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            SPIManager.get().getService(ISeabankActivity.class).gotoLoginPage(getApplication(), null);
            AdapterCore.getTrackingHandler().customPost("signup_personal_home", "", "login_btn", "click", new HashMap<>());
            finish();
        }
    });

    public void register(Activity activity) {
        Bundle bundle = new Bundle();
        // The route gets the scene only through this bundle. The other entry point below pushes
        // its route with no bundle at all.
        bundle.putString("scene", "REGISTRATION");
        AdapterCore.getRouterAdapterHandler().push(activity, "/user/entermobilenumber", bundle);
    }

    public void connectWithShopee(BaseActivity activity) {
        AdapterCore.getRouterAdapterHandler().push(activity, "/user/register");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
