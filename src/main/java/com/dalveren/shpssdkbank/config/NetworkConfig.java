/*
 * Builds a network settings object from a Builder. The constructor fills the host list from a
 * system property or the default host array, then appends the builder's hosts. It then copies the
 * timeout, retry count and interval from the builder. The Builder setters ignore out-of-range
 * values, so their defaults (10000 ms, 3 retries, 60000 ms) stay in place.
 */
package com.dalveren.shpssdkbank.config;

import android.text.TextUtils;

import com.dalveren.shpssdkbank.support.DeviceInfo;

import java.util.LinkedList;
import java.util.List;

public class NetworkConfig {
    public int maxRetries;
    public int timeoutMs;
    public List<String> hosts;
    public int intervalMs;

    public NetworkConfig(Builder builder) {
        this.hosts = new LinkedList<>();
        // The setting sps.ntp.hosts (a comma list, empty for none) takes the place of the default
        // time servers.
        String setting = System.getProperty("sps.ntp.hosts");
        this.hosts.addAll(DeviceInfo.arrayToList(setting == null ? ConfigDefaults.DEFAULT_HOSTS
                : setting.isEmpty() ? new String[0] : setting.split(",")));
        // Builder hosts are appended after the base list. Empty strings and entries already
        // present are skipped, so a host that repeats a default keeps its earlier position.
        if (Builder.getHosts(builder) != null && Builder.getHosts(builder).length > 0) {
            String[] h = Builder.getHosts(builder);
            int n = h.length;
            int i = 0;
            while (i < n) {
                String s = h[i];
                if (!TextUtils.isEmpty(s) && !this.hosts.contains(s)) this.hosts.add(s);
                i++;
            }
        }
        this.timeoutMs = Builder.getTimeoutMs(builder);
        this.maxRetries = Builder.getMaxRetries(builder);
        this.intervalMs = Builder.getIntervalMs(builder);
    }

    public static class Builder {
        private String[] hosts;
        private int timeoutMs = 10000;
        private int maxRetries = 3;
        private int intervalMs = 60000;

        public Builder setHosts(String[] hosts) {
            this.hosts = hosts;
            return this;
        }

        public Builder setTimeoutMs(int timeoutMs) {
            // Accepts only 1 to 599999 ms. For example, 0 or 600000 leaves the previous value and
            // still returns the builder.
            if (timeoutMs > 0 && timeoutMs < 10 * 60 * 1000) {
                this.timeoutMs = timeoutMs;
            }
            return this;
        }

        public Builder setMaxRetries(int maxRetries) {
            // Accepts only 0 to 99. Any other value leaves the current count unchanged.
            if (maxRetries >= 0 && maxRetries < 100) {
                this.maxRetries = maxRetries;
            }
            return this;
        }

        public Builder setIntervalMs(int intervalMs) {
            // Accepts 0 to 3599999 ms. Zero is allowed here, unlike the timeout.
            if (intervalMs >= 0 && intervalMs < 3600000) {
                this.intervalMs = intervalMs;
            }
            return this;
        }

        public NetworkConfig build() {
            return new NetworkConfig(this);
        }

        /**
         * These static accessors let the outer constructor read the private builder fields.
         */
        public static int getTimeoutMs(Builder b) {
            return b.timeoutMs;
        }

        public static String[] getHosts(Builder b) {
            return b.hosts;
        }

        public static int getIntervalMs(Builder b) {
            return b.intervalMs;
        }

        public static int getMaxRetries(Builder b) {
            return b.maxRetries;
        }
    }
}
