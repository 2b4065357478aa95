/*
 * Route subclass that ties the path "/user/prelogin" to PreLoginActivity as its target activity
 * class.
 */
package com.dalveren.bke.biz.sdk.route;

import android.app.Activity;

import com.dalveren.bke.biz.sdk.PreLoginActivity;
import com.dalveren.bke.biz.sdk.route.data.SeabankPath;
import com.dalveren.navigator.routing.Route;
import com.dalveren.navigator.routing.path.Path;

public class PreLoginRoute extends Route {
  @Override public Class<? extends Activity> getActivity() {
    return PreLoginActivity.class;
  }

  @Override
  public Path getPath() {
    // A new SeabankPath is built on each call; its stored string becomes "seabank/user/prelogin".
    return new SeabankPath("/user/prelogin");
  }
}
