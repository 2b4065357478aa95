/*
 * Holds the constants the user module shares, grouped into nested interfaces of UserConstant:
 * bundle keys, scenes, step codes, verification actions, error codes, app identifiers and tracking
 * labels. Interface fields are implicitly public static final, and these are compile-time
 * constants, so the compiler copies each value into every class that reads it; changing a value
 * means recompiling those classes too. Nothing here holds state or runs logic. The values matter
 * only where other code compares them with equals or uses them as keys, so both sides must agree
 * on the exact string, case included.
 */
package com.dalveren.bke.biz.user.constant;

/**
 * 用户模块常量定义
 */
public interface UserConstant {

    /**
     * Keys under which values are stored and read back. The key is the value string, not the
     * constant name, so a reader and a writer must use the same constant, or at least the same
     * exact string. Lookups are case-sensitive: "clientstatus" and "clientStatus" are different
     * keys.
     */
    interface BUNDLE {
        String FLOW = "flow";
        String STEP = "step";
        String SCENE = "scene";
        String MODE = "mode";
        String FROM = "from";
        String TYPE = "type";
        /**
         * These two keys differ only by the "refresh" prefix. Reading a value with one after it
         * was written with the other finds nothing.
         */
        String REFRESH_TOKEN_SET_PIN_PWD = "refreshTokenSetPinPwd";
        String TOKEN_SET_PIN_PWD = "tokenSetPinPwd";
        /**
         * The value "needGoBackToEntryPage" differs from the name BACKENTRY. A text search for the
         * literal key will not find this constant by name.
         */
        String BACKENTRY = "needGoBackToEntryPage";

        /**
         * The value is "entryPointId" even though the name is ENTRYPINTID. Use the constant as it
         * stands rather than retyping the key.
         */
        String ENTRYPINTID = "entryPointId";

        String APPLICATION_ID = "applicationId";

        String CONTRACTSTATUS = "contractStatus";
        String SOFTTOKENSEED = "softTokenSeed";
        /**
         * This key is entirely lowercase, unlike most camelCase keys in this group.
         */
        String CLIENTSTATUS = "clientstatus";
        String TMPPHONE = "tmpPhone";
        /*登入跟开户流程使用常量*/
        String FULLNAME = "fullname";        // 开户用
        String NIKNUMBER = "niknumber";    //开户用
        String REMAINTIMES = "remainTimes" ;//开户用
        String EXTRADATA = "extraData";    // 登入用
        /**
         * The key is the bare word "code". Any other component that stores something under "code"
         * in the same container would collide with it.
         */
        String SHOPEECODE = "code";        // 登入用
        String ERRORMSG = "errormsg";      // 登入用
        String SHOPEEUID = "shopeeUid";     // 美客用
        String SHOPEEPHONE = "shopeePhone"; // 美客用
        String SHOPEENAME = "shopeeName";
        String UID = "uid";
        String PHONE = "phone";
        String EMAIL = "email";
        String BIRTHDAY = "birthday";
        String PINCODE = "pincode";
        String TRANID = "tranId";
        String REQUESTKEY = "requestKey";
        String PASSWORD = "password";
        String FV_VERSION = "fvVersion";    //人脸识别版本控制
        /**
         * The key only names the slot. Decoding the base64 value mentioned alongside it is left to
         * whoever reads it.
         */
        String ONBOARDED = "onboarded";     //是否onboarded，true/false   base64 过来
        String ISLOCAL = "isLocal";          //是否已经初始化过，true/false
        /**
         * PDFTITLE and PDFURL map to the generic keys "title" and "url", while PDF_PATH keeps a
         * specific name.
         */
        String PDFTITLE = "title";
        String PDFURL = "url";
        String PDF_PATH = "pdfPath";
        String PDF_PREVIEW_NO_TITLE = "pdfPreviewNoTitle";
        /**
         * Unlike the other keys, this one is hyphenated.
         */
        String LOGIN_FLOW = "login-flow";
        String PREVIEW_WEBVIEW_PDF = "previewWebviewPDF";
        String PUSHSCENE = "pushScene";
        String IS_NEED_SHOW_POPUP = "needShowPopUp";
    }
    
    /**
     * Values mix a numeric-looking string ("401") with words. All three are compared as strings,
     * so an int 401 must first become "401" to match.
     */
    interface PUSH_PRELOGIN_SCENE {
        String SCENE_401 = "401";
        String SCENE_BEGIN = "BEGIN";
        String SCENE_QUERY_TOKEN = "QUERY_TOKEN";
    }

    /**
     * Scene identifiers. Several values differ from their constant names, for example QUERY_LOGIN
     * holds "ACTIVE_LOGIN_FROM_APP_LINKAGE". A value received from elsewhere must therefore be
     * matched against the value, not the name.
     */
    interface SCENE {
        String LINK_SHOPEE_LINKAGE = "LINK_SHOPEE_LINKAGE";// 绑定美客的激活步骤
        String UNLINK_SHOPEE_LINKAGE = "UNLINK_SHOPEE_LINKAGE";// 取消绑定美客
        String SHOPEE_LINKAGE_REGISTRATION = "SHOPEE_LINKAGE_REGISTRATION";// 美客自动绑定注册
        String SHOPEE_ACCOUNT_LINKAGE = "SHOPEE_ACCOUNT_LINKAGE";// 查询是否执行开户流程
        String HELPCENTER_FACIALVERIFICATION = "HELPCENTER_FACIALVERIFICATION";
        /**
         * The name reads SUBCENE, but the value is "HELPCENTER_SUBSCENE". Any comparison sees only
         * the value.
         */
        String HELPCENTER_SUBCENE = "HELPCENTER_SUBSCENE";
        String ACTIVATE_TOUCHID = "ACTIVATE_TOUCHID";//激活指纹的入参
        /**
         * Both this constant and ACTIVATE_TOUCHID begin with "ACTIVATE_TOUCHID". A startsWith
         * check on that prefix matches both, so equals is needed to tell them apart.
         */
        String ACTIVATE_TOUCHID_SDK = "ACTIVATE_TOUCHID_SHOPEEPAY_SEABANK_LOGIN";//激活指纹的入参
        String ACTIVATE_FACEID = "ACTIVATE_FACEID";//激活Face Id的入参
        String CONNECT_WITH_SHOPEE = "CONNECT_WITH_SHOPEE";
        String REGISTRATION = "REGISTRATION";// 原有的激活步骤
        String LOGIN = "LOGIN";// 原有的login
        String ONE_TIME_TAGS = "ONE_TIME_TAGS";// 一次性控件,如six in six
        String FORGOT_PASSWORD = "FORGOT_PASSWORD";//登录密码修改
        /**
         * Each SDK scene below keeps a long value that differs from its short constant name.
         */
        String TOKEN_LOGIN_SDK = "SHOPEEPAY_SEABANK_ACTIVE_LOGIN"; //SDK 已开户 直接login
        String QUERY_LOGIN = "ACTIVE_LOGIN_FROM_APP_LINKAGE"; //app 已开户 直接login
        String REGISTRATION_SDK = "SHOPEEPAY_SEABANK_REGISTRATION_SDK"; //SDK 未开户 进行开户
        String FORGOT_PASSWORD_POST_LOGIN = "FORGOT_PASSWORD_POST_LOGIN"; //忘记密码，登陆之后修改密码
        String LOGIN_SDK = "SHOPEEPAY_SEABANK_INACTIVE_LOGIN";// sdk没开户
        String DOWNLOAD_TRANSACTION_HISTORY = "DOWNLOAD_TRANSACTION_HISTORY";// 下载交易记录
        String SHOPEEPAY_SEABANK_REGISTRATION = "SHOPEEPAY_SEABANK_REGISTRATION";// sdk未开户开户流程
        String ONE_TIME_PASSWORD = "ONE_TIME_PASSWORD";// one time password
        String ONE_TIME_PIN = "ONE_TIME_PIN";// one time pin
        String UPDATE_EMAIL = "UPDATE_EMAIL";
        String UPDATE_MOBILE = "UPDATE_MOBILE";
        String UPDATE_AVATAR = "UPDATE_AVATAR";
        String UPDATE_PERSONAL_DETAILS = "UPDATE_PERSONAL_DETAILS";
        String UPDATE_LOGIN_PASSWORD = "UPDATE_LOGIN_PASSWORD";// 修改登录密码
        String FORGET_SECURE_PIN = "FORGET_SECURE_PIN";//SecurePin修改
        String UPDATE_SECURE_PIN = "UPDATE_SECURE_PIN";//SecurePin修改
        String UPDATE_PERTRANSACTION_LIMIT = "UPDATE_PERTRANSACTION_LIMIT";
        String NEW_TRANSFER = "NEW_TRANSFER";// 新转账
        String ONBOARDING = "ONBOARDING";
        String ADD_NEW_PAYEE = "ADD_NEW_PAYEE"; //新增收款人
        String UPDATE_DAILY_LIMIT = "UPDATE_DAILY_LIMIT"; //修改日限额
        String PRE_LOGIN_QUERY_BANK_USER = "PRE_LOGIN_QUERY_BANK_USER"; // 预登陆查询有没有开过户

    }

    /*激活步骤*/
    interface STEPS {
        /**
         * Step codes are short strings compared whole. For example, "BPST" is not "BPWST", and a
         * prefix test on "BP" would match BP, BPND, BPW, BPFV, BPST, BPWST and BPWFV.
         */
        String BPND = "BPND";// 填写证件号和生日
        String BSO = "BSO";// 填写设置登录密码的暴液端
        String BOPW = "BOPW";// 填写和确认登录密码的业务端
        String BPW = "BPW";// 输入原密码的业务端
        String BST = "BST";// 选择软token/短信/邮箱认证的业务端
        String BSV = "BSV";// 输入安全认证码的业务端
        String BOP = "BOP";// 设置/重置交易密码的业务端
        String BP = "BP";//登入是侧脸拍照
        String BFI = "BFI";//激活/登入是侧脸拍照front id ktp
        String BTI = "BTI";
        String BO = "BO";
        String BE = "BE";// 获取验证码的暴液端
        String BEO = "BEO";
        String BPFV = "BPFV";// 忘记密码的人脸识别失败步骤
        String BSOFV = "BSOFV";// 设置登录密码的人脸识别失败步骤
        String BSON = "BSON";// 已经设置过登录密码的
        String BSOST = "BSOST";// 去选择2fa的
        String BPST = "BPST";// 输完密码去选择2fa的
        String BFV = "BFV";//连续检测拍照
        String BD = "BD"; // 相对与锁区的账号这一步是登入绑定uid相关操作
        /**
         * UP_BD, UPW_BD and TFI_BD all end with "_BD" but differ from BD itself. Matching must use
         * the full code.
         */
        String UP_BD = "UP_BD"; //修改邮箱/手机号的身份确认
        String UPW_BD = "UPW_BD"; // 修改登陆密码的身份确认
        String TFI_BD = "TFI_BD"; //更换证件信息的身份确认
        String BPWST = "BPWST"; // 输入原始密码，获取二次认证方式
        String BPWFV = "BPWFV"; // 输入原始密码，修改登陆密码的面部认证

    }

    /*验证码所用场景*/
    interface ACTION {
        /**
         * Verification action names. A code that has a separate send step comes as a
         * TRIGGER/VERIFY pair; the rest below have only a verify or single action.
         */
        String NIK_DOB_VERIFY = "NIK_DOB_VERIFY";

        /**
         * Each TRIGGER value pairs with the VERIFY value that differs only in its suffix. A flow
         * that issues ONE_TIME_PASSWORD_TRIGGER would then expect ONE_TIME_PASSWORD_VERIFY.
         */
        String ONE_TIME_PASSWORD_TRIGGER = "ONE_TIME_PASSWORD_TRIGGER";
        String ONE_TIME_PASSWORD_VERIFY = "ONE_TIME_PASSWORD_VERIFY";

        String ONE_TIME_PIN_TRIGGER = "ONE_TIME_PIN_TRIGGER";
        String ONE_TIME_PIN_VERIFY = "ONE_TIME_PIN_VERIFY";

        String OTP_SMS_TRIGGER = "OTP_SMS_TRIGGER";
        String OTP_SMS_VERIFY = "OTP_SMS_VERIFY";

        String OTP_EMAIL_TRIGGER = "OTP_EMAIL_TRIGGER";
        String OTP_EMAIL_VERIFY = "OTP_EMAIL_VERIFY";

        /**
         * PIN_VERIFY, SOFT_TOKEN_VERIFY and the facial and login actions below have no TRIGGER
         * counterpart in this group.
         */
        String PIN_VERIFY = "PIN_VERIFY";

        String SOFT_TOKEN_VERIFY = "SOFT_TOKEN_VERIFY";

        String FACIAL_VERIFICATION = "FACIAL_VERIFICATION";
        String LOGIN_PASSWORD_VERIFY = "LOGIN_PASSWORD_VERIFY";
        String LOGIN_FINGERID_VERIFY = "LOGIN_FINGERID_VERIFY";
        String LOGIN_FACEID_VERIFY = "LOGIN_FACEID_VERIFY";
    }

    /**
     * The origin label SDK has the value "spp", not "sdk", so a lowercase name comparison will not
     * match it.
     */
    interface SOURCE {
        String SDK = "spp";
        String APP = "app";
    }

    /**
     * This MODE group holds numeric strings. It is separate from the BUNDLE.MODE key "mode", which
     * only names where such a value is stored.
     */
    interface MODE {
        String EMAIL = "3";
        String MSG = "4";
    }

    /**
     * No prefix here is itself a prefix of another. For example, "0062" does not start with "062"
     * or "62", and "08" does not start with "8". Any phone string therefore matches at most one
     * entry under startsWith, whatever order they are tested in.
     */
    interface PHONE_NUM_PREFIX {
        String PREFIX_0062 = "0062";
        String PREFIX_08 = "08";
        String PREFIX_062 = "062";
        String PREFIX_00100 = "00100";
        String PREFIX_62 = "62";
        String PREFIX_8 = "8";
    }

    /**
     * Error codes kept as decimal strings. A code that arrives as a number must be converted
     * before comparing, so 4010002 becomes "4010002" to match USER_NOT_FOUND. Names mix several
     * casing styles, so look them up exactly as written.
     */
    interface ERRORCODE {
        String CAMPAIGN_INACTIVE = "4210101";
        String NOT_ALLOWED_REFERRAL = "4210121";
        String REFERRAL_INVALID = "4210122";//this License is invalid
        String REFERRAL_RETRY_EXCEED = "4210123";//you don't have any chance to entry referral code anymore
        String ERROR_CODE_HAS_REGISTED = "4010003";
        String INACTIVATE_UID_ERROR = "4010052"; //CUSTOMER_INACTIVATED uid进员工后台拉黑，进端系统后台拉黑
        String inactiveCode = "4010053";
        String BLACK_LIST_ERROR = "4065000"; // BLACK_LIST_ERROR uid进员工后台拉黑，进端系统后台拉黑
        String BLACK_LIST_ERROR_1 = "4060209"; // BLACK_LIST_ERROR_1 uid进员工后台拉黑
        String SHOPEE_PHONE_BLANK_ERROR = "4010005";
        /**
         * Both signature-related codes start with "300000" and differ only in the last digit, so
         * they need a whole-string comparison.
         */
        String SIGN_CHECK_SIGN_PARAM_FAILED = "3000009";// 签名校验失败
        String SIGN_CHECK_CERT_FAILED = "3000008";// 证书不符
        String AUTH_U0173 = "4065173"; // 密码已失效，需要重新设置
        String AUTH_U0023 = "4065002";
        String AUTH_U0102 = "4065102";
        String AUTH_U0103 = "4065103";
        String AUTH_U0176 = "4065176"; // 密码的业务错误 账户锁定 该账号锁定
        String AUTH_U0179 = "4065179";//PIN的业务错误 账户锁定 该账号锁定
        String AUTH_U0181 = "4065181"; // 重置密码的错误
        String AUTH_U0111 = "4065111"; // 密码的业务错误 账户锁定 请下次登录时重试
        String AUTH_D0026 = "4066026"; // 密码的业务错误 账户锁定 该账号锁定，剩余conut次请重试
        String AUTHEN_D0102 = "4066102"; // PIN的业务错误 账户锁定 该账号锁定，剩余conut次请重试
        String AUTH_D0180 = "4065180"; // 密码的业务错误 账户锁定 请%s后重试
        String AUTHEN_ONE_TIME_PASSWORD_EXPIRE = "4020013";//One time password expire
        String AUTHEN_ONE_TIME_PIN_EXPIRE = "4020030";//One time PIN expire
        /**
         * SofttokenError, pinExpire and pinIncorrect use camelCase names but are still constants
         * like the rest.
         */
        String SofttokenError = "4100013";//soft token 不对
        String USER_NOT_FOUND = "4010002";
        String AUTH_CHANGE_DEVICE = "4100026"; //changeDevice
        String AUTH_DFP_FAILED = "4100027";
        String pinExpire = "4020003"; //pin 过期
        String pinIncorrect = "4020004"; //pin不对
        String OTHER_SYSTEM_ERROR = "1210002"; // OTHER_SYSTEM_ERROR
        String SYSTEM_ERROR = "1210001"; // SYSTEM_ERROR

        String SeesionExpired = "4010042"; // SEESION_EXPIRED
        String CLIENT_NO_CACHED_LOGIN_ERROR = "4100028"; // CLIENT_NO_CACHED_LOGIN_ERROR
        String BIO_DEVICE_VERIFY_FAIL = "4020006"; // BIO_DEVICE_VERIFY_FAIL
        String BIO_DEACTIVATED_AF = "4020043"; // BIO_DEACTIVATED_AF
        String BIO_DEACTIVATED_NEW_DEVICE = "4020040"; // DEVICE过
        String BIO_DEACTIVATED_ONE_TIME_PIN = "4020041"; // 上一个PIN过期
        String BIO_DEACTIVATED_ONE_TIME_PSWD = "4020042"; // 上一个密码过期
        String BIO_DEACTIVATED_ONE_TIME_PIN2 = "4100014"; // 上一个PIN过期
        String BIO_DEACTIVATED_ONE_TIME_PSWD2 = "4100015"; // 上一个密码过期

        String BIO_DEACTIVATED_DEVICE_ROOT = "4020044"; //验证root失败
        String BIO_TOUCHID_VERIFY_FAIL = "4020047"; //Touch id verify fail超过3次,change
        String BIO_FACEID_VERIFY_FAIL = "4020048"; //Face id verify fail超过3次,change
        String BIO_DEACTIVATED_NEW_DEVICE_FOR_TOUCHID = "4020045"; //手机出现新的touch id,change
        String BIO_DEACTIVATED_NEW_DEVICE_FOR_FACEID = "4020046"; //手机出现新的face id,change
        String BIO_DEVICE_WHITE_LIST_ERROR = "4020070";

        //face id
        String FACIAL_MATCHING_FAILED = "4021004"; //Face verification failed. Please try again. 人脸识别失败 => 别名FACIAL_CHECK_FAILED 直接在前端跳转页面，不会调用SDK
        /**
         * The facial codes from here on are spread over the 40200xx, 40210xx and 40220xx ranges. A
         * numeric range test would catch unrelated codes such as pinExpire ("4020003").
         */
        String FACIAL_NETWORK_ERROR = "4020091"; //Network error. Please try again
        String FACIAL_NO_CAMERA_PERMISSION = "4020090"; //Permission denied. Please allow access for camera and try again.
        String FACIAL_MISMATCHED = "4021006"; //FACIAL_MISMATCHED 人脸识别不匹配
        String FACIAL_MISMATCHED_NEW = "4022022"; //4022022 人脸不匹配且当前用户已登出
        String FACIAL_MISMATCHED1 = "4022020"; //4022020
        String FACIAL_MISMATCHED2 = "4022021"; //4022021
        String NIKDOB_BLANK = "4022009"; //4022009 nik或者dob为空
        String NIKDOB_INVALID = "4022010"; // 4022010 nik或者dob参数不合法
        String NIK_NOT_EXIST = "4022011"; // 4022011 nik不存在
        String PWD_SAME_WITH_BEFORE = "4022015"; // 4022015  新密码不能因为之前的密码
        String FACIAL_GMS_FAILED = "4020062";
        String FACIAL_CHECK_FRAUD = "4020063";
        String FACIAL_LIVENESS_TOO_DARK = "4020052"; // => 别名FACIAL_TOO_DARK 不算失败，需要重新上传
        String FACIAL_LIVENESS_TOO_BRIGHT = "4020053"; //- 图片太亮  => 别名FACIAL_TOO_BRIGHT
        String FACIAL_LIVENESS_BLUR = "4020055"; //  => 别名FACIAL_TOO_BLUR
        String FACIAL_LIVENESS_BLOCK = "4020054"; //- 图片过度预测 => 别名FACIAL_YOUR_FACE_IS_BLOCKED

        //新技术人脸识别返回的错误码
        String FACIAL_DETECT_FACE_FAILED = "4020051"; // not detect face => 别名FACIAL_DETECT_FACE_FAILED 不算失败，需要重新上传
        /**
         * SA_ERROR1 through SA_ERROR9 are consecutive: SA_ERRORn holds 4021019 plus n. For
         * example, SA_ERROR5 is "4021024".
         */
        String FACIAL_LIVENESS_SA_ERROR1 = "4021020"; // not found face => 别名FACIAL_NOT_FOUND_FACE
        String FACIAL_LIVENESS_SA_ERROR2 = "4021021"; //Use camera => 别名FACIAL_USE_CAMERA
        String FACIAL_LIVENESS_SA_ERROR3 = "4021022"; //Use mouth
        String FACIAL_LIVENESS_SA_ERROR4 = "4021023"; // 2+ faces
        String FACIAL_LIVENESS_SA_ERROR5 = "4021024"; //Face blocking
        String FACIAL_LIVENESS_SA_ERROR6 = "4021025"; //Face out of frame
        String FACIAL_LIVENESS_SA_ERROR7 = "4021026"; //Use different camera
        String FACIAL_LIVENESS_SA_ERROR8 = "4021027"; //Use single person
        String FACIAL_LIVENESS_SA_ERROR9 = "4021028"; //Analyse failed
        /**
         * The QC suffixes do not follow code order. QC_1 to QC_7 hold 4021012 to 4021018, QC_8
         * holds "4021010" and QC_9 holds "4021019". Do not derive one from another by arithmetic.
         */
        String FACIAL_LIVENESS_SELFIE_QC_1 = "4021012"; //UnClassified
        String FACIAL_LIVENESS_SELFIE_QC_2 = "4021013"; //TooBlur
        String FACIAL_LIVENESS_SELFIE_QC_3 = "4021014"; //TooDark
        String FACIAL_LIVENESS_SELFIE_QC_4 = "4021015"; //-TooBright
        String FACIAL_LIVENESS_SELFIE_QC_5 = "4021016"; //-BlockedFace
        String FACIAL_LIVENESS_SELFIE_QC_6 = "4021017"; //-MultiFaces
        String FACIAL_LIVENESS_SELFIE_QC_7 = "4021018"; //-WornMask
        String FACIAL_LIVENESS_SELFIE_QC_8 = "4021010"; //-NoFace
        String FACIAL_LIVENESS_SELFIE_QC_9 = "4021019"; //-FrontalOnly
        String FACIAL_SPOOF = "4020066";
        String FACIAL_TOO_BRIGHT_FAIL = "4020067"; //相框内光感过亮，请调暗亮度
        /**
         * FACIAL_CHECK_FAILED ("4020050") and FACIAL_DETECT_FACE_FAILED ("4020051") are adjacent
         * codes. Per their comments, one counts as a failure and the other asks for a re-upload.
         */
        String FACIAL_CHECK_FAILED = "4020050"; // 人脸识别失败（后台失败次数加1）
        String FACIAL_CHECK_FAILED_TOO_MUCH = "4020064"; // 人脸识别Face livness check fail（失败次数大于3），kyc_status=4，下次只能通过mexi）
        String FACIAL_ALL_RETRIES_FAILED = "4020065"; // 人脸识别失败次数太多（已经retry到最后一个provider了),kyc_status=4，下次只能通过mexi

        String FACIAL_TIME_EXPIRED_INTERACTION = "4020072"; // 涉及互动性动作的超时时间过短
        String FACIAL_ANTIFRAUD_FAILED = "4065011"; // 人脸识别反欺诈命中规则 uid禁止检测

        String AUTI_FRAUD_REFERRAL_ERROR = "2210014"; //alliance build fraud with device combo.
        /**
         * The remaining-attempt codes are not ordered by count. TWOREMAININGATTEMPT is "4100022"
         * while ONEREMAININGATTEMPT is "4100021", so each must be checked by its own constant.
         */
        String PASSWORD_ERROR_ONE = "4100003";//PASSWORD_ERROR_ONE_CODE
        String PASSWORD_ERROR_TWOREMAININGATTEMPT = "4100022";//2remianing
        String PASSWORD_ERROR_ONEREMAININGATTEMPT = "4100021";//1remianing
        String PASSWORD_ERROR_AUTH = "4100020";//密码校验处，一次性密码验证失败
        String PASSWORD_ERROR_ZERO = "4100004";//PASSWORD_ERROR_ZERO_CODE
        String PASSWORD_ERROR_MORE = "4100002";//PASSWORD_ERROR_MORE_CODE
        String PinErrorOneCode = "4100006";
        String PinErrorTwoCode = "4100023";
        String PIN_ERROR_ANTI_FRAUD = "4065018";
        String PinErrorCode = "4100005";
        String PinErrorExceedCode = "4100007";
        String PASSWORD_ERROR_ANTI_FRAUD = "4065001";
        String NotValid = "4100009";
        /**
         * This last code starts with "10", unlike the 4xxxxxx codes around it.
         */
        String BIG_CAMPAIGN_TRAFFIC_CONTROL = "1010015"; //BIG_CAMPAIGN活动超过最大的传入的人数
    }

    /**
     * Application identifiers, each paired with a variant whose name ends in _TEST. Code choosing
     * between them must pick the matching pair for the build it runs in.
     */
    interface THIRDAPP {
        String SHOPEE_ID = "com.dalveren.id";
        String SHOPEE_ID_TEST = "com.dalveren.id.int";
        String SEABANK_ID = "id.co.bankbkemobile.digitalbank";
        String SEABANK_ID_TEST = "com.dalveren.bke.digitalbank.enterprise";
    }

    /*人脸识别--假的--所用scene*/
    interface NOTICE {
        /**
         * Numeric strings, unrelated to the MODE values despite looking similar, so equal-looking
         * digits in different groups must not be mixed.
         */
        String LOGIN = "5";
        String REGISTER = "6";
        String SDK_LOGIN = "9";
    }

    /**
     * Login method codes. "PW" and "PIN" share no prefix with the touch codes, but equals should
     * still be used for all six.
     */
    interface LOGIN {
        String PW = "PW";// 登录密码
        String PIN = "PIN"; // PIN
        String QT = "QT";// quick touch
        String LT = "LT"; // login touch
        String FI = "FI"; // fingerprint identification
        String TI = "TI"; // touch identification
    }

    /**
     * Status values are strings, not ints, so a status of 2 must become "2" to match BLOCKED.
     */
    interface AmlPeriodicReviewStatus {
        String PENDING = "1";
        String BLOCKED = "2";//该账号因AML风险已冻结
        String DONE = "3";
    }

    /**
     * The only int constant in the module, so it is compared with == rather than equals.
     */
    interface CAMPAIGN_MODE {
        /**
         * Holds 4. Comparing it to a string "4", such as MODE.MSG, needs a conversion first.
         */
        int REFERRAL_MODE = 4;
    }

    /**
     * 来自端上发起的数据类型
     */
    interface LOGIN_SCENE {
        /**
         * Lowercase hyphenated labels. Their case and hyphens must match exactly for a comparison
         * to succeed.
         */
        String SDK_LOGOUT = "sdk-logout"; // sdk inac
        String RN_NET_NEED_SHOW_LOGIN = "rn-net-need-show-login"; // rn inac
    }

    //new track
    interface TRACE_SCENE {
        /**
         * TRACE_SCENE.LOGIN has the same value as SCENE.LOGIN, "LOGIN". A bare string cannot tell
         * which group it came from, so context must decide. REGISTER here is not the same as
         * SCENE.REGISTRATION.
         */
        String REGISTER = "REGISTER";
        String LOGIN = "LOGIN";
        String FORGET_PWD = "FORGET_PWD";
        String EKYC = "EKYC";
    }

    /**
     * Tracking action labels, several forming base/SUCCESS/FAIL triples such as UPDATE_PWD,
     * UPDATE_PWD_SUCCESS and UPDATE_PWD_FAIL. The base label and its outcomes are distinct strings
     * and are matched separately.
     */
    interface TRACE_ACTION {

        String ENQUEUE = "ENQUEUE";
        String ENQUEUE_FAIL = "ENQUEUE_FAIL";
        String QUERY_QUEUE_STATUS = "QUERY_QUEUE_STATUS";
        String ACCEPT = "ACCEPT";
        String HANG_UP = "HANG_UP";
        String QUERY_APPOINT = "QUERY_APPOINT";
        String QUEUEING = "QUEUEING";
        String GOTO_TAKE_AVATAR_PHOTO = "GOTO_TAKE_AVATAR_PHOTO";
        String INPUT_PHONE = "INPUT_PHONE";
        String INPUT_OTP = "INPUT_OTP"; // OTP input (SMS, EMAIL)
        String SET_PWD = "SET_PWD";
        String INPUT_PIN = "INPUT_PIN";
        String LOGIN_PWD = "LOGIN_PWD";
        String LOGIN_PIN = "LOGIN_PIN";
        String LOGIN_BIO = "LOGIN_BIO";
        String REGISTER_SUCCESS = "REGISTER_SUCCESS";
        String REGISTER_FAIL = "REGISTER_FAIL";
        String IDENTIFY_KTP_SUCCESS = "IDENTIFY_KTP_SUCCESS";
        String IDENTIFY_KTP_FAIL = "IDENTIFY_KTP_FAIL";
        String IDENTIFY_KTP_ANTIFRAUD = "IDENTIFY_KTP_ANTIFRAUD";
        String UPLOAD_KTP_SUCCESS = "UPLOAD_KTP_SUCCESS";
        String UPLOAD_KTP_FAIL = "UPLOAD_KTP_FAIL";
        String UPLOAD_KTP_ANTIFRAUD = "UPLOAD_KTP_ANTIFRAUD";
        String VERIFY_FACIAL = "VERIFY_FACIAL";
        String VERIFY_FACIAL_SUCCESS = "VERIFY_FACIAL_SUCCESS";
        String VERIFY_FACIAL_FAIL = "VERIFY_FACIAL_FAIL";
        String SWITCH_ACCOUNT = "SWITCH_ACCOUNT";
        String CLICK_RESEND = "CLICK_RESEND";
        String CLICK_CANNOT_RECEIVE = "CLICK_CANNOT_RECEIVE";
        String LOGIN_PWD_SUCCESS = "LOGIN_PWD_SUCCESS";
        String LOGIN_PWD_FAIL = "LOGIN_PWD_FAIL";
        String LOGIN_PIN_SUCCESS = "LOGIN_PIN_SUCCESS";
        String LOGIN_PIN_FAIL = "LOGIN_PIN_FAIL";
        String GOTO_PICK_IMG = "GOTO_PICK_IMG";
        String UPDATE_PWD = "UPDATE_PWD";
        String UPDATE_PWD_SUCCESS = "UPDATE_PWD_SUCCESS";
        String UPDATE_PWD_FAIL = "UPDATE_PWD_FAIL";
        String END_VIDEOCALL = "END_VIDEOCALL";
        String WAIT_REMOTE = "WAIT_REMOTE";
        String RETAKE_KTP = "RETAKE_KTP";
        /**
         * TEST_NETWORK has no SUCCESS or FAIL counterpart in this group.
         */
        String TEST_NETWORK = "TEST_NETWORK";
    }
}
