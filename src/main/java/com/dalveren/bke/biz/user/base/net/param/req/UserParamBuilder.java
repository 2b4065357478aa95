/*
 * Extends ReferralCodeParamBuilder with account-link values. build runs the inherited build first,
 * then, when the result is a UserParam, copies type, encryUid, loginType and the request id to the
 * top level and the remaining account values into paramInfo.
 */
package com.dalveren.bke.biz.user.base.net.param.req;

public class UserParamBuilder extends ReferralCodeParamBuilder {

    private String type;
    private String encryUid;
    private String shopeeName;
    private String shopeeUserName;
    private String shopeeUid;
    private String shopeeEmail;
    private String shopeeAvatar;
    private String shopeePhone;
    /**
     * Primitive, so 0 is sent when its setter is never called.
     */
    private int shopeeStatus;
    private String bankCyCode;
    private String bankPhone;
    private String loginType;
    private String shopeeRequestId;

    public UserParamBuilder type(String type) {
        this.type = type;
        return this;
    }

    /**
     * build writes this value twice: to the top level and to paramInfo.
     */
    public UserParamBuilder encryUid(String encryUid) {
        this.encryUid = encryUid;
        return this;
    }

    public UserParamBuilder loginType(String loginType) {
        this.loginType = loginType;
        return this;
    }

    public UserParamBuilder shopeeName(String shopeeName) {
        this.shopeeName = shopeeName;
        return this;
    }

    public UserParamBuilder shopeeUserName(String shopeeUserName) {
        this.shopeeUserName = shopeeUserName;
        return this;
    }

    public UserParamBuilder shopeeUid(String shopeeUid) {
        this.shopeeUid = shopeeUid;
        return this;
    }

    public UserParamBuilder shopeeEmail(String shopeeEmail) {
        this.shopeeEmail = shopeeEmail;
        return this;
    }

    public UserParamBuilder shopeePhone(String shopeePhone) {
        this.shopeePhone = shopeePhone;
        return this;
    }

    public UserParamBuilder shopeeAvatar(String shopeeAvatar) {
        this.shopeeAvatar = shopeeAvatar;
        return this;
    }

    public UserParamBuilder bankCyCode(String bankCyCode) {
        this.bankCyCode = bankCyCode;
        return this;
    }

    public UserParamBuilder bankPhone(String bankPhone) {
        this.bankPhone = bankPhone;
        return this;
    }

    public UserParamBuilder shopeeRequestId(String shopeeRequestId) {
        this.shopeeRequestId = shopeeRequestId;
        return this;
    }

    public UserParamBuilder shopeeStatus(int shopeeStatus) {
        this.shopeeStatus = shopeeStatus;
        return this;
    }

    @Override
    public <T extends CommonReqParam> T build(Class<T> clz) {
        T t = super.build(clz);
        // Only UserParam and its subclasses, such as CrossSellPinParam, receive these fields.
        // CrossSellPinParamBuilder relies on this by calling this build before adding its own.
        if (t instanceof UserParam) {
            UserParam userParam = (UserParam) t;
            userParam.type = this.type;
            userParam.encryUid = this.encryUid;
            userParam.loginType = this.loginType;
            // The top-level shopeeRequestId takes the value given to shopeeRequestId(), or else the
            // value given to requestKey(). The requestKey value is also written to param.requestKey
            // by the common build.
            userParam.shopeeRequestId = this.shopeeRequestId != null ? this.shopeeRequestId : this.requestKey;
            userParam.paramInfo.shopeeName = this.shopeeName;
            userParam.paramInfo.shopeeUserName = this.shopeeUserName;
            userParam.paramInfo.shopeeUid = this.shopeeUid;
            userParam.paramInfo.shopeeEmail = this.shopeeEmail;
            userParam.paramInfo.shopeeAvatar = this.shopeeAvatar;
            userParam.paramInfo.shopeePhone = this.shopeePhone;
            userParam.paramInfo.shopeeStatus = this.shopeeStatus;
            userParam.paramInfo.bankCyCode = this.bankCyCode;
            userParam.paramInfo.bankPhone = this.bankPhone;
            userParam.paramInfo.encryUid = this.encryUid;
            // entryPointId is collected by CommonParamBuilder but written out only here, so it is
            // lost for any param that is not a UserParam.
            userParam.paramInfo.entryPointId = this.entryPointId;
        }
        return t;
    }
}
