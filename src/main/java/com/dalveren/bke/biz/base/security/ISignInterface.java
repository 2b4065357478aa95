package com.dalveren.bke.biz.base.security;

/** Where the signing key pair's failures are reported (registered through SPIManager, optional). */
public interface ISignInterface {
    void handlerGenerateKeyFailed(Exception e);

    void sentryActiveReport(Exception e);
}
