/*
 * Builds a root view with one text child, shown as an overlay: it has a fixed height of 32 and is
 * centred on both axes. The root's width and visibility come from getters, as do the text's
 * content, size and weight. Each getter passes the JSONObject to a helper with key strings that
 * begin with "overlay". The root's visibility is "flex" only when e.h answers true for ("overlay",
 * "type", "ComingSoonOverlay").
 */
package com.dalveren.leego.render.common.aot.tpl;

import com.dalveren.leego.render.common.IPropertyCollection;
import com.dalveren.leego.render.common.IPropertyCollectionFactory;

public final class AOT_bbfb5937 {
  // Property keys are the hash codes of the property names (e.g. 3355 is "id", 3575610 is "type").
  public static IPropertyCollection getProperty(IPropertyCollectionFactory  factory) {
    IPropertyCollection collection = androidx.recyclerview.widget.q.a(factory, 3355, "bbfb5937", 605322756, "#D0011B85");
    collection.put(587430648, "center");
    collection.put(3317767, "3");
    collection.put(747804969, "absolute");
    collection.put(3575610, "dre-template");
    collection.put(-1221029593, "32");
    collection.put(-1383228885, "0");
    collection.put(122090044, "center");
    // The root has a literal height but no literal width. Its 113126854 entry exists only through
    // getWidth.
    collection.putExpr(113126854, AOT_bbfb5937::getWidth);
    collection.putExpr(1671764162, AOT_bbfb5937::getComingSoonVisibility);
    IPropertyCollection collection1 = androidx.recyclerview.widget.q.a(factory, 94842723, "#FFFFFF", 3355, "06dba301");
    collection1.put(3575610, "text");
    // Only the text colour is literal. Font weight, text and font size are all read from the data,
    // so they change with each JSONObject.
    collection1.putExpr(598800822, AOT_bbfb5937::getFontWeight);
    collection1.putExpr(111972721, AOT_bbfb5937::getText);
    collection1.putExpr(-1586082113, AOT_bbfb5937::getFontSize);
    collection.getChildren().add(collection1);
    return collection;
  }

  /**
   * Passes four keys, with "style" nested under "data", to h.c and returns the result untouched.
   * getFontSize follows the same path, ending in "fontSize".
   */
  public static Object getFontWeight(com.alibaba.fastjson.JSONObject  data) {
    return androidx.appcompat.widget.h.c(data, "overlay", "data", "style", "fontWeight");
  }

  /**
   * For example, true from e.h gives "flex" and false gives "none". Any other overlay type
   * therefore gives "none".
   */
  public static Object getComingSoonVisibility(com.alibaba.fastjson.JSONObject  data) {
    return androidx.appcompat.e.h(data, "overlay", "type", "ComingSoonOverlay")? "flex" : "none";
  }

  public static Object getText(com.alibaba.fastjson.JSONObject  data) {
    return android.support.v4.media.session.b.g(data, "overlay", "data", "text");
  }

  /**
   * Returns b.g's result as-is, so the width's form depends entirely on the data.
   */
  public static Object getWidth(com.alibaba.fastjson.JSONObject  data) {
    return android.support.v4.media.session.b.g(data, "overlay", "data", "width");
  }

  public static Object getFontSize(com.alibaba.fastjson.JSONObject  data) {
    return androidx.appcompat.widget.h.c(data, "overlay", "data", "style", "fontSize");
  }
}
