/*
 * Mutable fluent builder that collects request values and, in build, turns them into a
 * CommonReqParam or a subclass of it. build creates the instance by reflection, copies the routing
 * fields to its top level and the verification fields into its rdVerifyInfo. It also adds values
 * it reads itself: the country code, the device fingerprint and SecretDataGenerator's key indexes.
 * Subclass builders override build, call this one first, then fill their own fields only when the
 * created object is their param type. Each build call creates a new object, so one builder can
 * produce several requests.
 */
package com.dalveren.bke.biz.user.base.net.param.req;

import android.text.TextUtils;

import com.dalveren.bke.biz.base.param.BaseRequestParam;
import com.dalveren.bke.biz.user.encrypt.SecretDataGenerator;
import com.dalveren.bke.lib.abstractcore.AdapterCore;

public class CommonParamBuilder {
    protected String phone;
    protected String tranId;
    protected String scene;
    protected String step;
    protected String requestKey;
    protected String source;
    protected String action;
    protected String operationId;
    protected String softToken;
    protected String verCode;
    protected String password;
    protected String pin;
    protected String ek;
    protected String random;
    protected String dataKey;
    protected String data;
    /**
     * Primitive, so it is sent as 0 when bioStatus() is never called.
     */
    protected int bioStatus;
    protected String signature;
    protected String plainText;
    /**
     * Boxed, so it stays null unless clientCached() is called.
     */
    protected Integer clientCached;
    /**
     * Not written by build here; UserParamBuilder.build copies it into its paramInfo.
     */
    protected String entryPointId;
    protected String nik;
    protected String dob;

    /**
     * Setters return CommonParamBuilder, so a chain that needs a subclass setter must call it
     * first or go through a variable of the subclass type.
     */
    public CommonParamBuilder step(String step) {
        this.step = step;
        return this;
    }

    public CommonParamBuilder tranId(String tranId) {
        this.tranId = tranId;
        return this;
    }

    public CommonParamBuilder phone(String phone) {
        this.phone = phone;
        return this;
    }

    public CommonParamBuilder scene(String scene) {
        this.scene = scene;
        return this;
    }

    public CommonParamBuilder requestKey(String requestKey) {
        this.requestKey = requestKey;
        return this;
    }

    public CommonParamBuilder source(String source) {
        this.source = source;
        return this;
    }

    public CommonParamBuilder action(String action) {
        this.action = action;
        return this;
    }

    public CommonParamBuilder operationId(String operationId) {
        this.operationId = operationId;
        return this;
    }

    public CommonParamBuilder softToken(String softToken) {
        this.softToken = softToken;
        return this;
    }

    public CommonParamBuilder verCode(String verCode) {
        this.verCode = verCode;
        return this;
    }

    public CommonParamBuilder password(String password) {
        this.password = password;
        return this;
    }

    public CommonParamBuilder pin(String pin) {
        this.pin = pin;
        return this;
    }

    public CommonParamBuilder ek(String ek) {
        this.ek = ek;
        return this;
    }

    public CommonParamBuilder random(String random) {
        this.random = random;
        return this;
    }

    public CommonParamBuilder dataKey(String dataKey) {
        this.dataKey = dataKey;
        return this;
    }

    public CommonParamBuilder data(String data) {
        this.data = data;
        return this;
    }

    public CommonParamBuilder bioStatus(int bioStatus) {
        this.bioStatus = bioStatus;
        return this;
    }

    public CommonParamBuilder signature(String signature) {
        this.signature = signature;
        return this;
    }

    public CommonParamBuilder plainText(String plainText) {
        this.plainText = plainText;
        return this;
    }

    public CommonParamBuilder clientCached(Integer clientCached) {
        this.clientCached = clientCached;
        return this;
    }

    public CommonParamBuilder entryPointId(String entryPointId) {
        this.entryPointId = entryPointId;
        return this;
    }

    public CommonParamBuilder nik(String nik) {
        this.nik = nik;
        return this;
    }

    public CommonParamBuilder dob(String dob) {
        this.dob = dob;
        return this;
    }

    /**
     * clz needs an accessible no-argument constructor. If newInstance fails, a plain
     * CommonReqParam is used instead, so the subclass builders' instanceof checks fail and their
     * extra fields are dropped.
     */
    public <T extends CommonReqParam> T build(Class<T> clz) {
        CommonReqParam param;
        try {
            param = clz.newInstance();
        } catch (IllegalAccessException | InstantiationException e) {
            e.printStackTrace();
            param = new CommonReqParam();
        }
        // phone is written both here and into rdVerifyInfo below.
        param.phone = phone;
        // No setter exists for the country code; it always comes from the app environment.
        param.cyCode = AdapterCore.getAppEnvHandler().getCyCode();
        param.tranId = tranId;
        param.scene = scene;
        param.step = step;
        param.requestKey = requestKey;
        param.source = source;
        // rdVerifyInfo is filled in place, so the param type must create it during construction or
        // the next line throws NullPointerException.
        BaseRequestParam.RdVerifyInfo rdVerifyInfo = param.rdVerifyInfo;
        rdVerifyInfo.action = action;
        rdVerifyInfo.operationId = operationId;
        rdVerifyInfo.phone = phone;
        rdVerifyInfo.deviceFingerprint =
                AdapterCore.getSecurityAdapterHandler().getDeviceFingerPrint();
        param.rdVerifyInfo.softToken = softToken;
        // Derived from the token: null or zero length gives false, and any other value gives true.
        param.rdVerifyInfo.softTokenActivated = !TextUtils.isEmpty(softToken);
        param.rdVerifyInfo.verCode = verCode;
        param.rdVerifyInfo.random = random;
        // The key indexes are set on every request, even one that carries no encrypted secret.
        param.rdVerifyInfo.publicKeyH = SecretDataGenerator.getIndexH();
        param.rdVerifyInfo.publicKeyP = SecretDataGenerator.getIndexP();
        param.rdVerifyInfo.publicKeyAuthen = SecretDataGenerator.getPublicKeyAuthen();
        param.rdVerifyInfo.password = password;
        param.rdVerifyInfo.pin = pin;
        param.rdVerifyInfo.ek = ek;
        param.rdVerifyInfo.data = data;
        param.rdVerifyInfo.dataKey = dataKey;
        param.rdVerifyInfo.bioStatus = bioStatus;
        param.rdVerifyInfo.plainText = plainText;
        param.rdVerifyInfo.signature = signature;
        param.rdVerifyInfo.clientCached = clientCached;
        param.rdVerifyInfo.nik = nik;
        param.rdVerifyInfo.dob = dob;
        return (T) param;
    }
}
