/*
 * Holds settings for fetching network time: a host list plus limits on timeout, retries and delay
 * values, filled by a Builder whose setters keep the previous value when given one out of range.
 * The constructor always starts the host list with six public time servers and appends the
 * builder's hosts after them.
 */
package com.dalveren.bke.lib.toolkit.truetime;

import java.util.LinkedList;
import java.util.List;

/**
 * 获取网络时间配置项
 */
public class TimeConfig {

    /**
     * Built-in servers come first, then the caller's hosts in their given order, without
     * duplicates.
     */
    public List<String> hosts;

    public int timeout;

    public int retryCount;

    public int retryTime;

    public float rootDelayMax;

    public float rootDispersionMax;

    public float serverResponseDelayMax;

    public TimeConfig(Builder builder) {
        hosts = new LinkedList<>();
        hosts.add("id.pool.ntp.org");
        hosts.add("sg.pool.ntp.org");
        hosts.add("cn.pool.ntp.org");
        hosts.add("time.android.com");
        hosts.add("time.windows.com");
        hosts.add("time.apple.com");
        // A null or empty array leaves only the defaults; a host already present, built-in or
        // repeated, is skipped, so {"time.apple.com","a","a"} adds only "a".
        if (null != builder.hosts && builder.hosts.length > 0) {
            for (String s : builder.hosts) {
                if (!hosts.contains(s)) {
                    hosts.add(s);
                }
            }
        }

        timeout = builder.timeout;
        retryCount = builder.retryCount;
        retryTime = builder.retryTime;
        rootDelayMax = builder.rootDelayMax;
        rootDispersionMax = builder.rootDispersionMax;
        serverResponseDelayMax = builder.serverResponseDelayMax;
    }

    @Override
    public String toString() {
        // The host list is left out of this text.
        return "TimeConfig{" +
                "timeout=" + timeout +
                ", retryCount=" + retryCount +
                ", retryTime=" + retryTime +
                ", rootDelayMax=" + rootDelayMax +
                ", rootDispersionMax=" + rootDispersionMax +
                ", serverResponseDelayMax=" + serverResponseDelayMax +
                '}';
    }

    public static class Builder {
        private String[] hosts;

        /**
         * A default stays whenever its setter is not called or rejects its argument.
         */
        private int timeout = 30000;

        private int retryCount = 3;

        private int retryTime = 60000;


        private float rootDelayMax = 300f;

        private float rootDispersionMax = 100f;

        private float serverResponseDelayMax = 22500f;

        public Builder setHosts(String[] tmpHosts) {
            this.hosts = tmpHosts;
            return this;
        }

        public Builder setTimeout(int timeout) {
            // Values outside the open range from 0 to 600000 (10*60*1000) are ignored.
            if (timeout > 0 && timeout < 10 * 60 * 1000) {
                this.timeout = timeout;
            }
            return this;
        }

        public Builder setRetryCount(int retryCount) {
            // Accepts 0 to 99; zero is allowed here, unlike for timeout.
            if (retryCount >= 0 && retryCount < 100) {
                this.retryCount = retryCount;
            }
            return this;
        }

        public Builder setRetryTime(int retryTime) {
            // Accepts 0 up to but not including 3600000 (60*60*1000).
            if (retryTime >= 0 && retryTime < 60 * 60 * 1000) {
                this.retryTime = retryTime;
            }
            return this;
        }

        /**
         * Set max root delay
         */
        public Builder setRootDelayMax(float max) {
            // The bound is the timeout held at call time, so order matters: with the default
            // 30000, setRootDelayMax(40000) is ignored unless setTimeout(60000) ran first. The two
            // setters below follow the same rule.
            if (0 < max && max < timeout) {
                this.rootDelayMax = max;
            }
            return this;
        }

        /**
         * Set max root dispersion
         */
        public Builder setRootDispersionMax(float max) {
            if (0 < max && max < timeout) {
                this.rootDispersionMax = max;
            }
            return this;
        }


        /**
         * Set max server response delay
         */
        public Builder setServerResponseDelayMax(float max) {
            if (0 < max && max < timeout) {
                this.serverResponseDelayMax = max;
            }
            return this;
        }

        public TimeConfig build() {
            return new TimeConfig(this);
        }

    }

}
