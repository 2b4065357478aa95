/*
 * Callback contract that takes the session id when a login succeeds.
 */
package com.dalveren.bke.biz.user;

public interface ILoginHelper {
    void loginSuccess(String sessionId);
}
