/*
 * Entry point for fingerprint checks. Callers fill a Builder with an Activity, a callback, and
 * dialog texts and colours, and build() runs the whole check in the constructor. The constructor
 * picks an implementation by OS level, gets the device status, which reports hardware or enrolment
 * problems to the callback, and starts authentication only when the status is usable. The static
 * getFingerStatus runs the same check without a callback. closeDialog forwards to the
 * implementation the constructor chose.
 */
package com.dalveren.bke.lib.biometric.touchid;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

public class FingerManager {

    /**
     * The three statuses FingerprintAndrM.getFingerStatus returns: 1 when usable, -1 when no
     * fingerprint is enrolled, and -2 when no hardware is detected.
     */
    public static final int FINGER_STATUS_USABLE = 1;

    public static final int FINGER_STATUS_NO_FINGERPRINT_AVAILABLE = -1;

    public static final int FINGER_STATUS_NOT_SUPPORT_TOUCH_ID = -2;

    private IFingerprint fingerprint;

    public FingerManager(Builder b) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
            fingerprint = new FingerprintAndrP();
        } else {
            fingerprint = new FingerprintAndrM();
        }
        // Returns early when authentication cannot start. fingerprint stays set, so closeDialog
        // still forwards.
        if (FINGER_STATUS_USABLE != fingerprint.getFingerStatus(b.context, b.callback)) {
            return;
        }
        // Copies the Builder's texts and colours into the style that the dialog reads.
        FingerDialogStyle fingerDialogStyle = new FingerDialogStyle();
        fingerDialogStyle.setCancelTextColor(b.cancelTextColor);
        fingerDialogStyle.setFingerprintColor(b.fingerprintColor);
        fingerDialogStyle.setTitle(b.title);
        fingerDialogStyle.setSubTitle(b.subTitle);
        fingerDialogStyle.setDescription(b.description);
        fingerDialogStyle.setCancelBtnText(b.cancelBtnText);
        fingerprint.authenticate(b.context, fingerDialogStyle, b.callback);
    }

    public static int getFingerStatus(Context context) {
        IFingerprint fingerprint;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
            fingerprint = new FingerprintAndrP();
        } else {
            fingerprint = new FingerprintAndrM();
        }
        // With a null callback, no callback method fires; only the status code is returned.
        return fingerprint.getFingerStatus(context, null);
    }

    public void closeDialog() {
        if (fingerprint != null) {
            fingerprint.closeDialog();
        }
    }

    public static class Builder {
        /** 标题 */
        private String title;
        /** 副标题 */
        private String subTitle;
        /** 描述 */
        private String description;
        /** 取消按钮字样 */
        private String cancelBtnText;
        /** 取消按钮字体颜色 */
        private int cancelTextColor;
        /** 指纹颜色 */
        private int fingerprintColor;

        private FingerprintCallback callback;

        private Activity context;

        public Builder(@NonNull Activity context) {
            this.context = context;
        }

        public FingerManager build() {
            return new FingerManager(this);
        }

        /**
         * Must not be null: FingerprintAndrM calls it without null checks from its authentication
         * handlers and from initCipher.
         */
        public Builder callback(@NonNull FingerprintCallback callback) {
            this.callback = callback;
            return this;
        }

        public Builder cancelBtnText(String cancelBtnText) {
            this.cancelBtnText = cancelBtnText;
            return this;
        }

        public Builder cancelTextColor(int cancelTextColor) {
            this.cancelTextColor = cancelTextColor;
            return this;
        }

        public Builder description(String description) {
            this.description = description;
            return this;
        }

        public Builder fingerprintColor(int fingerprintColor) {
            this.fingerprintColor = fingerprintColor;
            return this;
        }

        public Builder subTitle(String subTitle) {
            this.subTitle = subTitle;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }
    }
}
