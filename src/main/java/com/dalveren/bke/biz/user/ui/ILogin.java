/*
 * Login view contract combining IActivity and IViewModel. Implementers answer the pin-login,
 * recover and switch-account flags, while getDefaultLoginType defers to LoginTypeHelper.
 */
package com.dalveren.bke.biz.user.ui;

import com.dalveren.bke.biz.base.spi.IActivity;
import com.dalveren.bke.biz.base.spi.IViewModel;
import com.dalveren.bke.biz.user.constant.LoginType;

/**
 * 登录视图
 */

public interface ILogin extends IActivity, IViewModel {

    /**
     * 是否开启pin登录
     */
    boolean isOpenPinLogin();

    /**
     * 恢复登录功能（如需要）
     */
    boolean recoverInfo();


    /**
     * 切换帐号（如需要）
     */
    boolean switchAccount();

    /**
     * Resolves to LoginType.NORMAL through LoginTypeHelper, whatever isOpenPinLogin returns.
     */
    default LoginType getDefaultLoginType() {
        return LoginTypeHelper.getDefaultLoginType(this);
    }
}
