package com.dalveren.sz.mediasdk.fittingroom.bean;

import java.io.Serializable;

/** The photo the fitting-room crop page opens with. */
public class SSZMediaFittingRoomCropData implements Serializable {
    private String imgPath;

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }
}
