/*
 * Route subclass that ties the top-level path "/proxy" to ProxyActivity as its target activity
 * class.
 */
package com.dalveren.bke.biz.sdk.route;

import android.app.Activity;

import com.dalveren.bke.biz.sdk.route.data.SeabankPath;
import com.dalveren.bke.biz.sdk.router.ProxyActivity;
import com.dalveren.navigator.routing.Route;
import com.dalveren.navigator.routing.path.Path;

public class ProxyRoute extends Route {
  @Override
  public Path getPath() {
    // The SeabankPath prefix gives "seabank/proxy", with no "/user" or "/me" segment.
    return new SeabankPath("/proxy");
  }

  @Override
  public Class<? extends Activity> getActivity() {
    return ProxyActivity.class;
  }
}
