package com.dalveren.bke.biz.base.event;

/** EventBus event: the result of a further verification, by scene, with its error message. */
public class MoreVerifyResult {
    public String scene;
    public String errormsg;

    public MoreVerifyResult(String scene, String errormsg) {
        this.scene = scene;
        this.errormsg = errormsg;
    }
}
