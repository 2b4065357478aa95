/*
 * Extracts the host part of a URL string. It returns an empty string for null or empty input, and
 * when the text cannot be parsed as a URL.
 */
package com.dalveren.bke.lib.compactmodule.util;

import android.text.TextUtils;

import com.dalveren.bke.lib.log.SLog;

import java.net.URL;

public class URLUtil {

    public static String getDomainName(String url) {
        String domain = "";
        if (TextUtils.isEmpty(url)) {
            return domain;
        }

        try {
            URL u = new URL(url);
            domain = u.getHost();
        } catch (Exception e) {
            SLog.w("URLUtil", "url getHost error, url is " + url, e);
        }
        return domain;
    }
}
