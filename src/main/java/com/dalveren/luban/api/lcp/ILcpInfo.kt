package com.dalveren.luban.api.lcp

/** A page's LCP (largest content paint) measurement, as the LCP module hands it to extra-info providers. */
interface ILcpInfo
