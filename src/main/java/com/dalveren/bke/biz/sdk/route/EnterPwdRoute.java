/*
 * Route subclass that ties the path "/user/enter_pwd" to PasswordActivity as its target activity
 * class.
 */
package com.dalveren.bke.biz.sdk.route;

import android.app.Activity;

import com.dalveren.bke.biz.sdk.route.data.SeabankPath;
import com.dalveren.bke.biz.user.ui.PasswordActivity;
import com.dalveren.navigator.routing.Route;
import com.dalveren.navigator.routing.path.Path;

public class EnterPwdRoute extends Route {
  @Override
  public Class<? extends Activity> getActivity() {
    return PasswordActivity.class;
  }

  @Override
  public Path getPath() {
    // A new SeabankPath is built on each call; its stored string becomes "seabank/user/enter_pwd".
    return new SeabankPath("/user/enter_pwd");
  }
}
