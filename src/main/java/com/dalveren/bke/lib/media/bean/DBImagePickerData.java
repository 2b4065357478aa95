package com.dalveren.bke.lib.media.bean;

/**
 * What JS asks of the bank's image picker (read from JSON): front or back camera, whether to crop
 * or pick several, the size limit in KB, and the page that previews the picked image with its
 * extra data.
 */
public class DBImagePickerData {
    /** 1 is the front camera. */
    private int devicePosition;
    private boolean allowCrop;
    private boolean allowMultiple;
    /** In KB, as the picker screens read it. */
    private int limitSize = 5 * 1024;
    private String previewTarget;
    private Object extend;

    public int devicePosition() {
        return devicePosition;
    }

    public boolean isAllowCrop() {
        return allowCrop;
    }

    public boolean isAllowMultiple() {
        return allowMultiple;
    }

    public int getLimitSize() {
        return limitSize;
    }

    public String getPreviewTarget() {
        return previewTarget;
    }

    public Object getExtend() {
        return extend;
    }
}
