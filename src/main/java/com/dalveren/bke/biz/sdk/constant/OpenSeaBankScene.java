package com.dalveren.bke.biz.sdk.constant;

/** Where SeaBankSDK.openSeaBank (deprecated) is asked from; the SDK reads no value of it. */
public enum OpenSeaBankScene {
    DEFAULT
}
