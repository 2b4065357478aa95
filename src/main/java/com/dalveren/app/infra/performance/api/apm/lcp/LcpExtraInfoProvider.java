package com.dalveren.app.infra.performance.api.apm.lcp;

import com.dalveren.luban.api.fullload.IFullLoadInfo;
import com.dalveren.luban.api.lcp.ILcpInfo;

/** Gives extra info for a page's LCP and full-load reports; null when it has none. */
public interface LcpExtraInfoProvider {
    LcpExtraInfo getLcpExtraInfo(String path, ILcpInfo lcpInfo);

    LcpExtraInfo getFullLoadExtraInfo(String path, IFullLoadInfo fullLoadInfo);
}
