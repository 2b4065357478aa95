/*
 * Resolves the default login type; LoginType.NORMAL is returned for every ILogin.
 */
package com.dalveren.bke.biz.user.ui;

import com.dalveren.bke.biz.user.constant.LoginType;

public final class LoginTypeHelper {

    public static LoginType getDefaultLoginType(ILogin iLogin) {
        return LoginType.NORMAL;
    }

}
