/*
 * Route subclass that ties the path "/user/facial_verification" to FacialVerificationActivity as
 * its target activity class.
 */
package com.dalveren.bke.biz.sdk.route;

import android.app.Activity;

import com.dalveren.bke.biz.sdk.route.data.SeabankPath;
import com.dalveren.bke.biz.user.ui.FacialVerificationActivity;
import com.dalveren.navigator.routing.Route;
import com.dalveren.navigator.routing.path.Path;

public class FacialVerificationRoue extends Route {
  @Override public Class<? extends Activity> getActivity() {
    return FacialVerificationActivity.class;
  }

  @Override
  public Path getPath() {
    // A new SeabankPath is built on each call; its stored string becomes
    // "seabank/user/facial_verification".
    return new SeabankPath("/user/facial_verification");
  }
}
