/*
 * Route subclass that ties the path "/user/facialpage" to CustomerServiceBeginActivity, even
 * though the path and class names differ.
 */
package com.dalveren.bke.biz.sdk.route;

import android.app.Activity;

import com.dalveren.bke.biz.sdk.route.data.SeabankPath;
import com.dalveren.bke.biz.user.ui.CustomerServiceBeginActivity;
import com.dalveren.navigator.routing.Route;
import com.dalveren.navigator.routing.path.Path;

public class CustomerServiceBeginRoute extends Route {
  @Override public Class<? extends Activity> getActivity() {
    return CustomerServiceBeginActivity.class;
  }

  @Override
  public Path getPath() {
    // The SeabankPath prefix turns this path into "seabank/user/facialpage"; a new instance is
    // built per call.
    return new SeabankPath("/user/facialpage");
  }
}
