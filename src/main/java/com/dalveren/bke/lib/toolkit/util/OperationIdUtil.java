/*
 * Caches one process-wide operation id, made of a random UUID followed by the current
 * TrueTimeControl time in milliseconds.
 */
package com.dalveren.bke.lib.toolkit.util;

import android.text.TextUtils;

import com.dalveren.bke.lib.toolkit.truetime.TrueTimeControl;

import java.util.UUID;

public class OperationIdUtil {
    private static String operationId;

    public static String getOperationId() {
        if (!TextUtils.isEmpty(operationId)) {
            return operationId;
        }
        return generateOperationId();
    }

    public static String generateOperationId() {
        // Each call replaces the cached id, so later getOperationId calls return this new value.
        operationId = UUID.randomUUID().toString() + TrueTimeControl.currentTimeMillis();
        return operationId;
    }
}
