package com.dalveren.bke.biz.base.spi;

/** A business module that BizLifeCycleManager starts (onInit, where it registers its services) and stops. */
public interface IBizLifeCycle {
    void onInit();

    void unInit();
}
