/*
 * Holds the fields of a scene upload request for Gson. The annotated fields map to snake_case JSON
 * keys, while scene and remainCount are plain public fields. The constructor sets only scene, and
 * every other field keeps its default until a setter or caller changes it. @Keep stops code
 * shrinking from removing the class.
 */
package com.dalveren.bke.sz.loguploader.net.continuedtransmission;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class SceneUploadBean {

    @SerializedName("app_bundle_id")
    private String app_bundle_id;
    @SerializedName("device_id")
    private String device_id;
    /**
     * Stays 0 unless setLog_level is called.
     */
    @SerializedName("log_level")
    private int log_level = 0;
    @SerializedName("start_time")
    private String start_time;
    @SerializedName("end_time")
    private String end_time;
    /**
     * Stays -6 unless setTimezone is called; it is an int, so Gson writes it as a number.
     */
    @SerializedName("timezone")
    private int timezone = -6;
    @SerializedName("extend")
    private String extend;
    @SerializedName("os_version")
    private String os_version;
    @SerializedName("app_version")
    private String app_version;
    @SerializedName("app_platform")
    private String app_platform;
    @SerializedName("rom_version")
    private String rom_version;
    @SerializedName("user_id")
    private String user_id;
    @SerializedName("phone")
    private String phone;
    public String scene;


    /**
     * Starts at 1 for each new bean. It is public and has no setter, so callers assign it
     * directly. Like scene, it has no key annotation.
     */
    public int remainCount = 1;


    /**
     * Leaves every other String field null and the ints at their initializers.
     */
    public SceneUploadBean(String scene){
        this.scene = scene;
    }

    public String getApp_bundle_id() {
        return app_bundle_id;
    }

    public String getApp_platform() {
        return app_platform;
    }

    public String getApp_version() {
        return app_version;
    }

    public String getDevice_id() {
        return device_id;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getExtend() {
        return extend;
    }

    public int getLog_level() {
        return log_level;
    }

    public String getOs_version() {
        return os_version;
    }

    public String getPhone() {
        return phone;
    }

    public String getRom_version() {
        return rom_version;
    }

    public String getStart_time() {
        return start_time;
    }

    public int getTimezone() {
        return timezone;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setApp_bundle_id(String app_bundle_id) {
        this.app_bundle_id = app_bundle_id;
    }

    public void setApp_platform(String app_platform) {
        this.app_platform = app_platform;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public void setExtend(String extend) {
        this.extend = extend;
    }

    public void setLog_level(int log_level) {
        this.log_level = log_level;
    }

    public void setOs_version(String os_version) {
        this.os_version = os_version;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setRom_version(String rom_version) {
        this.rom_version = rom_version;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public void setTimezone(int timezone) {
        this.timezone = timezone;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    /**
     * Lists every field except user_id and phone, and quotes numbers too, for example
     * log_level='0'.
     */
    @Override
    public String toString() {
        return "SceneUploadBean{" +
                " app_bundle_id='" + app_bundle_id + '\'' +
                ", device_id='" + device_id + '\'' +
                ", log_level='" + log_level + '\'' +
                ", start_time='" + start_time + '\'' +
                ", end_time='" + end_time + '\'' +
                ", timezone='" + timezone + '\'' +
                ", extend='" + extend + '\'' +
                ", os_version='" + os_version + '\'' +
                ", app_version='" + app_version + '\'' +
                ", app_platform='" + app_platform + '\'' +
                ", rom_version='" + rom_version + '\'' +
                ", scene='" + scene + '\'' +
                ", remainCount='" + remainCount + '\'' +
                '}';
    }
}
