package com.dalveren.bke.biz.user.base.net;

/**
 * The host's override of the linked shop account check's path, got from SPIManager; without one
 * the default path is used.
 */
public interface IExtraUserBiz {
    String getAccoutLinkageUrl();
}
