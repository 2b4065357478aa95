/*
 * Plain holder for the fingerprint dialog's texts and colours. FingerManager fills it from its
 * Builder and passes it on; CustomFingerDialog reads the two colours. Colours are colour values,
 * as given to setTextColor and setTint, not resource ids. Both default to 0, which
 * CustomFingerDialog treats as unset.
 */
package com.dalveren.bke.lib.biometric.touchid;

public class FingerDialogStyle {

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

    public String getCancelBtnText() {
        return cancelBtnText;
    }

    public int getCancelTextColor() {
        return cancelTextColor;
    }

    public String getDescription() {
        return description;
    }

    public int getFingerprintColor() {
        return fingerprintColor;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTitle() {
        return title;
    }

    public void setCancelBtnText(String cancelBtnText) {
        this.cancelBtnText = cancelBtnText;
    }

    public void setCancelTextColor(int cancelTextColor) {
        this.cancelTextColor = cancelTextColor;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFingerprintColor(int fingerprintColor) {
        this.fingerprintColor = fingerprintColor;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
