/*
 * Builds a two-node tree: a root with fixed layout values and one text child. The root's
 * visibility and the child's text and font size are bound to data. All three resolvers start from
 * the value getByPath returns for imageProps.itemBottomRight.components and pass it, with 0, to a
 * helper, so they read from one shared source. The public getters forward to those resolvers
 * unchanged.
 */
package com.dalveren.leego.render.common.aot.tpl;

import com.dalveren.leego.render.common.IPropertyCollection;
import com.dalveren.leego.render.common.IPropertyCollectionFactory;

public final class AOT_1833cab8 {
  public static IPropertyCollection getProperty(IPropertyCollectionFactory propertyFactory) {
    IPropertyCollection collection =
        androidx.recyclerview.widget.q.a(
            propertyFactory, 605322756, "#00000042", 3575610, "dre-template");
    collection.put(747804969, "absolute");
    collection.put(108511772, "8");
    collection.put(-1383228885, "5");
    collection.put(679766083, "4");
    collection.put(881039699, "2");
    collection.put(3355, "1833cab8");
    collection.put(-396426912, "4");
    collection.putExpr(1671764162, AOT_1833cab8::resolveAdsBadgeDisplay);

    IPropertyCollection child0 =
        androidx.recyclerview.widget.q.a(propertyFactory, 3355, "26c46228", 94842723, "#FFFFFF");
    child0.put(3575610, "text");
    child0.putExpr(111972721, AOT_1833cab8::resolveText);
    child0.putExpr(-1586082113, AOT_1833cab8::resolveTextFontSize);
    collection.getChildren().add(child0);
    return collection;
  }

  private static Object resolveAdsBadgeDisplay(com.alibaba.fastjson.JSONObject data) {
    // The value stored under key 1671764162 is a string, never null: "flex" when f.h returns true
    // for the components value with "type" and "AdsBadge", and "none" for any false result.
    return androidx.appcompat.view.f.h(
            0,
            JsonPathHelper.getByPath(data, "undefined", "imageProps", "itemBottomRight", "components"),
            "type",
            "AdsBadge")
        ? "flex"
        : "none";
  }

  private static Object resolveText(com.alibaba.fastjson.JSONObject data) {
    // Reads "data", "text" relative to the same components value and the same 0 that the display
    // check uses.
    return androidx.emoji.text.b.a(
        0,
        JsonPathHelper.getByPath(data, "undefined", "imageProps", "itemBottomRight", "components"),
        "data",
        "text");
  }

  private static Object resolveTextFontSize(com.alibaba.fastjson.JSONObject data) {
    // Uses the same source as the text, but the path goes one level deeper, to "data",
    // "textStyle", "fontSize".
    return androidx.appcompat.view.g.c(
        0,
        JsonPathHelper.getByPath(data, "undefined", "imageProps", "itemBottomRight", "components"),
        "data",
        "textStyle",
        "fontSize");
  }

  /**
   * Each getter returns exactly what its private resolver returns for the same input.
   */
  public static Object getText(com.alibaba.fastjson.JSONObject data) {
    return resolveText(data);
  }

  public static Object getTextFontSize(com.alibaba.fastjson.JSONObject data) {
    return resolveTextFontSize(data);
  }

  public static Object getAdsBadgeDisplay(com.alibaba.fastjson.JSONObject data) {
    return resolveAdsBadgeDisplay(data);
  }
}
