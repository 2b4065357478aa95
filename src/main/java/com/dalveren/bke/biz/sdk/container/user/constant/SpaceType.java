package com.dalveren.bke.biz.sdk.container.user.constant;

/**
 * 空类型
 */
public enum SpaceType {
    /**
     * 顶部空
     */
    TOP,

    /**
     * 中间空
     */
    MIDDLE,

    /**
     * 结束空
     */
    END,

    /**
     * dp小于667
     */
    ZERO

}
