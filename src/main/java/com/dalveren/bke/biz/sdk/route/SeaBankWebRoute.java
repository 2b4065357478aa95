/*
 * Route subclass that ties the path "/app/web" to SeabankWebActivity as its target activity class.
 */
package com.dalveren.bke.biz.sdk.route;

import android.app.Activity;

import com.dalveren.bke.biz.sdk.route.data.SeabankPath;
import com.dalveren.bke.biz.sdk.webview.SeabankWebActivity;
import com.dalveren.navigator.routing.Route;
import com.dalveren.navigator.routing.path.Path;

public class SeaBankWebRoute extends Route {

  @Override
  public Class<? extends Activity> getActivity() {
    return SeabankWebActivity.class;
  }

  @Override
  public Path getPath() {
    // A new SeabankPath is built on each call; its stored string becomes "seabank/app/web".
    return new SeabankPath("/app/web");
  }
}
