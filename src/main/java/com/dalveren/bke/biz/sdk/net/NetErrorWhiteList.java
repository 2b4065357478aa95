/*
 * Keeps one process-wide set of domain names whose network errors are not counted, matching by the
 * domain that URLUtil extracts rather than by the full URL.
 */
package com.dalveren.bke.biz.sdk.net;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.dalveren.bke.lib.compactmodule.util.URLUtil;

import java.util.HashSet;
import java.util.Set;

/**
 * 网络错误白名单
 */
public class NetErrorWhiteList {
    // url的domain可能需要去重和尽量确保解析正确
    private final Set<String> whiteUrlSet;

    private NetErrorWhiteList() {
        whiteUrlSet = new HashSet<>();
    }

    public static NetErrorWhiteList get() {
        return InstanceHolder.getInstance();
    }

    /**
     * 是否本地使用网络白名单中
     * 备注:若解析url出错，则认为不存在该白名单中
     */
    public boolean isExistUrl(String url) {
        // Any URL on a listed domain matches, whatever its path or query.
        String domain = URLUtil.getDomainName(url);
        if (TextUtils.isEmpty(domain)) {
            return false;
        }
        return whiteUrlSet.contains(domain);
    }

    public void addWhiteUrl(@NonNull String url) {
        String domain = URLUtil.getDomainName(url);
        // URLs whose domain cannot be extracted are silently ignored; the set makes repeated adds
        // of one domain harmless.
        if (!TextUtils.isEmpty(domain)) {
            whiteUrlSet.add(domain);
        }
    }

    public void removeWhiteUrl(@NonNull String url) {
        String domain = URLUtil.getDomainName(url);
        if (!TextUtils.isEmpty(domain)) {
            // Removing deletes the whole domain, so every URL on it stops matching.
            whiteUrlSet.remove(domain);
        }
    }

    public static class InstanceHolder {
        private static final NetErrorWhiteList instance = new NetErrorWhiteList();

        public static NetErrorWhiteList getInstance() {
            return instance;
        }
    }
}
