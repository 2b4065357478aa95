/*
 * Keeps a process-wide set of domain names that callers can add, remove and test URLs against.
 * Each URL is reduced to its domain by URLUtil.getDomainName, so two URLs on the same domain count
 * as one entry. Removing one of them removes the entry for both.
 */
package com.dalveren.bke.biz.base.net;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.dalveren.bke.lib.toolkit.util.URLUtil;

import java.util.HashSet;
import java.util.Set;

public class NetErrorWhiteList {
    private final Set<String> whiteUrlSet;

    public static NetErrorWhiteList get() {
        return SingletonHolder.getInstance();
    }

    private NetErrorWhiteList() {
        whiteUrlSet = new HashSet<>();
    }

    public void addWhiteUrl(@NonNull String url) {
        String domainName = URLUtil.getDomainName(url);
        if (!TextUtils.isEmpty(domainName)) {
            whiteUrlSet.add(domainName);
        }
    }

    /**
     * A URL whose domain comes back empty is never reported as present, which matches add skipping
     * empty domains.
     */
    public boolean isExistUrl(String url) {
        String domainName = URLUtil.getDomainName(url);
        if (TextUtils.isEmpty(domainName)) {
            return false;
        }
        return this.whiteUrlSet.contains(domainName);
    }

    public void removeWhiteUrl(@NonNull String url) {
        String domainName = URLUtil.getDomainName(url);
        if (!TextUtils.isEmpty(domainName)) {
            whiteUrlSet.remove(domainName);
        }
    }

    public static class SingletonHolder {
        private final static NetErrorWhiteList instance = new NetErrorWhiteList();

        public static NetErrorWhiteList getInstance() {
            return instance;
        }
    }
}
