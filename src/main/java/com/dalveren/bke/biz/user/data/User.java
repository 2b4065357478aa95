/*
 * Holds one user's profile as Gson-mapped public fields and backs several identity fields with a
 * persistent cache reached through the static sUserInterface delegate. Getters for phone, user id,
 * name, first name, email, login types and cyCode fall back to that cache when the in-memory field
 * is null. cacheUserInfoFieldsUsedPreLogin writes those values out, and
 * cleanUserInfoFieldsUsedPreLoginCache blanks them. merge compares another IUserInfo field by
 * field and reports whether anything changed, while copy and clone take a snapshot through the
 * other object's getters. shouldRetrieveFieldFromCache reads the last saved id or phone from an
 * MMKV store and compares it with the current one.
 */
package com.dalveren.bke.biz.user.data;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.dalveren.bke.biz.user.user.spi.IUserInfo;
import com.dalveren.bke.biz.user.util.UserDataUtils;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.jni.security.BkeKeyManager;
import com.dalveren.bke.lib.toolkit.mask.MaskRule;
import com.dalveren.bke.lib.toolkit.mask.MaskUtil;
import com.dalveren.bke.lib.toolkit.util.DeviceUtils;
import com.tencent.mmkv.MMKV;

/**
 * The public fields can be set directly, by Gson or by callers, which bypasses the setters and
 * with them the masked-phone check in setPhoneNo.
 */
public class User implements IUserInfo {

    /**
     * 缓存用户基本信息的字段Key名
     */
    public static final String KEY_USER_PHONE_HASH = "key_user_info_phone_hash";
    /**
     * Every cache write and read in this class for these keys uses cacheByUserId true, except
     * KEY_USER_ID, which is written and read with false.
     */
    public static final String KEY_USER_PHONE_MASK = "key_user_info_phone_mask";
    public static final String KEY_USER_USERNAME_MASK = "key_user_info_username_mask";
    public static final String KEY_USER_FIRSTNAME = "key_user_info_firstname";
    public static final String KEY_USER_LOGIN_TYPES = "key_user_info_login_types";
    public static final String KEY_USER_ID = "key_user_info_id";
    public static final String KEY_USER_CY_CODE = "key_user_info_cy_code";

    /**
     * KEY_USER_PHONE and KEY_USER_ID are also read straight from MMKV by
     * shouldRetrieveFieldFromCache, so renaming either changes what that check compares against.
     */
    public static final String KEY_USER_PHONE = "key_user_info_phone";

    public static final String KEY_USER_USERNAME = "key_user_info_username";
    public static final String KEY_USER_EMAIL = "key_user_info_email";

    /**
     * Identifier of the MMKV instance that shouldRetrieveFieldFromCache opens; a key absent there
     * decodes to the "" default passed with it.
     */
    public static final String DEFAULT_SEABANK_MMAPID = "default_seabank_mmapid";

    private static final String TAG = User.class.getSimpleName();

    private final String STATUS_UN_ACCOUNT = "";
    /**
     * isOpendedAccount compares getClientStatus() with this value, so only an exact "A" counts as
     * an opened account.
     */
    private final String STATUS_OPENED_ACCOUNT = "A";

    @SerializedName("phone")
    public String phoneNo;

    @SerializedName("uid")
    public String userId;

    @SerializedName("fullName")
    public String userName;


    @SerializedName("firstName")
    public String firstName;

    @SerializedName("lastName")
    public String lastName;

    @SerializedName("middleName")
    public String middleName;

    @SerializedName("nickName")
    public String nickName;

    /**
     * The "0" and "1" defaults last only until eraseInMemory sets both to null, after which their
     * getters return "".
     */
    @SerializedName("sex")
    public String sex = "0";

    @SerializedName("status")
    public String status = "1";

    @SerializedName("email")
    public String email;

    @SerializedName("avatar")
    public String avatar;


    @SerializedName("biometricEnable")
    public String biometricEnable;

    @SerializedName("cyCode")
    public String cyCode;

    @SerializedName("clientStatus")
    public String clientStatus = null;

    @SerializedName("accStatus")
    public String accStatus = null;

    @SerializedName("birthday")
    public String birthday;

    /**
     * The numeric and boolean fields start at 0 or false and go back to that in eraseInMemory;
     * merge compares them by value.
     */
    @SerializedName("shopeeUid")
    public long shopeeUid = 0;

    @SerializedName("shopeeName")
    public String shopeeName;

    @SerializedName("shopeePhone")
    public String shopeePhone;

    @SerializedName("shopeeEmail")
    public String shopeeEmail;

    @SerializedName("shopeeAvatar")
    public String shopeeAvatar;

    @SerializedName("shopeeStatus")
    public int shopeeStatus = 0;

    @SerializedName("shopeeLinkTime")
    public long shopeeLinkTime = 0;

    @SerializedName("loginTypes")
    public String loginTypes;

    @SerializedName("amlPeriodicReviewStatus")
    public String amlPeriodicReviewStatus;

    @SerializedName("amlNextReviewDate")
    public String amlNextReviewDate;

    @SerializedName("bindStatus")
    public int bindStatus;

    @SerializedName("contractStatus")
    public boolean contractStatus;


    // 用户信息字段的缓存读写与脱敏接口
    public static interface IUserInterface {


        // 缓存用户信息字段
        void cacheUserInfoField(String fieldName, String value, boolean cacheByUserId);

        // 获取隐藏手机号
        String getMaskPhoneNo(String phoneNo);

        // 获取隐藏用户名
        String getMaskUserName(String username);

        // 从缓存中读取用户信息字段
        String getUserInfoFieldFromCache(String userId, String phoneNo, String fieldName,
                boolean cacheByUserId);
    }

    /**
     * Default delegate: each method passes itself to the matching UserStorage static method, so
     * storage and masking work happen there. setsUserInterface can replace or null it, and each
     * use of sUserInterface in this class checks for null first.
     */
    private static IUserInterface sUserInterface = new IUserInterface() {
        @Override
        public void cacheUserInfoField(String key, String value, boolean cacheByUserId) {
            UserStorage.saveValue(this, key, value, cacheByUserId);
        }

        @Override
        public String getMaskPhoneNo(String phoneNo) {
            return UserStorage.wrapKey(this, phoneNo);
        }

        @Override
        public String getMaskUserName(String username) {
            return UserStorage.wrapValue(this, username);
        }

        @Override
        public String getUserInfoFieldFromCache(String userId, String phoneNo, String fieldName,
                boolean cacheByUserId) {
            return UserStorage.getCachedValue(this, userId, phoneNo, fieldName, cacheByUserId);
        }
    };

    /**
     * Writes the current raw field values, nulls included; the same unprocessed phoneNo is passed
     * for the hash, mask and plain phone keys. With no delegate set nothing is written.
     */
    @Override
    public void cacheUserInfoFieldsUsedPreLogin() {
        cacheUserInfoField(KEY_USER_PHONE_HASH, phoneNo);
        cacheUserInfoField(KEY_USER_PHONE_MASK, phoneNo);
        cacheUserInfoField(KEY_USER_USERNAME_MASK, userName);
        cacheUserInfoField(KEY_USER_FIRSTNAME, firstName);
        cacheUserInfoField(KEY_USER_LOGIN_TYPES, loginTypes);

        // The id is the only entry written with cacheByUserId false; getUserId reads it with the
        // same flag, and the two must stay in step.
        cacheUserInfoField(KEY_USER_ID, userId, false);
        cacheUserInfoField(KEY_USER_CY_CODE, cyCode);
        cacheUserInfoField(KEY_USER_PHONE, phoneNo);
        cacheUserInfoField(KEY_USER_USERNAME, userName);
        cacheUserInfoField(KEY_USER_EMAIL, email);
    }

    /**
     * Overwrites each entry with "" instead of removing it, using the same flags as the write
     * above. In-memory fields are untouched, so getters keep returning any non-null field as is.
     */
    @Override
    public void cleanUserInfoFieldsUsedPreLoginCache() {
        cacheUserInfoField(KEY_USER_PHONE_HASH, "");
        cacheUserInfoField(KEY_USER_PHONE_MASK, "");
        cacheUserInfoField(KEY_USER_USERNAME_MASK, "");
        cacheUserInfoField(KEY_USER_FIRSTNAME, "");
        cacheUserInfoField(KEY_USER_LOGIN_TYPES, "");

        cacheUserInfoField(KEY_USER_ID, "", false);
        cacheUserInfoField(KEY_USER_CY_CODE, "");
        cacheUserInfoField(KEY_USER_PHONE, "");
        cacheUserInfoField(KEY_USER_USERNAME, "");
        cacheUserInfoField(KEY_USER_EMAIL, "");
    }

    @Override
    public boolean save() {
        return true;
    }

    @Override
    public String getPhoneNo() {
        // Only null triggers the cache read; an empty string in the field is returned as is.
        return phoneNo == null ? getUserInfoFieldFromCache(KEY_USER_PHONE) : phoneNo;
    }

    @Override
    public String getUserId() {
        // Reads the id entry with cacheByUserId false; with userId null, the lookup receives a
        // null userId and the raw phoneNo field.
        return userId == null ? getUserInfoFieldFromCache(KEY_USER_ID, false) : userId;
    }

    @Override
    public String getUserName() {
        return userName == null ? getUserInfoFieldFromCache(KEY_USER_USERNAME) : userName;
    }

    @Override
    public String getFirstName() {
        return firstName == null ? getUserInfoFieldFromCache(KEY_USER_FIRSTNAME) : firstName;
    }

    @Override
    public String getLastName() {
        // lastName, sex, status, avatar, birthday, the AML fields and the shopee strings map null
        // to "" and never consult the cache.
        return lastName == null ? "" : lastName;
    }

    @Override
    public String getMiddleName() {
        // middleName, nickName and biometricEnable come back raw and may be null.
        return middleName;
    }

    @Override
    public String getNickName() {
        return nickName;
    }

    @Override
    public String getSex() {
        return sex == null ? "" : sex;
    }

    @Override
    public String getStatus() {
        return status == null ? "" : status;
    }

    @Override
    public String getEmail() {
        return email == null ? getUserInfoFieldFromCache(KEY_USER_EMAIL) : email;
    }

    @Override
    public String getAvatar() {
        return avatar == null ? "" : avatar;
    }

    @Override
    public String getBiometricEnable() {
        return biometricEnable;
    }

    /**
     * An empty cyCode is refilled from the app environment handler and the result is kept in the
     * field, so this getter can change state.
     */
    @Override
    public String getCyCode() {
        if (TextUtils.isEmpty(cyCode)) {
            cyCode = AdapterCore.getAppEnvHandler().getCyCode();
        }
        // The null test runs after the refill, so the cache is read only when the handler also
        // gave null. Example: cyCode "" and handler returns null leads to the cached value;
        // handler returns "" gives "" with no cache read.
        return cyCode == null ? getUserInfoFieldFromCache(KEY_USER_CY_CODE) : cyCode;
    }

    @Override
    public String getClientStatus() {
        return accStatus == null ? "" : accStatus;
    }

    @Override
    public String getAccStatus() {
        return accStatus == null ? "" : accStatus;
    }

    @Override
    public String getBirthday() {
        return birthday == null ? "" : birthday;
    }

    @Override
    public long getShopeeUid() {
        return shopeeUid;
    }

    @Override
    public String getShopeeName() {
        return shopeeName == null ? "" : shopeeName;
    }

    @Override
    public String getShopeeAvatar() {
        return shopeeAvatar == null ? "" : shopeeAvatar;
    }

    @Override
    public String getShopeePhone() {
        return shopeePhone == null ? "" : shopeePhone;
    }

    @Override
    public String getShopeeEmail() {
        return shopeeEmail == null ? "" : shopeeEmail;
    }

    @Override
    public int getShopeeStatus() {
        return shopeeStatus;
    }

    @Override
    public long getShopeeLinkTime() {
        return shopeeLinkTime;
    }

    @Override
    public String getLoginTypes() {
        return loginTypes == null ? getUserInfoFieldFromCache(KEY_USER_LOGIN_TYPES) : loginTypes;
    }

    @Override
    public String getAmlPeriodicReviewStatus() {
        return amlPeriodicReviewStatus == null ? "" : amlPeriodicReviewStatus;
    }

    @Override
    public String getAmlNextReviewDate() {
        return amlNextReviewDate == null ? "" : amlNextReviewDate;
    }

    @Override
    public int getBindStatus() {
        return bindStatus;
    }

    @Override
    public boolean getContractStatus() {
        return contractStatus;
    }

    @Override
    public boolean isOpendedAccount() {
        // A null status becomes "" in the getter and so yields false.
        return TextUtils.equals(STATUS_OPENED_ACCOUNT, getClientStatus());
    }

    /**
     * With a phone in memory and a delegate present the mask is computed fresh; otherwise the
     * stored mask entry is read, which comes back "" when no delegate is set.
     */
    @Override
    public String getMaskPhoneNo() {
        if (TextUtils.isEmpty(phoneNo) || sUserInterface == null) {
            return getUserInfoFieldFromCache(KEY_USER_PHONE_MASK);
        }
        return sUserInterface.getMaskPhoneNo(phoneNo);
    }

    @Override
    public String getMaskUserName() {
        // Same rule as getMaskPhoneNo, keyed on userName and the stored user-name mask.
        if (TextUtils.isEmpty(userName) || sUserInterface == null) {
            return getUserInfoFieldFromCache(KEY_USER_USERNAME_MASK);
        }
        return sUserInterface.getMaskUserName(userName);
    }

    /**
     * The hash is computed with DeviceUtils.getMD5 over the in-memory number; a null or empty
     * number falls back to the stored KEY_USER_PHONE_HASH entry.
     */
    @Override
    public String getPhoneHash() {
        if (!TextUtils.isEmpty(phoneNo)) {
            return DeviceUtils.getMD5(phoneNo);
        }
        return getUserInfoFieldFromCache(KEY_USER_PHONE_HASH);
    }

    /**
     * A number that UserDataUtils.isPhoneMasked flags is logged and dropped, keeping the previous
     * value, so a masked form never replaces the stored number that getPhoneHash and
     * getMaskPhoneNo work from.
     */
    @Override
    public void setPhoneNo(String phoneNo) {
        if (UserDataUtils.isPhoneMasked(phoneNo)) {
            AdapterCore.getLogHandler().w(TAG, "phoneNo is masked");
        } else {
            this.phoneNo = phoneNo;
        }
    }

    @Override
    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    @Override
    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    @Override
    public void setMiddleName(String middleName) {
        this.middleName = middleName;
    }

    @Override
    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    @Override
    public void setSex(String sex) {
        this.sex = sex;
    }

    @Override
    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public void setEmail(String email) {
        this.email = email;
    }

    @Override
    public void setAvatar(String avatarUrl) {
        this.avatar = avatarUrl;
    }

    @Override
    public void setBiometricEnable(String biometricEnable) {
        this.biometricEnable = biometricEnable;
    }


    @Override
    public void setCyCode(String cyCode) {
        this.cyCode = cyCode;
    }

    @Override
    public void setClientStatus(String clientStatus) {
        this.accStatus = clientStatus;
    }

    @Override
    public void setAccStatus(String accStatus) {
        this.accStatus = accStatus;
    }

    @Override
    public void setBirthday(String dob) {
        this.birthday = dob;
    }

    @Override
    public void setShopeeUid(long shopeeUid) {
        this.shopeeUid = shopeeUid;
    }

    @Override
    public void setShopeeName(String shopeeName) {
        this.shopeeName = shopeeName;
    }

    @Override
    public void setShopeePhone(String shopeePhone) {
        this.shopeePhone = shopeePhone;
    }

    @Override
    public void setShopeeEmail(String shopeeEmail) {
        this.shopeeEmail = shopeeEmail;
    }

    @Override
    public void setShopeeAvatar(String shopeeAvatar) {
        this.shopeeAvatar = shopeeAvatar;
    }

    @Override
    public void setShopeeStatus(int shopeeStatus) {
        this.shopeeStatus = shopeeStatus;
    }

    @Override
    public void setShopeeLinkTime(long shopeeLinkTime) {
        this.shopeeLinkTime = shopeeLinkTime;
    }

    @Override
    public void setLoginTypes(String loginTypes) {
        this.loginTypes = loginTypes;
    }

    @Override
    public void setBindStatus(int bindStatus) {
        this.bindStatus = bindStatus;
    }

    @Override
    public void setContractStatus(boolean contractStatus) {
        this.contractStatus = contractStatus;
    }

    /**
     * Clears this object only; cached entries survive, so afterwards the cache-backed getters read
     * from the cache, with lookups that now pass null userId and phoneNo. Blanking the stored
     * copies needs cleanUserInfoFieldsUsedPreLoginCache.
     */
    @Override
    public void eraseInMemory() {
        this.phoneNo = null;
        this.userId = null;
        this.userName = null;
        this.firstName = null;
        this.cyCode = null;
        this.email = null;
        this.loginTypes = null;

        this.lastName = null;
        this.middleName = null;
        this.nickName = null;
        this.sex = null;
        this.status = null;
        this.avatar = null;
        this.biometricEnable = null;
        this.clientStatus = null;
        this.accStatus = null;
        this.birthday = null;
        this.shopeeUid = 0;
        this.shopeeName = null;
        this.shopeeAvatar = null;
        this.shopeePhone = null;
        this.shopeeEmail = null;
        this.shopeeStatus = 0;
        this.shopeeLinkTime = 0;
        this.amlPeriodicReviewStatus = null;
        this.amlNextReviewDate = null;
        this.bindStatus = 0;
        this.contractStatus = false;
    }

    /**
     * Reads every value through the source's getters, not its fields, so a null there arrives as
     * the cached value or as "" where that getter maps null. Example: source lastName null gives
     * this lastName "". A null source leaves this object unchanged.
     */
    public void copy(IUserInfo userInfo) {
        if (userInfo == null)
            return;

        this.phoneNo = userInfo.getPhoneNo();
        this.userId = userInfo.getUserId();
        this.userName = userInfo.getUserName();
        this.firstName = userInfo.getFirstName();
        this.lastName = userInfo.getLastName();
        this.middleName = userInfo.getMiddleName();
        this.nickName = userInfo.getNickName();
        this.sex = userInfo.getSex();
        this.status = userInfo.getStatus();
        this.email = userInfo.getEmail();
        this.avatar = userInfo.getAvatar();
        this.biometricEnable = userInfo.getBiometricEnable();
        // For a User source, getCyCode may also write an environment-derived cyCode into the
        // source's own field during this read.
        this.cyCode = userInfo.getCyCode();
        this.clientStatus = userInfo.getClientStatus();
        this.accStatus = userInfo.getAccStatus();
        this.birthday = userInfo.getBirthday();
        this.shopeeUid = userInfo.getShopeeUid();
        this.shopeeName = userInfo.getShopeeName();
        this.shopeeAvatar = userInfo.getShopeeAvatar();
        this.shopeePhone = userInfo.getShopeePhone();
        this.shopeeEmail = userInfo.getShopeeEmail();
        this.shopeeStatus = userInfo.getShopeeStatus();
        this.shopeeLinkTime = userInfo.getShopeeLinkTime();
        this.loginTypes = userInfo.getLoginTypes();
        this.amlPeriodicReviewStatus = userInfo.getAmlPeriodicReviewStatus();
        this.amlNextReviewDate = userInfo.getAmlNextReviewDate();
        this.bindStatus = userInfo.getBindStatus();
        this.contractStatus = userInfo.getContractStatus();
    }

    /**
     * Starts from a new User whose defaults are all overwritten by copy, so the clone holds the
     * getter view of this object rather than its raw fields.
     */
    @Override
    public IUserInfo clone() {
        User user = new User();
        user.copy(this);
        return user;
    }

    /**
     * Each step compares this object's raw field with the other's getter and, when they differ,
     * takes the incoming value, even null or "". Returns true if any field changed. Because
     * getters turn null into "", merging an object with itself can still report a change: lastName
     * null, getLastName() gives "", needMerge(null, "") is true, lastName becomes "".
     */
    @Override
    public boolean merge(IUserInfo userInfo) {
        // String concatenation calls userInfo.toString() here, before the null check; a null
        // argument logs as "null".
        AdapterCore.getLogHandler().d(TAG, "call merge userinfo:" + userInfo);
        if (userInfo == null)
            return false;

        boolean bRet = false;
        if (needMerge(this.phoneNo, userInfo.getPhoneNo())) {
            AdapterCore.getLogHandler().d(TAG, "update phoneNo");
            this.phoneNo = userInfo.getPhoneNo();
            bRet = true;
        }

        // The id is taken only when the incoming id is non-empty, so null or "" never clears a
        // known id; every other field can be overwritten with an empty value.
        if (!TextUtils.isEmpty(userInfo.getUserId())) {
            if (needMerge(this.userId, userInfo.getUserId())) {

                AdapterCore.getLogHandler().d(TAG, "update userId");
                this.userId = userInfo.getUserId();
                bRet = true;
            }
        }

        if (needMerge(this.userName, userInfo.getUserName())) {
            AdapterCore.getLogHandler().d(TAG, "update userName");
            this.userName = userInfo.getUserName();
            bRet = true;
        }

        if (needMerge(this.firstName, userInfo.getFirstName())) {
            AdapterCore.getLogHandler().d(TAG, "update firstName");
            this.firstName = userInfo.getFirstName();
            bRet = true;
        }

        if (needMerge(this.lastName, userInfo.getLastName())) {
            AdapterCore.getLogHandler().d(TAG, "update lastName");
            this.lastName = userInfo.getLastName();
            bRet = true;
        }

        if (needMerge(this.middleName, userInfo.getMiddleName())) {
            AdapterCore.getLogHandler().d(TAG, "update middleName");
            this.middleName = userInfo.getMiddleName();
            bRet = true;
        }

        if (needMerge(this.nickName, userInfo.getNickName())) {
            AdapterCore.getLogHandler().d(TAG, "update nickName");
            this.nickName = userInfo.getNickName();
            bRet = true;
        }

        if (needMerge(this.sex, userInfo.getSex())) {
            AdapterCore.getLogHandler().d(TAG, "update sex");
            this.sex = userInfo.getSex();
            bRet = true;
        }

        if (needMerge(this.status, userInfo.getStatus())) {
            AdapterCore.getLogHandler().d(TAG, "update status");
            this.status = userInfo.getStatus();
            bRet = true;
        }

        if (needMerge(this.email, userInfo.getEmail())) {
            AdapterCore.getLogHandler().d(TAG, "update email");
            this.email = userInfo.getEmail();
            bRet = true;
        }

        if (needMerge(this.avatar, userInfo.getAvatar())) {
            AdapterCore.getLogHandler().d(TAG, "update avatar");
            this.avatar = userInfo.getAvatar();
            bRet = true;
        }

        if (needMerge(this.biometricEnable, userInfo.getBiometricEnable())) {
            AdapterCore.getLogHandler().d(TAG, "update biometricEnable");
            this.biometricEnable = userInfo.getBiometricEnable();
            bRet = true;
        }

        if (needMerge(this.cyCode, userInfo.getCyCode())) {
            AdapterCore.getLogHandler().d(TAG, "update cyCode");
            this.cyCode = userInfo.getCyCode();
            bRet = true;
        }

        if (needMerge(this.clientStatus, userInfo.getClientStatus())) {
            AdapterCore.getLogHandler().d(TAG, "update clientStatus");
            this.clientStatus = userInfo.getClientStatus();
            bRet = true;
        }

        if (needMerge(this.accStatus, userInfo.getAccStatus())) {
            AdapterCore.getLogHandler().d(TAG, "update accStatus");
            this.accStatus = userInfo.getAccStatus();
            bRet = true;
        }

        if (needMerge(this.birthday, userInfo.getBirthday())) {
            AdapterCore.getLogHandler().d(TAG, "update birthday");
            this.birthday = userInfo.getBirthday();
            bRet = true;
        }

        // The long, int and boolean needMerge overloads are chosen here by the field types and
        // compare plain values.
        if (needMerge(this.shopeeUid, userInfo.getShopeeUid())) {
            AdapterCore.getLogHandler().d(TAG, "update shopeeUid");
            this.shopeeUid = userInfo.getShopeeUid();
            bRet = true;
        }

        if (needMerge(this.shopeeName, userInfo.getShopeeName())) {
            AdapterCore.getLogHandler().d(TAG, "update shopeeName");
            this.shopeeName = userInfo.getShopeeName();
            bRet = true;
        }

        if (needMerge(this.shopeeAvatar, userInfo.getShopeeAvatar())) {
            AdapterCore.getLogHandler().d(TAG, "update shopeeAvatar");
            this.shopeeAvatar = userInfo.getShopeeAvatar();
            bRet = true;
        }

        if (needMerge(this.shopeePhone, userInfo.getShopeePhone())) {
            AdapterCore.getLogHandler().d(TAG, "update shopeePhone");
            this.shopeePhone = userInfo.getShopeePhone();
            bRet = true;
        }

        if (needMerge(this.shopeeEmail, userInfo.getShopeeEmail())) {
            AdapterCore.getLogHandler().d(TAG, "update shopeeEmail");
            this.shopeeEmail = userInfo.getShopeeEmail();
            bRet = true;
        }

        if (needMerge(this.shopeeStatus, userInfo.getShopeeStatus())) {
            AdapterCore.getLogHandler().d(TAG, "update shopeeStatus");
            this.shopeeStatus = userInfo.getShopeeStatus();
            bRet = true;
        }

        if (needMerge(this.shopeeLinkTime, userInfo.getShopeeLinkTime())) {
            AdapterCore.getLogHandler().d(TAG, "update shopeeLinkTime");
            this.shopeeLinkTime = userInfo.getShopeeLinkTime();
            bRet = true;
        }

        if (needMerge(this.loginTypes, userInfo.getLoginTypes())) {
            AdapterCore.getLogHandler().d(TAG, "update loginTypes");
            this.loginTypes = userInfo.getLoginTypes();
            bRet = true;
        }

        if (needMerge(this.amlPeriodicReviewStatus, userInfo.getAmlPeriodicReviewStatus())) {
            AdapterCore.getLogHandler().d(TAG, "update amlPeriodicReviewStatus");
            this.amlPeriodicReviewStatus = userInfo.getAmlPeriodicReviewStatus();
            bRet = true;
        }

        if (needMerge(this.amlNextReviewDate, userInfo.getAmlNextReviewDate())) {
            AdapterCore.getLogHandler().d(TAG, "update amlNextReviewDate");
            this.amlNextReviewDate = userInfo.getAmlNextReviewDate();
            bRet = true;
        }

        if (needMerge(this.bindStatus, userInfo.getBindStatus())) {
            AdapterCore.getLogHandler().d(TAG, "update bindStatus");
            this.bindStatus = userInfo.getBindStatus();
            bRet = true;
        }

        if (needMerge(this.contractStatus, userInfo.getContractStatus())) {
            AdapterCore.getLogHandler().d(TAG, "update contractStatus");
            this.contractStatus = userInfo.getContractStatus();
            bRet = true;
        }

        // Nothing is written to the cache here, so persisting a merged result takes a separate
        // cacheUserInfoFieldsUsedPreLogin call.
        return bRet;
    }


    /**
     * TextUtils.equals treats two nulls as equal but null and "" as different, which makes
     * null-to-"" transitions count as changes in merge.
     */
    private boolean needMerge(String strCur, String strDest) {
        return !TextUtils.equals(strCur, strDest);
    }

    private boolean needMerge(int nCur, int nDest) {
        return nCur != nDest;
    }

    private boolean needMerge(long lCur, long lDest) {
        return lCur != lDest;
    }

    private boolean needMerge(boolean bCur, boolean bDest) {
        return bCur != bDest;
    }

    /**
     * Defaults cacheByUserId to true, the flag used for every key but KEY_USER_ID.
     */
    private void cacheUserInfoField(String fieldName, String value) {
        cacheUserInfoField(fieldName, value, true);
    }

    /**
     * An empty field name is logged as an error and dropped, and a null delegate drops the write
     * silently; value is not checked, so null values reach the delegate.
     */
    private void cacheUserInfoField(String fieldName, String value, boolean cacheByUserId) {
        if (TextUtils.isEmpty(fieldName)) {
            AdapterCore.getLogHandler().e(TAG, "cacheUserInfoField param wrong");
            return;
        }
        if (sUserInterface != null) {
            sUserInterface.cacheUserInfoField(fieldName, value, cacheByUserId);
        }
    }

    private String getUserInfoFieldFromCache(String fieldName) {
        return getUserInfoFieldFromCache(fieldName, true);
    }

    /**
     * Returns "" for an empty field name or a missing delegate.
     */
    private String getUserInfoFieldFromCache(String fieldName, boolean cacheByUserId) {
        if (TextUtils.isEmpty(fieldName)) {
            AdapterCore.getLogHandler().e(TAG, "getUserInfoFieldFromCache param wrong");
            return "";
        }
        if (sUserInterface != null) {
            // The raw userId and phoneNo fields are passed, not their getters, because getUserId
            // and getPhoneNo call back into this method when null and would otherwise recurse
            // without end.
            return sUserInterface.getUserInfoFieldFromCache(userId, phoneNo, fieldName, cacheByUserId);
        }
        return "";
    }

    /**
     * The field is static, so this swaps the delegate for every User at once; null turns cache
     * writes into no-ops and cache reads into "".
     */
    public static void setsUserInterface(IUserInterface iUserInterface) {
        sUserInterface = iUserInterface;
    }

    // 将传入的userId（为空时用手机号）与缓存中上次保存的值比较，相同时才从缓存读取字段
    static boolean shouldRetrieveFieldFromCache(String userId, String phoneNo) {
        // A non-null userId decides alone, even when empty: with nothing saved decodeString gives
        // "", so userId "" yields true and "12345" yields false. The phone is compared only when
        // userId is null, and with both null the result is true.
        if (userId != null) {
            // The instance is opened each call in SINGLE_PROCESS_MODE with the key from
            // BkeKeyManager.
            String savedUserId = MMKV.mmkvWithID(DEFAULT_SEABANK_MMAPID,
                    MMKV.SINGLE_PROCESS_MODE,
                    BkeKeyManager.getInstance().getMMKVEncryptKey())
                    .decodeString(KEY_USER_ID, "");
            AdapterCore.getLogHandler().d(TAG, "shouldRetrieveFieldFromCache: now userId is %s, " +
                    "last userId is %s ", userId, savedUserId);
            return savedUserId.equals(userId);
        } else if (phoneNo != null) {
            String savedPhoneNo = MMKV.mmkvWithID(DEFAULT_SEABANK_MMAPID,
                    MMKV.SINGLE_PROCESS_MODE,
                    BkeKeyManager.getInstance().getMMKVEncryptKey())
                    .decodeString(KEY_USER_PHONE, "");
            // Both numbers pass through MaskUtil.mask with MaskRule.PHONE before logging, whereas
            // the user ids above are logged unmasked.
            AdapterCore.getLogHandler().d(TAG, "shouldRetrieveFieldFromCache: now phone is %s, " +
                    "last phone is %s ", MaskUtil.mask(phoneNo, MaskRule.PHONE),
                    MaskUtil.mask(savedPhoneNo, MaskRule.PHONE));
            return savedPhoneNo.equals(phoneNo);
        }

        return true;
    }
}
