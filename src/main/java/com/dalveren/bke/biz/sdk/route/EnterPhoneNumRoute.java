/*
 * Route subclass that ties the path "/user/entermobilenumber" to PhoneNumActivity as its target
 * activity class.
 */
package com.dalveren.bke.biz.sdk.route;

import android.app.Activity;

import com.dalveren.bke.biz.sdk.route.data.SeabankPath;
import com.dalveren.bke.biz.user.ui.PhoneNumActivity;
import com.dalveren.navigator.routing.Route;
import com.dalveren.navigator.routing.path.Path;

public class EnterPhoneNumRoute extends Route {
  @Override
  public Class<? extends Activity> getActivity() {
    return PhoneNumActivity.class;
  }

  @Override
  public Path getPath() {
    // A new SeabankPath is built on each call; its stored string becomes
    // "seabank/user/entermobilenumber".
    return new SeabankPath("/user/entermobilenumber");
  }
}
