/*
 * StringPath that puts "seabank" in front of every route path it is given.
 */
package com.dalveren.bke.biz.sdk.route.data;

import com.dalveren.navigator.routing.path.StringPath;

public class SeabankPath extends StringPath {
  public SeabankPath(String path) {
    // The prefix is joined with no separator, so the argument must begin with "/": "/user/login"
    // gives "seabank/user/login".
    super("seabank" + path);
  }
}
