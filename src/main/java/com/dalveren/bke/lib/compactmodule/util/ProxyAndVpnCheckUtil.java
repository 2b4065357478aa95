/*
 * Detects whether traffic likely goes through a VPN or an HTTP proxy. checkVpn scans live network
 * interfaces for tunnel-style names, checkWifiProxy reads the JVM HTTP proxy system properties,
 * and isUsingVpnProxy combines the two.
 */
package com.dalveren.bke.lib.compactmodule.util;

import android.text.TextUtils;

import com.dalveren.bke.lib.log.SLog;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Enumeration;

public class ProxyAndVpnCheckUtil {

    /**
     * 判断手机是否打开了vpn
     */
    public static boolean checkVpn() {
        try {
            Enumeration<NetworkInterface> niList = NetworkInterface.getNetworkInterfaces();
            if(niList == null){
                return false;
            }
            // Only interfaces that are up and have at least one address are checked. The first one
            // named tun0 or ppp0 ends the scan with true; other names are only logged.
            for (NetworkInterface intf:Collections.list(niList)) {
                if (intf.isUp() && (intf.getInterfaceAddresses().size() != 0)) {
                    SLog.d(TAG,"isVpnUsed() NetworkInterface Name: " + intf.getName());
                    if ("tun0".equals(intf.getName()) || "ppp0".equals(intf.getName())) {
                        return true; // The VPN is up
                    }
                }
            }
        } catch (Throwable tr) {
            // Any failure while enumerating interfaces is logged and counted as no VPN, so this
            // method returns false instead of throwing.
            SLog.w(TAG, "checkVpn throw: ", tr);
        }
        return false;
    }


    /**
     * 判断手机是否打开了WIFI代理
     */
    public static boolean checkWifiProxy() {
        // 获取默认网络的代理主机和端口
        String proxyHost = System.getProperty("http.proxyHost");
        String proxyPortStr = System.getProperty("http.proxyPort");
        // A missing port property becomes -1, which the next check treats as no proxy; for
        // example, a host set with no port gives false.
        int proxyPort = Integer.parseInt((proxyPortStr != null ? proxyPortStr : "-1"));

        // 如果存在代理主机和端口，则WiFi网络使用代理
        boolean isProxyMode = !TextUtils.isEmpty(proxyHost) && proxyPort != -1;

        SLog.d(TAG,"is isProxyMode" + isProxyMode);
        return isProxyMode;
    }

    private static final String TAG = "ProxyAndVpnCheckUtil";

    public static boolean isUsingVpnProxy() {
        // The proxy check runs first, and checkVpn is skipped when a proxy is found.
        return checkWifiProxy() || checkVpn();
    }

}
