package com.dalveren.luban.api.lcp

/** The LCP (largest content paint) module, as other modules reach it through SpearRegistry. */
interface LcpModuleApi {
    fun forceEnableLcp()
}
