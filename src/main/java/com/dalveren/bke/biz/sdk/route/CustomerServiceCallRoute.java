/*
 * Route subclass that ties the path "/user/facial_call" to CustomerServiceCallActivity as its
 * target activity class.
 */
package com.dalveren.bke.biz.sdk.route;

import android.app.Activity;

import com.dalveren.bke.biz.sdk.route.data.SeabankPath;
import com.dalveren.bke.biz.user.ui.CustomerServiceCallActivity;
import com.dalveren.navigator.routing.Route;
import com.dalveren.navigator.routing.path.Path;

public class CustomerServiceCallRoute extends Route {
  @Override public Class<? extends Activity> getActivity() {
    return CustomerServiceCallActivity.class;
  }

  @Override
  public Path getPath() {
    // The SeabankPath prefix turns this path into "seabank/user/facial_call"; a new instance is
    // built per call.
    return new SeabankPath("/user/facial_call");
  }
}
