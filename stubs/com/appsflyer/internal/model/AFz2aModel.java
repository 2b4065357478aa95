// Stand-in for the runtime patch hook's answer (outside code that can't be had): `on` tells whether a
// patch ran in place of the method, `result` is what it returned.
package com.appsflyer.internal.model;

public class AFz2aModel {
  public boolean on;
  public Object result;
}
