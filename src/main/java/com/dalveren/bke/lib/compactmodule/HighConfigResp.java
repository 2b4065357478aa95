/*
 * Holds the high-level remote configuration as a tree of Gson-mapped objects, each group under its
 * own JSON key and stored in a public field of this class. Most group fields and their members are
 * pre-filled with defaults, so a key the server omits keeps the value set here. Groups without an
 * initializer (eKYC, video-call network) stay null and must be null-checked by readers. Callers
 * read the public fields directly. Apart from one getter there is no logic, and the only shared
 * state is the two static interval defaults and the facial-verify interaction default.
 */
package com.dalveren.bke.lib.compactmodule;

import com.google.gson.annotations.SerializedName;
import com.dalveren.bke.lib.config.net.BaseConfigResp;

import java.util.List;

public class HighConfigResp extends BaseConfigResp {
    @SerializedName(value = "banking_ser_config")
    public BankingSerConfig banking_ser_config = new BankingSerConfig();
    @SerializedName(value = "uploadVersionConfig")
    public UploadVersionConfig uploadVersionConfig = new UploadVersionConfig();
    @SerializedName(value = "banking_log_config")
    public BankingLogConfig banking_log_config = new BankingLogConfig();
    @SerializedName(value = "banking_auth_config")
    public BankingAuthConfig banking_auth_config = new BankingAuthConfig();
    /**
     * Has no initializer, so it stays null unless the response carries banking_ekyc_config, unlike
     * most sibling groups.
     */
    @SerializedName(value = "banking_ekyc_config")
    public BankingEkycConfig banking_ekyc_config;
    @SerializedName(value = "banking_time_config")
    public BankingTimeConfig banking_time_config = new BankingTimeConfig();
    /**
     * Also null when absent; the Java name differs from its JSON key
     * banking_videocall_network_config.
     */
    @SerializedName(value = "banking_videocall_network_config")
    public VideoCallNetWorkConfig videoCallNetWorkConfig;
    @SerializedName(value = "banking_longpoll_config")
    public BankingLongpollConfig banking_longpoll_config = new BankingLongpollConfig();
    @SerializedName(value = "banking_error_code_config")
    public BankingErrorCodeConfig banking_error_code_config = new BankingErrorCodeConfig();

    /**
     * Its type is a non-static inner class, so each instance is tied to an enclosing
     * HighConfigResp; this initializer supplies the current one.
     */
    @SerializedName(value = "banking_referral_code_config")
    public BankingReferralCodeConfig bankingReferralCodeConfig = new BankingReferralCodeConfig();

    @SerializedName(value = "banking_one_app_config")
    public  BankingOneAppConfig bankingOneAppConfig = new BankingOneAppConfig();

    @SerializedName(value = "banking_sdk_auth_config")
    public BankingSdkAuthConfig banking_sdk_auth_config = new BankingSdkAuthConfig();

    @SerializedName(value = "banking_sdk_risk_config")
    public BankingSdkRiskConfig banking_sdk_risk_config = new BankingSdkRiskConfig();

    @SerializedName(value = "banking_facial_verify_config")
    public BankingFacialVerifyConfig bankingFacialVerifyConfig = new BankingFacialVerifyConfig();
    
    @SerializedName(value = "banking_sdk_activity_config")
    public BankingSdkActivityConfig bankingSdkActivityConfig = new BankingSdkActivityConfig();

    @SerializedName(value = "banking_tracker_config")
    public BankingTrackerConfig bankingTrackerConfig = new BankingTrackerConfig();

    @SerializedName(value = "banking_security_config")
    public BankingSecurityConfig banking_security_config = new BankingSecurityConfig();

    /**
     * 无使用心跳自签过期间隔
     */
    public static final int DEFAULT_SELF_SIGNED_INTERVAL_AFTER_EXPIRATION = 180;

    /**
     * 无使用心跳临期自签间隔
     */
    public static final int DEFAULT_SELF_SIGNED_INTERVAL_BEFORE_EXPIRATION = 48;
    /**
     * Wrapped by UploadVersionConfig under versionConfig; forcedVersion stays null when the server
     * sends none.
     */
    public static class VersionConfig {
        @SerializedName(value = "forcedVersion")
        public String forcedVersion;
    }

    public static class UploadVersionConfig {
        @SerializedName(value = "versionConfig")
        public VersionConfig versionConfig = new VersionConfig();
    }

    /**
     * All three switches default to true, so a response without these keys leaves each one
     * enabled.
     */
    public static class BankingAuthConfig {
        @SerializedName(value = "isOpenBiometrics")
        public boolean isOpenBiometrics = true;
        @SerializedName(value = "isOpenShopeeConnect")
        public boolean isOpenShopeeConnect = true;
        @SerializedName(value = "isOpenPinLogin")
        public boolean isOpenPinLogin = true;
    }

    public static class BankingLogConfig {
        @SerializedName(value = "logLevel")
        public int logLevel = 0;
        @SerializedName(value = "isUploadAuroraZipSuccess")
        public boolean isUploadAuroraZipSuccess = true;
        @SerializedName(value = "isNeedUploadALCPhotos")
        public boolean isNeedUploadALCPhotos = true;
    }

    /**
     * Defaults apply per missing key. For example, a response giving only timeOut still keeps
     * retryCount 3, retryTime 60000 and the three float maxima 300, 100 and 22500.
     */
    public static class BankingTimeConfig {
        @SerializedName(value = "isTrueTime")
        public boolean isTrueTime = true;
        @SerializedName(value = "timeOut")
        public int timeOut = 30000;
        @SerializedName(value = "retryCount")
        public int retryCount = 3;
        @SerializedName(value = "retryTime")
        public int retryTime = 60000;

        @SerializedName(value = "rootDelayMax")
        public float rootDelayMax = 300;
        @SerializedName(value = "rootDispersionMax")
        public float rootDispersionMax = 100;
        @SerializedName(value = "serverResponseDelayMax")
        public float serverResponseDelayMax = 22500;

    }

    public static class BankingLongpollConfig {
        @SerializedName(value = "normalRequestLimit")
        public int normalRequestLimit = 1000;
        @SerializedName(value = "errorRequestLimit")
        public int errorRequestLimit = 3000;
    }

    /**
     * None of these members has a non-null default: the three maps and antifraud start as null,
     * and antifraudActions is explicitly null. Each must be null-checked even when the group
     * itself is present.
     */
    public static class BankingErrorCodeConfig {
        @SerializedName(value = "token_diff_error_code_map")
        public TokenDiffErrorCodeMap token_diff_error_code_map;
        @SerializedName(value = "error_code_map")
        public AuthErrorCodeMap error_code_map;
        @SerializedName(value = "antifraud")
        public String antifraud;
        @SerializedName(value = "antifraudActions")
        public String[] antifraudActions = null;
        @SerializedName(value = "biz_error_code_map")
        public BizErrorCodeMap biz_error_code_map;
    }

    /**
     * Each key maps to an int array. An absent key leaves null rather than an empty array, so
     * membership checks need a null guard.
     */
    public static class AuthErrorCodeMap {
        @SerializedName(value = "DA")
        public int[] DA = null;
        @SerializedName(value = "SA")
        public int[] SA = null;
        @SerializedName(value = "UI")
        public int[] UI = null;
        @SerializedName(value = "TP")
        public int[] TP = null;
        @SerializedName(value = "TMA")
        public int[] TMA = null;
    }

    /**
     * Follows the same null-default pattern as AuthErrorCodeMap; TokenDiffErrorCodeMap below does
     * too.
     */
    public static class BizErrorCodeMap {
        @SerializedName(value = "CA")
        public int[] CA = null;
        @SerializedName(value = "RA")
        public int[] RA = null;
        @SerializedName(value = "BT")
        public int[] BT = null;
    }

    public static class TokenDiffErrorCodeMap {
        @SerializedName(value = "RWA")
        public int[] RWA = null;
        @SerializedName(value = "RIA")
        public int[] RIA = null;
    }

    /**
     * maxOCRRetakeLimit has no initializer, so if the group is present but the key is missing it
     * reads 0.
     */
    public static class BankingEkycConfig {
        @SerializedName(value = "maxOCRRetakeLimit")
        public int maxOCRRetakeLimit;
    }

    /**
     * Read only when the parent field is non-null; inside it, both members keep their defaults
     * true and 125 if their keys are missing.
     */
    public static class VideoCallNetWorkConfig {
        /**
         * 是否开启网络检测
         */
        @SerializedName(value = "isNetworkTestEnabled")
        public boolean isNetworkTestEnabled = true;
        /**
         * 网络检测给下载速度
         */
        @SerializedName(value = "networkTestSpeed")
        public int networkTestSpeed = 125;
    }

    /**
     * referralCodeEnable is private and readable only through getReferralCodeEnable; it defaults
     * to false.
     */
    public class BankingReferralCodeConfig{

        @SerializedName(value = "referral_code_enable")
        private boolean referralCodeEnable=false;

        /**
         * The unqualified Config resolves to the inherited BaseConfigResp.Config, the same type
         * used in BankingOneAppConfig and BankingSecurityConfig.
         */
        @SerializedName(value ="config")
        public  Config config;

        public  boolean getReferralCodeEnable(){
            return referralCodeEnable;
        }
    }

    public static class BankingOneAppConfig {
        @SerializedName(value = "unified_kyc_enabled")
        public boolean unified_kyc_enabled = false;

        @SerializedName("config")
        public Config config;
    }

    /**
     * The default is the product 30 * 60 * 1000 = 1,800,000. It is computed in int, which does not
     * overflow, and widened to long.
     */
    public static class BankingSdkAuthConfig {
        @SerializedName(value = "token_refresh_time")
        public long token_refresh_time = 30 * 60 * 1000;
    }
    
    public static class BankingSdkRiskConfig {
        @SerializedName(value = "risk_check_enable")
        public  boolean risk_check_enable = true;
    }

    /**
     * DEFAULT_ENABLE_INTERACTION is static but not final, and enableInteraction copies it when
     * each instance is constructed. Changing it therefore affects only objects created afterwards,
     * not ones already parsed.
     */
    public static class BankingFacialVerifyConfig {
        public  static  boolean DEFAULT_ENABLE_INTERACTION = false;

        @SerializedName(value = "isUpdateModel")
        public boolean isUpdateModel = false;

        /**
         * Each of the three timeouts defaults to 120 * 1000 = 120,000 milliseconds, which is two
         * minutes.
         */
        @SerializedName(value = "connectTimeoutMillis")
        public long connectTimeoutMillis = 120 * 1000;

        @SerializedName(value = "readTimeoutMillis")
        public long readTimeoutMillis = 120 * 1000;

        @SerializedName(value = "writeTimeoutMillis")
        public long writeTimeoutMillis = 120 * 1000;

        @SerializedName(value = "enableDeepFakeCheck")
        public boolean enableDeepFakeCheck = true;

        @SerializedName(value = "enableInteraction")
        public boolean enableInteraction = DEFAULT_ENABLE_INTERACTION;

        /**
         * The ten stage fields form two stages of five. In both stages, eye blink defaults to 100,
         * and mouth open, head left, head right and head nod default to 0.
         */
        @SerializedName(value = "eyeBlinkProbStage3_1")
        public int eyeBlinkProbStage3_1 = 100;

        @SerializedName(value = "mouthOpenProbStage3_1")
        public int mouthOpenProbStage3_1 = 0;

        @SerializedName(value = "headLeftProbStage3_1")
        public int headLeftProbStage3_1 = 0;

        @SerializedName(value = "headRightProbStage3_1")
        public int headRightProbStage3_1 = 0;

        @SerializedName(value = "headNodProbStage3_1")
        public int headNodProbStage3_1 = 0;

        @SerializedName(value = "eyeBlinkProbStage3_2")
        public int eyeBlinkProbStage3_2 = 100;

        @SerializedName(value = "mouthOpenProbStage3_2")
        public int mouthOpenProbStage3_2 = 0;

        @SerializedName(value = "headLeftProbStage3_2")
        public int headLeftProbStage3_2 = 0;

        @SerializedName(value = "headRightProbStage3_2")
        public int headRightProbStage3_2 = 0;

        @SerializedName(value = "headNodProbStage3_2")
        public int headNodProbStage3_2 = 0;

        /**
         * 设置上传请求超时时间
         */
        @SerializedName(value = "uploadTimeoutTime")
        public int uploadTimeoutTime = 30;

        /**
         * 设置上传重试次数
         */
        @SerializedName(value = "retryUploadTimes")
        public int retryUploadTimes = 0;
    }

    /**
     * lastModify and the two SSL failure settings have no defaults. The failure settings are boxed
     * Integers, so an absent value stays null and can be told apart from 0. The two selfSign
     * intervals default to the class constants 48 and 180.
     */
    public static class BankingSerConfig {
        @SerializedName(value = "lastModify")
        public String lastModify;
        @SerializedName(value = "ssl_max_fail_times")
        public Integer ssl_max_fail_times = null;
        @SerializedName(value = "ssl_fail_time_interval")
        public Integer ssl_fail_time_interval = null;
        /**
         * Starts as an empty array, so a loop over the hash list runs zero times without a null
         * check when the key is absent. An explicit JSON null would still replace it.
         */
        @SerializedName(value = "ssl_server_hash_list")
        public String[] ssl_server_hash_list = new String[0];
        /**
         * 证书临期或过期间隔内是否使用心跳自签
         */
        @SerializedName(value = "selfSignIntervalBeforeExpiration")
        public Integer selfSignIntervalBeforeExpiration = DEFAULT_SELF_SIGNED_INTERVAL_BEFORE_EXPIRATION;
        /**
         * 证书临期或过期间隔内无使用心跳自签，过期后多久往前拉
         */
        @SerializedName(value = "selfSignIntervalAfterExpiration")
        public Integer selfSignIntervalAfterExpiration = DEFAULT_SELF_SIGNED_INTERVAL_AFTER_EXPIRATION;
        @SerializedName(value = "client_cer_urls")
        public ClientCerUrls client_cer_urls = new ClientCerUrls();
        /**
         * Null when absent, unlike the two hash arrays around it.
         */
        @SerializedName(value = "ssl_zip_download_url")
        public String ssl_zip_download_url;
        @SerializedName(value = "server_cer_rest_hash_array")
        public String[] server_cer_rest_hash_array = new String[0];
    }

    /**
     * live and uat share one shape, a timestamp and a url, held in the separate classes LiveConfig
     * and UatConfig. Both are pre-created, so reading client_cer_urls.live.url meets no null
     * before url itself.
     */
    public static class ClientCerUrls {
        @SerializedName(value = "live")
        public LiveConfig live = new LiveConfig();
        @SerializedName(value = "uat")
        public UatConfig uat = new UatConfig();
    }

    public static class LiveConfig {
        @SerializedName(value = "timestamp")
        public long timestamp;
        @SerializedName(value = "url")
        public String url;
    }

    public static class UatConfig {
        @SerializedName(value = "timestamp")
        public long timestamp;
        @SerializedName(value = "url")
        public String url;
    }

    /**
     * Tracking stays off unless the server sends enableTracker as true.
     */
    public static class BankingTrackerConfig {
        @SerializedName(value = "enableTracker")
        public boolean enableTracker = false;
    }

    public static class BankingSdkActivityConfig {
        @SerializedName(value = "is_finish_activity_when_not_init")
        public boolean isFinishActivityWhenNotInit = true;
    }

    /**
     * securityPollPeriodMills defaults to 3000 and all three switches default to true.
     * configContent, config and both lists are null when absent.
     */
    public static class BankingSecurityConfig {

        @SerializedName(value = "securityPollPeriodMills")
        public int securityPollPeriodMills = 3000;

        @SerializedName(value = "isOpenNewSAP")
        public boolean isOpenNewSAP = true;

        @SerializedName(value = "configContent")
        public String configContent;

        @SerializedName(value = "config")
        public BaseConfigResp.Config config;

        @SerializedName(value = "app_store_list")
        public List<String> appStoreList;

        /**
         * The Java name deviceModelList differs from the JSON key screen_sharing_white_list; only
         * the annotation value decides which key fills this list.
         */
        @SerializedName(value = "screen_sharing_white_list")
        public List<String> deviceModelList;

        /**
         * 拦截恶意软件
         */
        @SerializedName(value = "block_malware")
        public boolean blockMalware = true;

        /**
         * 拦截屏幕共享
         */
        @SerializedName(value = "block_screen_sharing")
        public boolean blockScreenShare = true;
    }

}
