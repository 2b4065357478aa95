/*
 * Keeps process-wide login-screen state in one lazily created instance. The state covers the
 * current login type, the entry source, the push scene, the contract-status and biometric flags, a
 * temporary phone, and a snapshot of the previous account that is held while switching accounts.
 * initLoginType chooses the type from the entry source and from what the user manager has stored.
 * switchAccount saves the type, user info and token, recoverInfo restores them, and cleanCache
 * discards them. Both switchAccount and recoverInfo first let the ILogin service handle the call
 * and stop early if it returns true.
 */
package com.dalveren.bke.biz.user.base.data;

import android.text.TextUtils;

import com.dalveren.bke.biz.user.constant.LoginType;
import com.dalveren.bke.biz.user.ui.ILogin;
import com.dalveren.bke.biz.user.user.spi.IUserInfo;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.lib.config.ConfigManager;
import com.dalveren.bke.lib.spi.SPIManager;

public class LoginData {
    private LoginType type = LoginType.NORMAL;
    private String from = "";
    private String pushScene = "";
    private boolean contractStatus = true;
    private boolean isBioLogin = false;
    private boolean isFirstOpenLoginPage = true;
    private LoginType cacheType = null;
    private IUserInfo cacheInfo = null;
    private String cacheToken = null;
    private boolean isSwitchAccountState = false;
    /**
     * The field is volatile so the double-checked locking in getInstance publishes a fully
     * constructed object to other threads.
     */
    private static volatile LoginData sInstance = null;
    private String tmpPhone;
    private IUserManager mUserManager;

    private LoginData() {

    }

    /**
     * The first null check avoids taking the lock once the instance exists. The second check,
     * inside the lock, stops two racing threads from each creating an instance.
     */
    public static LoginData getInstance() {
        if (sInstance == null) {
            synchronized (LoginData.class) {
                if (sInstance == null) {
                    sInstance = new LoginData();
                }
            }
        }
        return sInstance;
    }

    /**
     * This is looked up once through SPIManager when the single instance is built, and init,
     * recoverInfo and switchAccount then call it directly.
     */
    private ILogin loginImpl = SPIManager.get().getService(ILogin.class);

    /**
     * Resets only the per-attempt fields. isFirstOpenLoginPage, the switch-account state, the
     * cached snapshot and the user manager are left as they are.
     */
    public void init() {
        type = loginImpl.getDefaultLoginType();
        from = "";
        pushScene = "";
        contractStatus = true;
        isBioLogin = false;
        tmpPhone = "";
    }

    public boolean isBioLogin() {
        return isBioLogin;
    }

    public void setBioLogin(boolean bioLogin) {
        isBioLogin = bioLogin;
    }

    public void setLoginType(LoginType type) {
        this.type = type;
    }

    public LoginType getLoginType() {
        return type;
    }

    public String getFrom() {
        return from;
    }


    public String getPushScene() {
        return pushScene;
    }

    public void setPushScene(String pushScene) {
        this.pushScene = pushScene;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public boolean isContractStatus() {
        return contractStatus;
    }

    public void setContractStatus(boolean conStatus) {
        contractStatus = conStatus;
    }

    public boolean getFirstOpenLoginPage() {
        return isFirstOpenLoginPage;
    }

    public void setFirstOpenLoginPage(boolean firstOpenLoginPage) {
        this.isFirstOpenLoginPage = firstOpenLoginPage;
    }

    /**
     * Rules in order: a "shopeeconnect" source with a stored user id or phone gives SHOPEECONNECT.
     * A "Register" source restores the snapshot and then gives QUICK. Otherwise, PIN is chosen if
     * the user's login types contain "PIN" and the service enables PIN login. Failing that, QUICK
     * is chosen when a user id exists, else the service default. For example, an empty source with
     * a user id and types without "PIN" gives QUICK.
     */
    public void initLoginType() {
        sureUserManager();
        if (from.equals("shopeeconnect") && (!TextUtils.isEmpty(mUserManager.getUserId()) || !TextUtils.isEmpty(mUserManager.getPhoneNo()))) {
            type = LoginType.SHOPEECONNECT;
        } else if (from.equals("Register")) {
            // recoverInfo may set type from the cached type, but the next line always replaces it
            // with QUICK.
            LoginData.getInstance().recoverInfo();
            type = LoginType.QUICK;
        } else {
            boolean hasPinLogin = mUserManager.getUserInfo().getLoginTypes().contains("PIN");
            if (hasPinLogin && loginImpl != null && loginImpl.isOpenPinLogin()) {
                type = LoginType.PIN;
            } else if (!TextUtils.isEmpty(mUserManager.getUserId())) {
                type = LoginType.QUICK;
            } else {
                type = loginImpl.getDefaultLoginType();
            }
        }

    }

    public void setTmpPhone(String phone) {
        tmpPhone = phone;
    }

    public String getTmpPhone() {
        return tmpPhone;
    }

    public void setSwitchAccountState(boolean state) {
        isSwitchAccountState = state;
    }

    public boolean isSwitchAccountState() {
        return isSwitchAccountState;
    }

    /**
     * User info and token are restored only when both were cached. The snapshot is not cleared
     * here, so callers use cleanCache to drop it.
     */
    public void recoverInfo() {
        if (loginImpl.recoverInfo()) {
            return;
        }
        isSwitchAccountState = false;
        if (cacheType != null) {
            type = cacheType;
        }
        if (cacheInfo != null && cacheToken != null) {
            getUserManager().recoverInfo(cacheInfo, cacheToken);
        }
        ConfigManager.getInstance().initConfig(1);
    }

    public IUserManager getUserManager() {
        sureUserManager();
        return mUserManager;
    }

    public void cleanCache() {
        isSwitchAccountState = false;
        cacheType = null;
        cacheInfo = null;
        cacheToken = null;
    }

    /**
     * Retries the lookup on each call until a non-null manager has been stored.
     */
    public void sureUserManager() {
        if (mUserManager == null) {
            mUserManager = SPIManager.get().getService(IUserManager.class);
        }
    }

    /**
     * The type, user info and token are saved before the user manager's switchAccount runs, so the
     * values captured are the ones in place before the switch.
     */
    public void switchAccount() {
        if (loginImpl.switchAccount()) {
            return;
        }
        isSwitchAccountState = true;
        cacheType = type;
        cacheInfo = getUserManager().getUserInfo().clone();
        cacheToken = getUserManager().getToken();
        getUserManager().switchAccount();
        ConfigManager.getInstance().eraseUserInfo();
    }

    /**
     * Only the token is emptied. The user id, the user info and this object's cached snapshot stay
     * as they are.
     */
    public void userTerminationLogin() {
        sureUserManager();
        mUserManager.setToken("");
    }
}
