/*
 * Route subclass that ties the path "/me/address_proof" to AddressProofActivity as its target
 * activity class.
 */
package com.dalveren.bke.biz.sdk.route;

import android.app.Activity;

import com.dalveren.bke.biz.auth.videoauth.ekyc.AddressProofActivity;
import com.dalveren.bke.biz.sdk.route.data.SeabankPath;
import com.dalveren.navigator.routing.Route;
import com.dalveren.navigator.routing.path.Path;

public class AddressProofRoute extends Route {
  @Override
  public Path getPath() {
    // A new SeabankPath is built on each call; its stored string becomes
    // "seabank/me/address_proof".
    return new SeabankPath("/me/address_proof");
  }

  @Override
  public Class<? extends Activity> getActivity() {
    return AddressProofActivity.class;
  }
}
