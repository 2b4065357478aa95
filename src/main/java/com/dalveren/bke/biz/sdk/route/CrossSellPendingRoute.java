/*
 * Route subclass that ties the path "/user/cross_sell_pending" to CrossSellPendingActivity as its
 * target activity class.
 */
package com.dalveren.bke.biz.sdk.route;

import android.app.Activity;

import com.dalveren.bke.biz.sdk.route.data.SeabankPath;
import com.dalveren.bke.biz.user.ui.CrossSellPendingActivity;
import com.dalveren.navigator.routing.Route;
import com.dalveren.navigator.routing.path.Path;

public class CrossSellPendingRoute extends Route {
  @Override
  public Path getPath() {
    // A new SeabankPath is built on each call; its stored string becomes
    // "seabank/user/cross_sell_pending".
    return new SeabankPath("/user/cross_sell_pending");
  }

  @Override
  public Class<? extends Activity> getActivity() {
    return CrossSellPendingActivity.class;
  }
}
