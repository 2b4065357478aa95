/*
 * Outcomes delivered to the caller: status problems from getFingerStatus; scan results, lockout
 * and cancellation from authenticate; and log text.
 */
package com.dalveren.bke.lib.biometric.touchid;

public interface FingerprintCallback {
    /** 系统无法识别指纹 */
    void onHwUnavailable();
    /** 没有录入指纹 */
    void onNoneEnrolled();
    /** 数据变化，指纹更新 */
    void onDataChange();
    /** 认证成功回调 */
    void onSucceeded();
    /** 认证失败回调 */
    void onFailed();
    /** 多次失败被锁定回调 */
    void onLock();
    /** 取消 */
    void onCancel();

    void log(String msg);
}
