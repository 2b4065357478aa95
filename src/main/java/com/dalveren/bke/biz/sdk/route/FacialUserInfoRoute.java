/*
 * Route subclass that ties the path "/user/facial_user_info" to FacialUserInfoActivity as its
 * target activity class.
 */
package com.dalveren.bke.biz.sdk.route;

import android.app.Activity;

import com.dalveren.bke.biz.sdk.route.data.SeabankPath;
import com.dalveren.bke.biz.user.ui.FacialUserInfoActivity;
import com.dalveren.navigator.routing.Route;
import com.dalveren.navigator.routing.path.Path;

public class FacialUserInfoRoute extends Route {
  @Override public Class<? extends Activity> getActivity() {
    return FacialUserInfoActivity.class;
  }

  @Override
  public Path getPath() {
    // A new SeabankPath is built on each call; its stored string becomes
    // "seabank/user/facial_user_info".
    return new SeabankPath("/user/facial_user_info");
  }
}
