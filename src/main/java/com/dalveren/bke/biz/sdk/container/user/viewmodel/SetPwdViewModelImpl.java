/*
 * Supplies the scene-specific behaviour of the set or reset password screen: endpoint choice,
 * request headers, toolbar title visibility, and what happens after a registration login or a
 * password change. Generic lifecycle, error and navigation calls forward this instance to
 * UserBaseViewModelHelper, SetPwdViewModelHelper or IViewModelDispatch. After a successful login
 * the token goes first to the React Native side, then to LoginHelper, and last a SetPwdSuccess
 * event is posted on the default EventBus.
 */
package com.dalveren.bke.biz.sdk.container.user.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModel;

import com.dalveren.bke.biz.base.SeabankActivity;
import com.dalveren.bke.biz.base.event.SetPwdSuccess;
import com.dalveren.bke.biz.base.spi.IViewModelDispatch;
import com.dalveren.bke.biz.sdk.container.user.helper.LoginHelper;
import com.dalveren.bke.biz.sdk.container.user.net.api.UserApiManager;
import com.dalveren.bke.biz.user.base.net.param.resp.BaseInfoResp;
import com.dalveren.bke.biz.user.constant.OneTimeType;
import com.dalveren.bke.biz.user.data.BaseModelData;
import com.dalveren.bke.biz.user.rn.helper.OneTimeHelper;
import com.dalveren.bke.biz.user.ui.SetPwdActivity;
import com.dalveren.bke.biz.user.viewmodel.ISetPwdViewModel;
import com.dalveren.bke.biz.user.viewmodel.SetPwdViewModelHelper;
import com.dalveren.bke.biz.user.viewmodel.UserBaseViewModelHelper;
import com.dalveren.bke.lib.commonui.toast.ToastData;
import com.dalveren.bke.lib.commonui.util.ToastUtils;
import com.dalveren.bke.lib.compactmodule.rn.ReactHelper;
import com.dalveren.bke.sdk.combine.R;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class SetPwdViewModelImpl implements ISetPwdViewModel {
    private static final String TAG = "SetPwdViewModelImpl";

    @Override
    public String source() {
        return UserBaseViewModelHelper.getUserBaseTag(this);
    }

    @Override
    public boolean initData(BaseModelData data) {
        return UserBaseViewModelHelper.isUserBaseDataValid(this, data);
    }

    @Override
    public boolean initData(ViewModel owner) {
        return IViewModelDispatch.initData(this, owner);
    }

    @Override
    public boolean initViewData(ViewModel owner, BaseModelData data) {
        return UserBaseViewModelHelper.isUserBaseStateChanged(this, owner, data);
    }

    @Override
    public boolean needShowTitleInToolbar(BaseModelData data) {
        // The title is hidden for the six listed scenes and shown for any other scene. The
        // literals call equals, so a null scene also shows the title, but data itself must be
        // non-null.
        return !"SHOPEEPAY_SEABANK_INACTIVE_LOGIN".equals(data.getScene())
                && !"FORGOT_PASSWORD".equals(data.getScene())
                && !"REGISTRATION".equals(data.getScene())
                && !"SHOPEE_LINKAGE_REGISTRATION".equals(data.getScene())
                && !"ONE_TIME_PASSWORD".equals(data.getScene())
                && !"ONE_TIME_PIN".equals(data.getScene());
    }

    @Override
    public Object provideData(String flag) {
        return UserBaseViewModelHelper.getUserBaseExtra(this, flag);
    }


    @Override
    public String getRegisterUrl(BaseModelData data) {
        // The same registration URL is returned whatever data holds.
        return UserApiManager.getInstance().getRigsterUrl();
    }

    /**
     * Left empty; login continuation happens in the overload that also receives the model data.
     */
    @Override
    public void doLoginSuccessNext(Activity activity, String userAccessToken) {
    }

    @Override
    public void doLoginSuccessNext(Activity activity, BaseModelData data, String userAccessToken) {
        // 向RN动态分发登录成功返回的token
        Bundle bundle = new Bundle();
        // The access token goes to the React Native side under bundle-authorization with event id
        // 1, the same id the soft-token login path uses.
        bundle.putString("bundle-authorization", userAccessToken);
        ReactHelper.getInstance().send(1, bundle);

        // LoginHelper finishes login with the flag set to true and the screen's extra data. Only
        // after that is SetPwdSuccess posted to EventBus subscribers.
        LoginHelper.get().loginSuccess(activity, userAccessToken, true, data.getExtraData());
        EventBus.getDefault().post(new SetPwdSuccess());
    }


    @Override
    public HashMap getRegisterHeaders(BaseModelData data) {
        return SetPwdViewModelHelper.buildSetPwdParams(this, data);
    }


    @Override
    public String getModifyPwdUrl(BaseModelData data) {

        return SetPwdViewModelHelper.getSetPwdUrl(this, data);
    }


    @Override
    public boolean handleErrorCodeOfSamePwd() {
        // Reports that the same-password error case is handled by this screen.
        return true;
    }

    @Override
    public boolean handleErrorCode(Activity activity, ViewModel owner, String code, String msg, String scene) {
        return UserBaseViewModelHelper.handleUserBaseResult(this, activity, owner, code, msg, scene);
    }

    @Override
    public void gotoMainPage(Context context, Bundle exData) {
        IViewModelDispatch.gotoMainPage(this, context, exData);
    }

    @Override
    public void gotoLoginPage(Context context, Bundle exData) {
        IViewModelDispatch.gotoLoginPage(this, context, exData);
    }

    @Override
    public void gotoHelpCenterPage(Context context, Bundle exData) {
        IViewModelDispatch.gotoHelpCenterPage(this, context, exData);
    }

    @Override
    public String authErrorCode(String code, String msg, String scene) {
        return UserBaseViewModelHelper.buildUserBaseText(this, code, msg, scene);
    }

    @Override
    public void sendLogoutSuccessToRN() {
        IViewModelDispatch.sendLogoutSuccessToRN(this);
    }

    @Override
    public void setPwdSuccess(BaseInfoResp data, BaseModelData mData) {
        SetPwdViewModelHelper.onSetPwdResponse(this, data, mData);
    }

    @Override
    public boolean canUpdatePwd() {
        // Password updates are always allowed from this screen.
        return true;
    }

    @Override
    public void modifyPwdSuccess(Activity activity, BaseInfoResp data, BaseModelData mData) {
        // The scene must be non-null because equals is called on it.
        if (mData.getScene().equals("ONE_TIME_PASSWORD")) {
            // For the one-time password scene the one-time dialog is shown and the activity stays
            // open, and only when the activity passes this type check.
            if (activity instanceof SeabankActivity){
                OneTimeHelper.get().showOneTimeDialog((SetPwdActivity) activity,OneTimeType.ONETIMEPASSWORD);
            }
        }else{
            // Any other scene shows a success toast from the string resources and closes the
            // screen.
            ToastUtils.showToast(new ToastData(activity.getResources().getString(R.string.bke_toast_reset_password_success), "success"));
            activity.finish();
        }
    }
}
