/*
 * Holds one log entry's fields and renders them as a single comma-separated line in toString.
 * setFlags keeps the failed boolean in step with the FLAG_FAILED bit of flags, and both toString
 * and hasTrailingMarker read that boolean.
 */
package com.dalveren.shpssdkbank.model;

import android.text.TextUtils;

import com.dalveren.shpssdkbank.util.HexCodec;

/**
 * 一条日志记录对象。
 */
public class LogRecord {
    public static final int FLAG_NONE = 0;
    public static final int FLAG_FAILED = 1;
    private String trackingId;
    private String url;
    private long timestamp;
    private long endTime;
    private String deviceInfo;
    private int flags;
    /**
     * Derived from flags by setFlags and has no setter of its own, so setting flags is the only
     * way to change it.
     */
    private boolean failed;
    private long createdAt;
    private String status;

    /** 简洁的逗号分隔格式。 */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Field order is fixed: timestamp, url, trackingId, createdAt, deviceInfo, duration,
        // status, success digit. Null or empty strings leave an empty slot, so the comma count
        // stays the same.
        sb.append(timestamp).append(',');

        if (!TextUtils.isEmpty(url)) {
            String u = url;
            // Only URLs starting with this decoded prefix get the replacement, and String.replace
            // substitutes every literal occurrence, not just the first.
            if (u.startsWith(HexCodec.xorHexDecode("14181B5B", "wwvuvvwuv"))) {
                u = u.replace(HexCodec.xorHexDecode("161A1A59", "uuwwuwwvu"), HexCodec.xorHexDecode("5A", "wwuvwvuww"));
            }
            sb.append(u);
        }
        sb.append(',');
        if (!TextUtils.isEmpty(trackingId)) {
            // replaceAll treats the decoded text as a regular expression and removes each match.
            sb.append(trackingId.replaceAll(HexCodec.xorHexDecode("5A", "vuuwwwvuu"), ""));
        }

        sb.append(',').append(createdAt).append(',');
        if (!TextUtils.isEmpty(deviceInfo)) {
            sb.append(deviceInfo.replaceAll(HexCodec.xorHexDecode("5A", "vvvvwuwvu"), ""));
        }
        // Duration is endTime minus timestamp, so 1500 - 1000 gives 500, and it goes negative
        // while endTime is unset. Status prints as null when unset. The last field is inverted: 0
        // when failed, 1 otherwise.
        sb.append(',').append(endTime - timestamp).append(',').append(status).append(',').append(failed ? 0 : 1);
        return sb.toString();
    }

    public String getTrackingId() {
        return trackingId;
    }

    public String getUrl() {
        return url;
    }

    public void setTrackingId(String trackingId) {
        this.trackingId = trackingId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getFlags() {
        return flags;
    }

    public boolean hasTrailingMarker() {
        // False for any failed record. Otherwise it compares the decimal text of timestamp against
        // a decoded suffix.
        return !failed && Long.toString(timestamp).endsWith(HexCodec.xorHexDecode("474545", "wuuwuvuuw"));
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDeviceInfo() {
        return deviceInfo;
    }

    public void setFlags(int flags) {
        this.flags = flags;
        // Tests only the FLAG_FAILED bit, so flags 3 gives failed true and flags 2 gives false.
        // Other bits stay stored in flags.
        this.failed = (flags & FLAG_FAILED) == FLAG_FAILED;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setDeviceInfo(String deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public boolean isFailed() {
        return failed;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public long getEndTime() {
        return endTime;
    }
}
