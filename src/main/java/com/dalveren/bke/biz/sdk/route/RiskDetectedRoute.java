/*
 * Route subclass that ties the path "/user/riskDetected" to RiskDetectedActivity as its target
 * activity class.
 */
package com.dalveren.bke.biz.sdk.route;

import android.app.Activity;

import com.dalveren.bke.biz.sdk.route.data.SeabankPath;
import com.dalveren.bke.biz.user.ui.RiskDetectedActivity;
import com.dalveren.navigator.routing.Route;
import com.dalveren.navigator.routing.path.Path;

public class RiskDetectedRoute extends Route {
  @Override public Class<? extends Activity> getActivity() {
    return RiskDetectedActivity.class;
  }

  @Override
  public Path getPath() {
    // The path is mixed case; the stored string becomes "seabank/user/riskDetected" after the
    // prefix is added.
    return new SeabankPath("/user/riskDetected");
  }
}
