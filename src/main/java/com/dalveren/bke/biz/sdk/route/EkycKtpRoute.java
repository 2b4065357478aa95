/*
 * Route subclass that ties the path "/me/takecertificatephoto" to KtpCameraActivity as its target
 * activity class.
 */
package com.dalveren.bke.biz.sdk.route;

import android.app.Activity;

import com.dalveren.bke.biz.auth.videoauth.ekyc.KtpCameraActivity;
import com.dalveren.bke.biz.sdk.route.data.SeabankPath;
import com.dalveren.navigator.routing.Route;
import com.dalveren.navigator.routing.path.Path;

public class EkycKtpRoute extends Route {
  @Override public Class<? extends Activity> getActivity() {
    return KtpCameraActivity.class;
  }

  @Override
  public Path getPath() {
    // A new SeabankPath is built on each call; its stored string becomes
    // "seabank/me/takecertificatephoto".
    return new SeabankPath("/me/takecertificatephoto");
  }
}
