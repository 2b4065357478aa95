package com.dalveren.shpssdkbank.core.service;

/**
 * SDK服务接口工程
 */
public interface SdkService {

    /**
     * 初始化成功并且当前可以获取info
     *
     * @return true 初始化成功 false 初始化失败
     */
    boolean isSupported();

    /**
     * 请求获取Info
     *
     * @param callback 结果回调
     */
    void fetchInfo(ResultCallback callback);
}
