/*
 * Registers the SDK's implementations of the camera and address-proof activity interfaces with
 * SPIManager when the biz lifecycle initializes; unInit does nothing.
 */
package com.dalveren.bke.biz.sdk.container.auth;

import com.dalveren.bke.biz.auth.videoauth.ekyc.IAddressProofActivity;
import com.dalveren.bke.biz.auth.videoauth.ekyc.IKtpCameraActivity;
import com.dalveren.bke.biz.base.spi.IBizLifeCycle;
import com.dalveren.bke.biz.sdk.container.auth.ekyc.AddressProofActivityImpl;
import com.dalveren.bke.biz.sdk.container.auth.ekyc.KtpCameraActivityImpl;
import com.dalveren.bke.lib.spi.SPIManager;

/**
 * @des 初始化auth 相关实现类
 **/
public class AuthBizLifeCycle implements IBizLifeCycle {
    @Override
    public void unInit() {

    }

    @Override
    public void onInit() {
        // Each service is keyed by its interface, so lookups through SPIManager for either
        // interface find these instances only after onInit has run.
        SPIManager.get().addService(IKtpCameraActivity.class,new KtpCameraActivityImpl());
        SPIManager.get().addService(IAddressProofActivity.class,new AddressProofActivityImpl());
    }
}
