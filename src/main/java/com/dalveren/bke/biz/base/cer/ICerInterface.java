/*
 * Contract an implementer fills to report download progress and supply certificates, certificate
 * hashes, CDN and zip keys, and Firebase events.
 */
package com.dalveren.bke.biz.base.cer;

import java.io.File;

/**
 * cer and zip interface
 */
public interface ICerInterface {

    void updateDownloadPercent(int progress);

    @Deprecated
    void handleZipFile(File file);

    @Deprecated
    boolean checkClientCerValid(File file);

    String getClientCer(int viewID); //通过viewId获取证书
    String[] getHashArrayFromConfig(); //从配置信息获取证书的hash值
    String[] getHashArrayFromCpp(); //从cpp获取证书hash
    String getCDNCerPbKey(); //获取cdn证书public key
    String getZipAesKey(); //获取zip解密key
    String getPlainText(); //获取明文
    void sendFireBaseEvent(String cdnppStatus); //发送firebase事件

    /**
     * Delegates to CerInterfaceDefaults with this instance, so implementers need not override it.
     */
    default void sendFireBaseEvent(String key, String code) {
        CerInterfaceDefaults.sendFireBaseEvent(this, key, code);
    }
}
