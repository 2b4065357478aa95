/*
 * Stand-in for com.huawei.hms.ml.scan.HmsScan of Huawei's Scan Kit (not served on Maven Central):
 * one code that was read, with its text.
 */
package com.huawei.hms.ml.scan;

public class HmsScan {
    private final String originalValue;

    public HmsScan(String originalValue) {
        this.originalValue = originalValue;
    }

    public String getOriginalValue() {
        return originalValue;
    }
}
