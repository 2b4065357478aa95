/*
 * Builds the property tree for template 66858dbb: a root with one text child. Values known up
 * front are stored as strings with put, keyed by integer ids. Values that depend on row data are
 * attached with putExpr as method references to the private resolvers, so getProperty never reads
 * a JSONObject itself. The public get methods call the same resolvers for callers that need one
 * value directly.
 */
package com.dalveren.leego.render.common.aot.tpl;

import com.dalveren.leego.render.common.IPropertyCollection;
import com.dalveren.leego.render.common.IPropertyCollectionFactory;

public final class AOT_66858dbb {
  public static IPropertyCollection getProperty(IPropertyCollectionFactory factory) {
    IPropertyCollection _root = androidx.recyclerview.widget.q.a(factory, 3355, "66858dbb", 108511772, "8");
    IPropertyCollection _child0;
    _root.put(3575610, "dre-template");
    _root.put(-1221029593, "54");
    _root.put(747804969, "absolute");
    _root.put(881039699, "27");
    _root.put(122090044, "center");
    _root.put(115029, "8");
    _root.put(113126854, "54");
    _root.put(587430648, "center");
    _root.put(605322756, "#EE4D2D");
    // The root's display comes from a check on item.type against "BadgeFree", so the badge and its
    // text are visible only for that type.
    _root.putExpr(1671764162, AOT_66858dbb::resolveBadgeFreeDisplay);
    // The text child gets fixed strings here. Its text, size and weight are left to resolvers
    // because they vary per item.
    _child0 = androidx.recyclerview.widget.q.a(factory, 3575610, "text", 94842723, "#FFFFFF");
    _child0.put(3355, "3bddc5b6");
    _child0.putExpr(111972721, AOT_66858dbb::resolveText);
    _child0.putExpr(-1586082113, AOT_66858dbb::resolveFontSize);
    _child0.putExpr(598800822, AOT_66858dbb::resolveFontWeight);
    _root.getChildren().add(_child0);
    return _root;
  }

  /**
   * Turns the boolean from the type check into a display string: a true result gives "flex" and a
   * false one gives "none".
   */
  private static Object resolveBadgeFreeDisplay(com.alibaba.fastjson.JSONObject data) {
    return (androidx.appcompat.e.h(data, "item", "type", "BadgeFree")) ? "flex" : "none";
  }

  private static Object resolveText(com.alibaba.fastjson.JSONObject data) {
    return android.support.v4.media.session.b.g(data, "item", "data", "text");
  }

  private static Object resolveFontSize(com.alibaba.fastjson.JSONObject data) {
    // Size and weight read sibling leaves under item.data.style, so both must follow that path if
    // it moves.
    return androidx.appcompat.widget.h.c(data, "item", "data", "style", "fontSize");
  }

  private static Object resolveFontWeight(com.alibaba.fastjson.JSONObject data) {
    return androidx.appcompat.widget.h.c(data, "item", "data", "style", "fontWeight");
  }

  /**
   * These public getters only delegate, so a resolver and its getter cannot disagree.
   */
  public static Object getText(com.alibaba.fastjson.JSONObject data) {
    return resolveText(data);
  }

  public static Object getFontSize(com.alibaba.fastjson.JSONObject data) {
    return resolveFontSize(data);
  }

  public static Object getFontWeight(com.alibaba.fastjson.JSONObject data) {
    return resolveFontWeight(data);
  }

  public static Object getBadgeFreeDisplay(com.alibaba.fastjson.JSONObject data) {
    return resolveBadgeFreeDisplay(data);
  }
}
