/*
 * Runs the login and current-user requests and relays each outcome to a ResultCallBack. Every
 * method subscribes an anonymous BaseRespV2Observer built with the caller's IBizDataProvider, and
 * all four observers share one shape. In that shape, intercept lets the callback veto before the
 * base class handles a status, onError and onSpecialError go to onFail and onSpecialFail, and
 * onSuccess passes the response through unchanged. The callback may be null, in which case
 * intercept defers to the base class and the other hooks do nothing. The model keeps no state
 * between calls.
 */
package com.dalveren.bke.biz.user.model;

import com.dalveren.bke.biz.base.mvvm.BaseModel;
import com.dalveren.bke.biz.user.base.net.CommonUserBiz;
import com.dalveren.bke.biz.user.base.net.LoginUserBiz;
import com.dalveren.bke.biz.user.base.net.param.resp.BaseInfoResp;
import com.dalveren.bke.biz.user.data.BaseModelData;
import com.dalveren.bke.biz.user.data.User;
import com.dalveren.bke.biz.user.user.spi.ResultCallBack;
import com.dalveren.bke.lib.net.interfaces.IBizDataProvider;
import com.dalveren.bke.lib.net.resp.BaseRespV2Observer;

import java.util.HashMap;

public class LoginModel extends BaseModel {

    /**
     * The argument order given to LoginUserBiz differs from this method's own: baseModelData goes
     * before verifyCode.
     */
    public void bioLogin(String bioAccount, String phoneCode, String verifyCode, HashMap<String, String> deviceInfoMap, BaseModelData baseModelData, final ResultCallBack<BaseInfoResp> callBack, IBizDataProvider provider) {
        LoginUserBiz.bioLogin(bioAccount, phoneCode, baseModelData, verifyCode, deviceInfoMap).subscribe(new BaseRespV2Observer<BaseInfoResp>(provider) {

            @Override
            public boolean intercept(String status, String message, IBizDataProvider iBizDataProvider) {
                // With no callback there is nothing to veto, so the base class's decision is
                // returned directly.
                if (null == callBack) {
                    return super.intercept(status, message, iBizDataProvider);
                }
                // A true from the callback lets the base class decide. A false is returned as it
                // is, and the base intercept is skipped.
                if (callBack.intercept(status, message)) {
                    return super.intercept(status, message, iBizDataProvider);
                } else {
                    return false;
                }
            }

            @Override
            public void onError(String status, String message) {
                if (null != callBack) {
                    callBack.onFail(status, message);
                }

            }

            @Override
            public void onSpecialError(String status, String message) {
                if (null != callBack) {
                    callBack.onSpecialFail(status, message);
                }

            }

            // The response is forwarded exactly as received, and any reading of tokens or user
            // data from it is left to the callback.
            @Override
            public void onSuccess(BaseInfoResp loginPinResp) {
                if (null != callBack) {
                    callBack.onSuccess(loginPinResp);
                }
            }
        });
    }

    /**
     * Takes no request arguments. The result is the User object from getCurrentUserInfo, delivered
     * without conversion.
     */
    public void getUserInfo(final ResultCallBack<User> callBack, IBizDataProvider provider) {
        CommonUserBiz.getCurrentUserInfo().subscribe(new BaseRespV2Observer<User>(provider) {
            // This override's provider parameter shadows the method's own provider argument, so
            // the calls below use the one the observer passes in.
            @Override
            public boolean intercept(String status, String message, IBizDataProvider provider) {
                if (null == callBack) {
                    return super.intercept(status, message, provider);
                }
                if (callBack.intercept(status, message)) {
                    return super.intercept(status, message, provider);
                } else {
                    return false;
                }
            }

            @Override
            public void onError(String status, String errorMsg) {
                if (null != callBack) {
                    callBack.onFail(status, errorMsg);
                }
            }

            @Override
            public void onSpecialError(String status, String errorMsg) {
                if (null != callBack) {
                    callBack.onSpecialFail(status, errorMsg);
                }
            }

            @Override
            public void onSuccess(User resp) {
                if (null != callBack) {
                    callBack.onSuccess(resp);
                }
            }
        });
    }

    /**
     * Follows the same flow as bioLogin, using the PIN account, phone code and verify code. Here
     * too, baseModelData precedes the verify code in the call to LoginUserBiz.
     */
    public void pinLogin(String pinAccount, String pinPhoneCode, String pinVerifyCode, HashMap<String, String> deviceInfoMap, BaseModelData baseModelData, final ResultCallBack<BaseInfoResp> callBack, IBizDataProvider provider) {
        LoginUserBiz.pinLogin(pinAccount, pinPhoneCode, baseModelData, pinVerifyCode, deviceInfoMap).subscribe(new BaseRespV2Observer<BaseInfoResp>(provider) {

            @Override
            public boolean intercept(String status, String message, IBizDataProvider iBizDataProvider) {
                if (null == callBack) {
                    return super.intercept(status, message, iBizDataProvider);
                }
                if (callBack.intercept(status, message)) {
                    return super.intercept(status, message, iBizDataProvider);
                } else {
                    return false;
                }
            }

            @Override
            public void onError(String status, String message) {
                if (null != callBack) {
                    callBack.onFail(status, message);
                }

            }

            @Override
            public void onSpecialError(String status, String message) {
                if (null != callBack) {
                    callBack.onSpecialFail(status, message);
                }

            }

            @Override
            public void onSuccess(BaseInfoResp loginResp) {
                if (null != callBack) {
                    callBack.onSuccess(loginResp);
                }
            }
        });
    }

    /**
     * Unlike the other logins, this one takes a sessionKey. It also passes its arguments on in a
     * different order: verify code, then baseModelData, then sessionKey, then the device info map.
     */
    public void pwdLogin(String pwdAccount, String pwdPhoneCode, String pwdVerifyCode, String sessionKey, HashMap<String, String> deviceInfoMap, BaseModelData baseModelData, final ResultCallBack<BaseInfoResp> callBack, IBizDataProvider provider) {
        LoginUserBiz.pwdLogin(pwdAccount, pwdPhoneCode, pwdVerifyCode, baseModelData, sessionKey, deviceInfoMap).subscribe(new BaseRespV2Observer<BaseInfoResp>(provider) {

            @Override
            public boolean intercept(String status, String message, IBizDataProvider iBizDataProvider) {
                if (null == callBack) {
                    return super.intercept(status, message, iBizDataProvider);
                }
                if (callBack.intercept(status, message)) {
                    return super.intercept(status, message, iBizDataProvider);
                } else {
                    return false;
                }
            }

            @Override
            public void onError(String status, String message) {
                if (null != callBack) {
                    callBack.onFail(status, message);
                }

            }

            // Special statuses reach onSpecialFail only and never onFail, so a callback must
            // implement both to see every failure.
            @Override
            public void onSpecialError(String status, String message) {
                if (null != callBack) {
                    callBack.onSpecialFail(status, message);
                }
            }

            @Override
            public void onSuccess(BaseInfoResp loginPwdResp) {
                if (null != callBack) {
                    callBack.onSuccess(loginPwdResp);
                }
            }
        });
    }
}
