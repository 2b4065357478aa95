/*
 * Route subclass that ties the path "/user/set_pwd" to SetPwdActivity as its target activity
 * class.
 */
package com.dalveren.bke.biz.sdk.route;

import android.app.Activity;

import com.dalveren.bke.biz.sdk.route.data.SeabankPath;
import com.dalveren.bke.biz.user.ui.SetPwdActivity;
import com.dalveren.navigator.routing.Route;
import com.dalveren.navigator.routing.path.Path;

public class SetPwdRoute extends Route {
  @Override
  public Class<? extends Activity> getActivity() {
    return SetPwdActivity.class;
  }

  @Override
  public Path getPath() {
    // A new SeabankPath is built on each call; its stored string becomes "seabank/user/set_pwd".
    return new SeabankPath("/user/set_pwd");
  }
}
