/*
 * Serializes the device's registration details (push token, device id, machine code, language, app
 * version and a nested block of device traits) into a SetUserInfo message and wraps it in a TCP
 * network packet. Callers fill the public fields first, then call getNetworkPacket once the values
 * are final.
 */
package com.dalveren.app.biz.noti.impl.network.request;

import android.util.Base64;

import com.beetalklib.network.tcp.NetworkPacket;
import com.dalveren.app.infra.BuildConfig2;
import com.dalveren.app.infra.AppConfig;
import com.dalveren.app.infra.utils.RootDetector;
import com.dalveren.protocol.action.DeviceExt;
import com.dalveren.protocol.action.SetUserInfo;

import okio.ByteString;

public class SetUserInfoRequest extends com.dalveren.app.network.request.BaseRequest {
    public String pnToken;
    public String deviceId;
    public String machineCode;
    public String language;

    public String userAgent;

    /**
     * Read only when fingerprintTempered is true; otherwise fingerprint_before_temper is sent as
     * null.
     */
    public byte[] fingerprintBefore;
    public byte[] deviceFingerprint;
    public boolean fingerprintTempered;

    @Override public NetworkPacket getNetworkPacket() {
        // deviceId must be Base64 text, and pnToken, deviceId and deviceFingerprint are used with
        // no null check; the id is decoded twice, once for the top-level message and once for the
        // nested ext block.
        SetUserInfo.Builder builder = new SetUserInfo.Builder().requestid(getId().asString())
                .country(AppConfig.COUNTRY)
                .deviceid(ByteString.of(Base64.decode(deviceId, Base64.DEFAULT)))
                .pn_token(ByteString.encodeUtf8(pnToken))
                .pn_target("")
                .machine_code(machineCode)
                .appversion(BuildConfig2.VERSION_CODE)
                .language(language)
                .ext(new DeviceExt.Builder().deviceid(ByteString.of(Base64.decode(deviceId, Base64.DEFAULT)))
                        .device_fingerprint(ByteString.of(deviceFingerprint))
                        .user_agent(userAgent)
                        .is_rooted(RootDetector.isRooted())
                        .fingerprint_before_temper(
                                fingerprintTempered ? ByteString.of(fingerprintBefore) : null)
                        .is_fingerprint_tempered(fingerprintTempered)
                        .build());
        return new NetworkPacket(67, builder.build().toByteArray());
    }
}
