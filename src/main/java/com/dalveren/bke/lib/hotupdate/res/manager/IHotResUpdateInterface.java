package com.dalveren.bke.lib.hotupdate.res.manager;

import android.annotation.SuppressLint;
import android.content.Context;

import okhttp3.OkHttpClient;

/**
 * Host-side settings read by HostResUpdateManager. locale() names the cache file, url() is the
 * source, and a null adaptNet() turns off downloading.
 */
public interface IHotResUpdateInterface {
    /**
     * 应用的上下文
     *
     * @return Context
     */
    Context context();

    /**
     * 需要请求资源
     *
     * @return url
     */
    String url();

    /**
     * 环境标识
     *
     * @return String
     */
    String env();

    /**
     * 语言代码
     *
     * @return String
     */
    String locale();


    /**
     * 资源前缀
     */
    @SuppressLint("NewApi")
    String addResourcePrefix();

    /**
     * 获取当前rn的版本号
     * @return String 版本号
     */
    String rnVersion();


    /**
     * 网络请求使用的OkHttpClient
     *
     * @return OkHttpClient
     */
    OkHttpClient adaptNet();

    /*
     * Default implementations for {@link IHotResUpdateInterface} methods.
     */

    /**
     * Default implementation of IHotResUpdateInterface.addResourcePrefix().
     * Returns an empty string.
     */
    @SuppressLint("NewApi")
    public static String defaultResourcePrefix(IHotResUpdateInterface res) {
        // Passed as-is to HotResManager.setPrefix at the start of every resUpdateReq call.
        return "";
    }

    /**
     * Returns an empty string.
     */
    public static String defaultEnv(IHotResUpdateInterface res) {
        // HostResUpdateManager never reads env(), so this value does not affect the request or the
        // cache path.
        return "";
    }
}
