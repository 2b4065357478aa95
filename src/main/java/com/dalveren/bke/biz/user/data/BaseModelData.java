/*
 * Mutable holder for the account-flow context that is passed into the login model and the
 * parameter builders: phone, transaction id, scene, step, tokens and similar strings. wrapData
 * fills most fields from a Bundle with fixed defaults, and every field also has a plain getter and
 * setter. wrapData never reads source, so callers such as LoginInfo.getLoginParam get null from
 * getSource unless setSource was called.
 */
package com.dalveren.bke.biz.user.data;

import android.os.Bundle;

/**
 * 系统账号，信息核心包装
 * */
public class BaseModelData {

    /**
     * Values for type; wrapData falls back to TYPE_NATIVE when the bundle has no type entry.
     */
    public static final int TYPE_NATIVE = 1;
    public static final int TYPE_RN = 2;
    private String phone;
    private String tranId;
    private String scene;
    private String step;
    private String mode;
    private String email;
    private String requestKey;
    /**
     * Read from the bundle key "onboarded", which is all lowercase, not "onBoarded".
     */
    private boolean onBoarded;
    private String uid;
    /**
     * Stays 0 when the bundle lacks remainTimes; nothing checks a lower or upper bound.
     */
    private int remainTimes;
    private String extraData;
    private String pushScene;
    private String source;
    private String tokenSetPinPwd;
    private String refreshTokenSetPinPwd;

    //1-native; 2-RN
    private int type;

    private String softTokenSeed;

    public String getFvVersion() {
        return fvVersion;
    }

    public void setFvVersion(String fvVersion) {
        this.fvVersion = fvVersion;
    }

    /**
     * Checked by isAlcV12Flow; declared after its accessors but, like the other fields, it is null
     * until set.
     */
    private String fvVersion;

    /**
     * A null bundle leaves every field unchanged. For a non-null bundle, a key that is missing or
     * mapped to null yields the given default, so the string fields end up empty rather than null,
     * except source, which is untouched. A second call overwrites the fields with the second
     * bundle's values, including defaults for keys absent there.
     */
    public void wrapData(Bundle bundle){
        if (bundle != null) {
            setPhone(bundle.getString("phone", ""));
            setTranId(bundle.getString("tranId", ""));
            setScene(bundle.getString("scene",""));
            setStep(bundle.getString("step",""));
            setEmail(bundle.getString("email", ""));
            // mode is the only string with a non-empty default, "4".
            setMode(bundle.getString("mode", "4"));
            setRequestKey(bundle.getString("requestKey",""));
            setOnBoarded(bundle.getBoolean("onboarded",false));
            setUid(bundle.getString("uid",""));
            setRemainTimes(bundle.getInt("remainTimes",0));
            setType(bundle.getInt("type", TYPE_NATIVE));
            setPushScene(bundle.getString("pushScene",""));
            setExtraData(bundle.getString("extraData",""));
            setSoftTokenSeed(bundle.getString("softTokenSeed",""));
            setFvVersion(bundle.getString("fvVersion",""));
            setTokenSetPinPwd(bundle.getString("tokenSetPinPwd",""));
            setRefreshTokenSetPinPwd(bundle.getString("refreshTokenSetPinPwd",""));
        }
    }
    public String getTokenSetPinPwd() {
        return tokenSetPinPwd;
    }

    public void setTokenSetPinPwd(String tokenSetPinPwd){
        this.tokenSetPinPwd = tokenSetPinPwd;
    }

    public String getRefreshTokenSetPinPwd() {
        return refreshTokenSetPinPwd;
    }

    public void setRefreshTokenSetPinPwd(String refreshTokenSetPinPwd){
        this.refreshTokenSetPinPwd = refreshTokenSetPinPwd;
    }

    public String getSoftTokenSeed() {
        return softTokenSeed;
    }

    public void setSoftTokenSeed(String softTokenSeed) {
        this.softTokenSeed = softTokenSeed;
    }

    public String getPushScene() {
        return pushScene;
    }

    public void setPushScene(String pushScene) {
        this.pushScene = pushScene;
    }

    public String getExtraData() {
        return extraData;
    }

    public void setExtraData(String extraData) {
        this.extraData = extraData;
    }

    /**
     * Exact, case-sensitive match; equals is called on the literal, so an unset fvVersion gives
     * false instead of throwing.
     */
    public boolean isAlcV12Flow() {
        return "alcV12".equals(fvVersion);
    }

    public int getRemainTimes() {
        return remainTimes;
    }

    public void setRemainTimes(int remainTimes) {
        this.remainTimes = remainTimes;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getRequestKey() {
        return requestKey;
    }

    public void setRequestKey(String requestKey) {
        this.requestKey = requestKey;
    }

    public boolean isOnBoarded() {
        return onBoarded;
    }

    public void setOnBoarded(boolean onBoarded) {
        this.onBoarded = onBoarded;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getTranId() {
        return tranId;
    }

    public void setTranId(String tranId) {
        this.tranId = tranId;
    }

    public String getScene() {
        return scene;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public String getStep() {
        return step;
    }

    public void setStep(String step) {
        this.step = step;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
