/*
 * Gson model of the log-config response, with the list at data.configs and each JSON key mapped by
 * SerializedName. LogUploadScheduler.parseConfigData reads the parsed entries and keeps those
 * whose user id or phone matches. triggerSceneInRange builds a Configs entry by hand through the
 * setters. Start and end times are in seconds, and the scheduler multiplies them by 1000 before
 * formatting; log_level is a string parsed as an int.
 */
package com.dalveren.bke.loguploader;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

class UploadConfigParam implements Serializable {

    public Data getData() {
        return data;
    }

    private Data data;

    public static class Data implements Serializable{
        private List<Configs> configs;

        public List<Configs> getConfigs() {
            return configs;
        }

        public void setConfigs(List<Configs> configs) {
            this.configs = configs;
        }

        public static class Configs implements Serializable{
            @SerializedName("app_bundle_id")
            private String appBundleId;

            /**
             * Mapped from "id". It is passed to doUpload as the config id, and hand-built trigger
             * entries set it to 0.
             */
            @SerializedName("id")
            private int configId;

            /**
             * Seconds; triggered entries set it 60 s past the requested end.
             */
            @SerializedName("end_time")
            private long endTime;

            /**
             * Carries the error JSON for triggered uploads.
             */
            @SerializedName("extend")
            private String extend;

            /**
             * Parsed with Integer.parseInt; "0" turns console output on in parseConfigData.
             */
            @SerializedName("log_level")
            private String logLevel;

            @SerializedName("phone")
            private String phone;

            /**
             * Seconds; triggered entries subtract the start offset from the requested start.
             */
            @SerializedName("start_time")
            private long startTime;

            /**
             * parseConfigData calls equals on this value directly, so it is matched against the
             * current user id as given.
             */
            @SerializedName("user_id")
            private String userId;

            public String getAppBundleId() {
                return appBundleId;
            }

            public int getConfigId() {
                return configId;
            }

            public long getEndTime() {
                return endTime;
            }

            public String getExtend() {
                return extend;
            }

            public String getLogLevel() {
                return logLevel;
            }

            public String getPhone() {
                return phone;
            }

            public long getStartTime() {
                return startTime;
            }

            public String getUserId() {
                return userId;
            }

            public void setAppBundleId(String appBundleId) {
                this.appBundleId = appBundleId;
            }

            public void setConfigId(int configId) {
                this.configId = configId;
            }

            public void setEndTime(long endTime) {
                this.endTime = endTime;
            }

            public void setExtend(String extend) {
                this.extend = extend;
            }

            public void setLogLevel(String logLevel) {
                this.logLevel = logLevel;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public void setStartTime(long startTime) {
                this.startTime = startTime;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }
        }
    }
}
