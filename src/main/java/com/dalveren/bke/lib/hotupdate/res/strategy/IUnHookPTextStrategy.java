package com.dalveren.bke.lib.hotupdate.res.strategy;

/** Tells a ProxyResource whether its strings take the hot-updated translations. */
public interface IUnHookPTextStrategy {
    boolean adaptText();
}
