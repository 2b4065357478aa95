package com.dalveren.bke.biz.base.service;

/** Opens the bank's login; the flag tells where the request comes from. */
public interface ILoginService {
    void login(int flag);
}
