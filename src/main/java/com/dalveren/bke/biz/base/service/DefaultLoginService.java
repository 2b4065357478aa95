/*
 * Keeps a single process-wide ILoginService reference that callers register, read and clear;
 * getLoginService returns null before any registration or after release.
 */
package com.dalveren.bke.biz.base.service;

public class DefaultLoginService {
    private static volatile DefaultLoginService sInstance;
    private ILoginService loginService;

    public static DefaultLoginService getInstance() {
        // Double-checked locking: the volatile field lets the unsynchronized first check see only
        // a fully constructed instance.
        if (sInstance == null) {
            synchronized (DefaultLoginService.class) {
                if (sInstance == null) {
                    sInstance = new DefaultLoginService();
                }
            }
        }
        return sInstance;
    }

    private DefaultLoginService() {
    }

    public ILoginService getLoginService() {
        return loginService;
    }

    public void release() {
        loginService = null;
    }

    public void setLoginService(ILoginService loginService) {
        this.loginService = loginService;
    }
}
