package com.dalveren.bke.biz.sdk.container.user.net.api;

import android.text.TextUtils;

import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.toolkit.util.ApiUtils;

public class UserApiManager {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile UserApiManager instance;

    private static final String bkeLinkageUrl = "/uapi/v2/bke/linkage";
    private static final String bindingInfoUrl = "/uapi/sdk/v4/shopeepay/binding/info";
    private static final String bkeLinkageUrl2 = "/uapi/v2/login/bke/linkage";
    private static final String connectingInfo = "/bc/sdk/v2/shopee/connectingInfo";
    private static final String contractUrl = "/uapi/sdk/v2/contract/template/content";

    private static final String defaultConfigUrl = "/dynamic-config/v1/getNewDefaultLevelConfig";
    private static final String facialUrl = "/uapi/v3/facial/verification";
    private static final String facialUploadUrl = "/v1/facial-verification/images";
    private static final String facialUrl2 = "/uapi/v3/login/facial/verification";
    private static final String forgetPinUrl = "/uapi/v2/forget/pin";
    private static final String forgotPwdUrl = "/uapi/v2/forget/pwd";
    private static final String forgotPwdUrl2 = "/uapi/v2/forget/post/login/pwd";
    private static final String getUserInfoUrl = "/uapi/sdk/v2/user/brief";
    private static final String highConfigUrl = "/dynamic-config/v1/getNewHighLevelConfig";
    private static final String invalidateTokenUrl = "/v1/authorization/destroy";
    private static final String loginUrl = "/uapi/sdk/v1/shopeepay/login";
    private static final String logoutUrl = "/uapi/sdk/v2/logout";
    private static final String otPinUrl = "/uapi/v2/one/time/pin";
    private static final String otPwdUrl = "/uapi/v2/one/time/pwd";
    private static final String pullUrl = "/longpolling/pull";
    private static final String renewalTokenUrl = "/uapi/sdk/v2/token/refresh";
    private static final String rigsterUrl = "/uapi/sdk/v2/register";
    private static final String tagUrl = "/uapi/v2/user/tags";
    private static final String updatePwdUrl = "/uapi/v2/update/pwd";
    private static final String queryToken = "/uapi/sdk/v2/token/query";
    private static final String referralCodeCheckUrl = "/campaign/sdk/referral/v1/user/register/check";
    private static final String refreshToken = "/v1/authorization/refreshShopeePaySdk";
    private static final String biometricsBindUrl = "/uapi/sdk/v2/biometrics/open";
    private static final String biometricsUrl = "/v2/biometrics/verify-device";
    /**
     * Unlike the other paths this is an instance field, but with a single instance there is still
     * only one copy.
     */
    private String pinRetryLimitUrl = "/v1/anti-fraud/remain-verify-limit";

    private static final String tokenLogin = "/uapi/sdk/v1/shopeepay/token/login";

    /**
     * Resolved the same way as the static paths, through addPrefixHost.
     */
    public String getPinRetryLimitUrl() {
        return addPrefixHost(pinRetryLimitUrl);
    }

    /**
     * Full URL for the token login POST sent by UserBiz.tokenLogin.
     */
    public String getTokenLogin() {
        return addPrefixHost(tokenLogin);
    }

    public static UserApiManager getInstance() {
        if (instance == null) {
            synchronized (UserApiManager.class) {
                // The null check is repeated inside the lock so that two threads that both saw
                // null create only one instance.
                if (instance == null) {
                    instance = new UserApiManager();
                }
            }
        }

        return instance;
    }

    /**
     * Private, so getInstance is the only way to get an instance.
     */
    private UserApiManager() {

    }

    public String addPrefixHost(String api) {
        if (api != null && (api.startsWith("http://") || api.startsWith("https://"))) {
            return api;
        }
        // TextUtils.isEmpty is true for both null and "", and in either case the host is looked up
        // for the current env instead.
        if (TextUtils.isEmpty(AdapterCore.getAppEnvHandler().getHostUrl())) {
            return AdapterCore.getAppEnvHandler().getHostUrl(AdapterCore.getAppEnvHandler().getEnv()) + api;
        }
        return AdapterCore.getAppEnvHandler().getHostUrl() + api;
    }

    public String getBkeLinkageUrl() {
        return addPrefixHost(bkeLinkageUrl);
    }

    /**
     * Used by UserBiz.getBindingInfo as the POST target.
     */
    public String getBindingInfo() {
        return addPrefixHost(bindingInfoUrl);
    }
    /**
     * Used by UserBiz.getConnectingInfo as the POST target.
     */
    public String getConnectingInfo() {
        return addPrefixHost(connectingInfo);
    }
    public String getBkeLinkageUrl2() {
        return addPrefixHost(bkeLinkageUrl2);
    }

    public String getContractUrl() {
        return addPrefixHost(contractUrl);
    }

    public String getDefaultConfigUrl() {
        return addPrefixHost(defaultConfigUrl);
    }

    public String getFacialUrl() {
        return addPrefixHost(facialUrl);
    }

    public String getFacialUrl2() {
        return addPrefixHost(facialUrl2);
    }

    public String getForgetPinUrl() {
        return addPrefixHost(forgetPinUrl);
    }

    public String getPwdForgetUrl() {
        return addPrefixHost(forgotPwdUrl);
    }

    public String getPwdForgetUrl2() {
        return addPrefixHost(forgotPwdUrl2);
    }

    public String getHighConfigUrl() {
        return addPrefixHost(highConfigUrl);
    }

    /**
     * Used by UserBiz.invalidateToken as the full URL of the token destroy call.
     */
    public String getInvalidateTokenUrl() {
        return addPrefixHost(invalidateTokenUrl);
    }

    public String getPwdLoginUrl() {
        return addPrefixHost(loginUrl);
    }

    public String getLogoutUrl() {
        return addPrefixHost(logoutUrl);
    }

    public String getOtPinUrl() {
        return addPrefixHost(otPinUrl);
    }

    public String getOtPwdUrl() {
        return addPrefixHost(otPwdUrl);
    }

    public String getPullUrl() {
        return addPrefixHost(pullUrl);
    }

    public String getRenewalTokenUrl() {
        return addPrefixHost(renewalTokenUrl);
    }

    public String getRigsterUrl() {
        return addPrefixHost(rigsterUrl);
    }

    public String getUserInfoUrl() {
        return addPrefixHost(getUserInfoUrl);
    }

    /**
     * Used by UserBiz.getOneTimeTag as the POST target.
     */
    public String getTagUrl() {
        return addPrefixHost(tagUrl);
    }

    public String getPwdUpdateUrl() {
        return addPrefixHost(updatePwdUrl);
    }

    /**
     * Used by UserBiz.getQueryToken as the POST target.
     */
    public String getQueryToken() {
        return addPrefixHost(queryToken);
    }

    public String getReferralCodeCheckUrl() {
        // Resolved by ApiUtils.addPrefixHost rather than this class's addPrefixHost, so its prefix
        // follows that helper and not the env fallback above.
        return ApiUtils.addPrefixHost(referralCodeCheckUrl);
    }

    /**
     * UserBiz.tokenRefresh passes this to UserApi as the full URL of the refresh call.
     */
    public String getRefreshToken() {
        return addPrefixHost(refreshToken);
    }

    public String getBiometricsBindUrl() {
        return addPrefixHost(biometricsBindUrl);
    }

    public String getBiometricsUrl() {
        return addPrefixHost(biometricsUrl);
    }

    public String getFacialUploadUrl() {
        return addPrefixHost(facialUploadUrl);
    }
}
