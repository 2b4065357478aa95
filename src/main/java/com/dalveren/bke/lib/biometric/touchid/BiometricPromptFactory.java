/*
 * Creates an Android BiometricPrompt.Builder for the given context. Each call returns a new,
 * unconfigured builder, so the caller sets the prompt's fields before building.
 */
package com.dalveren.bke.lib.biometric.touchid;

import android.content.Context;
import android.hardware.biometrics.BiometricPrompt;

public final class BiometricPromptFactory {
    /**
     * 创建 BiometricPrompt.Builder 的工厂方法
     *
     * @param context
     * @return
     */
    public static BiometricPrompt.Builder newPromptBuilder(Context context) {
        return new BiometricPrompt.Builder(context);
    }
}
