/*
 * When the app returns to the foreground, the handler re-checks biometric and login state in a
 * fixed order. First, any finger status other than 1 posts a BiometricInvalid event on the
 * EventBus and sends the same notice to React Native. Next, a user holding both a non-empty token
 * and refresh token is unauthorized when checkCipherDataChange returns false. Last, if the current
 * activity is a LoginActivity that is not finishing, its autoFingerByBackground is called. Going
 * to the background only logs.
 */
package com.dalveren.bke.biz.sdk.implement;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.dalveren.bke.biz.base.event.BiometricInvalid;
import com.dalveren.bke.biz.user.base.data.LoginData;
import com.dalveren.bke.biz.user.ui.LoginActivity;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.lib.abstractcore.adapter.IAppStateHandler;
import com.dalveren.bke.lib.biometric.touchid.FingerManager;
import com.dalveren.bke.lib.biometric.utils.CipherHelper;
import com.dalveren.bke.lib.biometric.utils.SignUtil;
import com.dalveren.bke.lib.compactmodule.rn.event.SendSendReactEventImpl;
import com.dalveren.bke.lib.compactmodule.util.CurrentActivityStore;
import com.dalveren.bke.lib.log.SLog;
import com.dalveren.bke.lib.spi.SPIManager;
import com.dalveren.bke.lib.toolkit.AppProxy;

import org.greenrobot.eventbus.EventBus;

import javax.crypto.Cipher;

public class AppStateHandler implements IAppStateHandler {
    private static final String TAG = "AppStateHandler";

    @Override
    public void onAppInForeground(Context context) {
        SLog.d(TAG, "onAppInForeground 回到前台");
        // 判断是指纹是否失效，失效发送消息通知页面
        int fingerType = FingerManager.getFingerStatus(context);
        if (1 != fingerType) {
            SLog.d(TAG, "onAppInForeground FINGER_STATUS_USABLE");
            EventBus.getDefault().post(new BiometricInvalid());
            SendSendReactEventImpl.getInstance().sendBiometricInvalidToRN();
        }

        IUserManager userManager = SPIManager.get().getService(IUserManager.class);
        if (userManager != null
            && !TextUtils.isEmpty(userManager.getToken()) && !TextUtils.isEmpty(userManager.getRefreshToken())
            && !checkCipherDataChange()) {
            SLog.d(TAG, "onAppInForeground need unAuthorized");
            // The bio key map is unbound with the user id from LoginData's user manager, and this
            // happens before either unAuthorized call runs.
            SignUtil.unBindBioKeyMap(LoginData.getInstance().getUserManager().getUserId());
            userManager.unAuthorized();
            AppProxy.getInstance().unAuthorized(true);
        }

        Activity activity = CurrentActivityStore.getInstance().getCurrentActivity();
        if (activity != null && !activity.isFinishing()) {
            if (activity instanceof LoginActivity) {
                SLog.d(TAG, "onAppInForeground autoFingerByBackground");
                ((LoginActivity) activity).autoFingerByBackground();
            }
        }
    }

    @Override
    public void onAppInBackground(Context context) {
        SLog.d(TAG, "onAppInBackground 进入后台");
    }

    /**
     * Returns what initCipher reports for a newly created cipher. Any exception is logged as a
     * warning and gives false, which in onAppInForeground unauthorizes a user who holds both
     * tokens.
     */
    public static boolean checkCipherDataChange() {
        try {
            CipherHelper cipherHelper = new CipherHelper();
            Cipher cipher1 = cipherHelper.createCipher();
            return cipherHelper.initCipher(cipher1);
        } catch (Exception e) {
            SLog.w(TAG, e.toString());
        }
        return false;
    }
}
