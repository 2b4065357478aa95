/*
 * Holds the current user session in memory: a user profile loaded on first use, access and refresh
 * tokens, and flow values such as OCR count, soft token seed and entry point id. sureUserInfo
 * loads the profile from ProviderHelper storage as JSON on first access, save writes it back, and
 * eraseUserInfo clears it. Login state depends only on a non-empty access token. tokenRefresh
 * exchanges the token pair through UserBiz with at most one request in flight. When no refresh is
 * possible or it fails, it falls back to unAuthorized, which clears the tokens and stops token
 * refresh, long polling and the card number.
 */
package com.dalveren.bke.biz.sdk.container.user.implement;

import android.app.ActivityManager;
import android.text.TextUtils;

import com.dalveren.bke.biz.sdk.container.user.helper.TokenRefresh;
import com.dalveren.bke.biz.sdk.container.user.net.UserBiz;
import com.dalveren.bke.biz.sdk.container.user.util.PhoneRuleUtils;
import com.dalveren.bke.biz.user.base.net.CommonUserBiz;
import com.dalveren.bke.biz.user.base.net.param.resp.BaseInfoResp;
import com.dalveren.bke.biz.user.data.User;
import com.dalveren.bke.biz.user.user.spi.CardNumber;
import com.dalveren.bke.biz.user.user.spi.IUserInfo;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.biz.user.user.spi.ResultCallBack;
import com.dalveren.bke.biz.user.user.spi.ShopeeUserInfo;
import com.dalveren.bke.biz.user.user.spi.UserManagerHelper;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.apm.SeabankAPM;
import com.dalveren.bke.lib.commonui.util.ToastUtils;
import com.dalveren.bke.lib.config.ConfigManager;
import com.dalveren.bke.lib.log.SLog;
import com.dalveren.bke.lib.longpolling.LongPollingManager;
import com.dalveren.bke.lib.net.resp.BaseRespV2Observer;
import com.dalveren.bke.lib.spi.SPIManager;
import com.dalveren.bke.lib.storage.ProviderHelper;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.react.sdk.util.GsonUtil;

import java.io.Serializable;

public class UserManagerImpl implements IUserManager {
    static final String TAG = UserManagerImpl.class.getSimpleName();

    /**
     * Loaded by sureUserInfo; null only before first access or right after eraseUserInfo.
     */
    private IUserInfo mUser;

    /**
     * Cleared when a refresh request starts and set again in both of its callbacks, so overlapping
     * tokenRefresh calls send only one request.
     */
    private boolean canTokenRefresh = true;

    public int ocrCount = 0;
    public boolean newD;
    private ShopeeUserInfo mShopeeUserInfo;
    public String refreshToken;
    public String softTokenSeed = "";
    public String entryPointId = "";
    /**
     * Access token; isLogin treats null or empty as logged out.
     */
    public String token;

    @Override
    public boolean eraseUserInfo() {
        // mUser is nulled before the final save, so setUserInfoToSp writes null and storage is
        // cleared. The next getUserInfo then finds nothing stored and creates a fresh User.
        mUser = null;
        setToken("");
        setRefreshToken("");
        SLog.setLogPrefix("");
        CardNumber.setCardNum("");
        ConfigManager.getInstance().eraseUserInfo();
        return setUserInfoToSp(mUser);
    }


    /**
     * Goes through getUserInfo, so the profile is loaded or created first and mUser is never null
     * here.
     */
    public String getAvatar() {
        return getUserInfo().getAvatar();
    }

    @Override
    public String getBirthday() {
        return getUserInfo().getBirthday();
    }

    @Override
    public String getEntryPointId() {
        return entryPointId;
    }

    @Override
    public boolean getNewD() {
        return newD;
    }

    @Override
    public int getOcrCount() {
        return ocrCount;
    }

    @Override
    public String getPhoneNo() {
        return getUserInfo().getPhoneNo();
    }

    @Override
    public String getSoftTokenSeed() {
        return softTokenSeed;
    }

    @Override
    public String getUserId() {
        return getUserInfo().getUserId();
    }

    @Override
    public IUserInfo getUserInfo() {
        sureUserInfo();
        return mUser;
    }

    @Override
    public IUserInfo getUserInfoFromStorage() {
        IUserInfo userInfo = null;
        String userInfoStr = ProviderHelper.getUserInfo();
        // A null or empty stored string returns null, which sureUserInfo turns into a new User.
        if (null != userInfoStr && !TextUtils.isEmpty(userInfoStr)) {
            // Parsed as the concrete User class, whichever IUserInfo type was saved.
            userInfo = GsonUtil.GSON.fromJson(userInfoStr, User.class);
        }
        return userInfo;
    }

    @Override
    public String getUserName() {
        return getUserInfo().getUserName();
    }

    @Override
    public boolean isLogin() {
        // A refresh token alone does not count as logged in.
        return !TextUtils.isEmpty(token);
    }

    @Override
    public boolean isOpendedAccount() {
        return getUserInfo().isOpendedAccount();
    }

    @Override
    public boolean isPhoneLegit(String phone) {
        return PhoneRuleUtils.isPhoneLegit(phone);
    }

    @Override
    public String dillPhoneNumWithRule(String phone) {
        return PhoneRuleUtils.dillPhoneNumWithRule(phone);
    }

    @Override
    public boolean logout() {
        SLog.v(TAG, "logout");
        // During a monkey test, logout is refused with a toast. Otherwise this method returns true
        // and clears no session state itself.
        if (ActivityManager.isUserAMonkey()) {
            ToastUtils.toastMsg("Monkey testing, cannot log out!");
            return false;
        }
        return true;
    }

    @Override
    public void recoverInfo(IUserInfo userInfo, String token) {
        this.mUser = userInfo;
        setToken(token);
        // getUserId goes through sureUserInfo, so a null userInfo here is replaced by the stored
        // or a new user before the log prefix is set.
        SLog.setLogPrefix(this.getUserId());
    }

    @Override
    public void reportLoginErrorEvent(String message) {
        AdapterCore.getLogHandler().d(TAG, "reportLoginErrorEvent:" + message);
        SeabankAPM.get().logEvent(message);
    }

    @Override
    public void save() {
        setUserInfoToSp(getUserInfo());
    }

    @Override
    public void setEntryPointId(String entryPointId) {
        this.entryPointId = entryPointId;
    }

    @Override
    public void setNewD(boolean newD) {
        this.newD = newD;
    }

    @Override
    public void setOcrCount(int ocrCount) {
        this.ocrCount = ocrCount;
    }

    @Override
    public void setShopeeUserInfo(ShopeeUserInfo shopeeUserInfo) {
        mShopeeUserInfo = shopeeUserInfo;
    }

    @Override
    public void setSoftTokenSeed(String tokenSeed) {
        this.softTokenSeed = tokenSeed;
    }

    @Override
    public String getToken() {
        // Never returns null: a null token is reported as "".
        return this.token == null ? "" : this.token;
    }

    @Override
    public String getRefreshToken() {
        return this.refreshToken == null ? "" : this.refreshToken;
    }

    @Override
    public ShopeeUserInfo getShopeeUserInfo() {
        return mShopeeUserInfo;
    }

    @Override
    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public void setRefreshToken(String token) {
        this.refreshToken = token;
    }

    @Override
    public void setUserId(String userId) {
        // Changes only the in-memory profile; it reaches storage only after save.
        getUserInfo().setUserId(userId);
    }

    @Override
    public void setUserInfo(IUserInfo userInfo) {
        // sureUserInfo may load from storage and set the log prefix from the stored user, but its
        // result is then overwritten by userInfo.
        sureUserInfo();
        mUser = userInfo;
    }

    @Override
    public void switchAccount() {
        // Uses an empty User rather than null, so the stored profile is not reloaded. The refresh
        // token and stored data are left as they are.
        mUser = new User();
        setToken("");
        SLog.setLogPrefix("");
        this.setSoftTokenSeed("");
    }

    @Override
    public void tokenRefresh() {
        SLog.d(TAG, "Refresh token start");
        // Without a refresh token the session cannot be renewed, so it is ended at once and the
        // app is told via AppProxy.
        if (TextUtils.isEmpty(refreshToken)) {
            SLog.d(TAG, "refresh token is empty.");
            unAuthorized();
            AppProxy.getInstance().unAuthorized(true);
            return;
        }
        // only one refresh request at a time
        if (canTokenRefresh) {
            canTokenRefresh = false;
            UserBiz.tokenRefresh(token, refreshToken).subscribe(new BaseRespV2Observer<BaseInfoResp>() {
                @Override
                public void onError(String errorCode, String msg) {
                    SLog.d(TAG, "Refresh token failed:" + errorCode + "   msg:" + msg);
                    // The flag is reset before the result is handled so that a later refresh can
                    // run.
                    canTokenRefresh = true;
                    unAuthorized();
                    AppProxy.getInstance().unAuthorized(true);
                }

                @Override
                public void onSuccess(BaseInfoResp baseInfoResp) {
                    SLog.d(TAG, "Refresh token success:" + baseInfoResp);
                    canTokenRefresh = true;
                    if (baseInfoResp != null) {
                        // Each token is replaced only if the response carries a non-empty value;
                        // otherwise the old one is kept.
                        if (!TextUtils.isEmpty(baseInfoResp.token)) {
                            setToken(baseInfoResp.token);
                        }
                        if (!TextUtils.isEmpty(baseInfoResp.refreshToken)) {
                            setRefreshToken(baseInfoResp.refreshToken);
                        }
                    } else {
                        // A null success body is handled the same way as a failed refresh.
                        unAuthorized();
                        AppProxy.getInstance().unAuthorized(true);
                    }
                }
            });
        }
    }

    @Override
    public void unAuthorized() {
        SLog.v(TAG, "unAuthorized");
        // sessionTimeout fires only when there was a token to clear, so repeat calls skip it. They
        // still reset newD, stop refresh and polling, and clear the card number.
        if (!TextUtils.isEmpty(refreshToken) || !TextUtils.isEmpty(token)) {
            if (AdapterCore.getNetAdapterHandler() != null) {
                AdapterCore.getNetAdapterHandler().sessionTimeout();
            }
            setToken("");
            setRefreshToken("");
        }
        newD = false;

        TokenRefresh.get().stopRefresh();

        LongPollingManager.get().endPolling();

        CardNumber.setCardNum("");
    }

    @Override
    public synchronized boolean updateUser(IUserInfo userInfo) {
        sureUserInfo();
        boolean isNeedShowFv = mUser.merge(userInfo);
        SLog.setLogPrefix(mUser.getUserId());
        return isNeedShowFv;
    }

    @Override
    public IUserManager init() {
        return this;
    }

    @Override
    public void addUserListeners(IUserListener listener) {
        UserManagerHelper.addUserListener(this, listener);
    }

    @Override
    public void cleanUserData() {
        eraseUserInfo();
    }

    @Override
    public void forceRequestUpdate(ResultCallBack<IUserInfo> callback) {
        CommonUserBiz.getCurrentUserInfo().subscribe(new BaseRespV2Observer<User>() {
            @Override
            public void onError(String code, String msg) {
                // callback is used without a null check and must be non-null.
                callback.onFail(code,msg);
            }

            @Override
            public void onSuccess(User baseResp) {
                // Updates and saves through the IUserManager registered with SPIManager, then
                // reports the fetched user to the callback.
                IUserManager manager = SPIManager.get().getService(IUserManager.class);
                manager.updateUser(baseResp);
                manager.save();
                callback.onSuccess(baseResp);
            }
        });
    }

    private boolean setUserInfoToSp(Serializable data) {
        // Non-null data is serialized as JSON using the User type; null clears the stored entry.
        if (data != null) {
            return ProviderHelper.setUserInfo(GsonUtil.GSON.toJson(data, User.class));
        } else {
            return ProviderHelper.setUserInfo(null);
        }
    }

    private void sureUserInfo() {
        if (null == mUser) {
            IUserInfo iUserInfo = getUserInfoFromStorage();
            // A stored user whose toString is empty is discarded in favour of a new User.
            if (null != iUserInfo && !TextUtils.isEmpty(iUserInfo.toString())) {
                mUser = iUserInfo;
            } else {
                mUser = new User();
            }
            // The log prefix follows the loaded user's id once, on first load.
            SLog.setLogPrefix(mUser.getUserId());
        }
    }
}
