/*
 * Builds a root holding fixed values, including "absolute" and several "0" entries, plus a
 * visibility expression, and one image child whose width, source and two further values come from
 * expressions. Each expression resolves the path item0, imageProps, itemOverlay, components
 * through ValuePathResolver and passes that result, the number 2 and further strings to a helper.
 */
package com.dalveren.leego.render.common.aot.tpl;

import com.dalveren.leego.render.common.IPropertyCollection;
import com.dalveren.leego.render.common.IPropertyCollectionFactory;

public final class AOT_61aaa4d0 {
  // Builds the property tree of this template.
  public static IPropertyCollection getProperty(IPropertyCollectionFactory factory) {
    IPropertyCollection pc = androidx.recyclerview.widget.q.a(factory, 115029, "0", 3355, "61aaa4d0");
    pc.put(-1383228885, "0");
    pc.put(747804969, "absolute");
    pc.put(108511772, "0");
    pc.put(3317767, "3");
    pc.put(3575610, "dre-template");
    pc.putExpr(1671764162, AOT_61aaa4d0::overlayVisibility);
    IPropertyCollection pc1 = androidx.recyclerview.widget.q.a(factory, 3575610, "image", 3355, "c0bc4776");
    pc1.putExpr(113126854, AOT_61aaa4d0::overlayWidth);
    pc1.putExpr(111972721, AOT_61aaa4d0::overlaySource);
    // overlayFrameWidth passes "width", the same last string as overlayWidth, so keys -1221029593
    // and 113126854 on the image get values from identical arguments.
    pc1.putExpr(-1221029593, AOT_61aaa4d0::overlayFrameWidth);
    pc1.putExpr(-1662432227, AOT_61aaa4d0::overlayMaxWidth);
    pc.getChildren().add(pc1);
    return pc;
  }

  public static Object overlayWidth(com.alibaba.fastjson.JSONObject dataSource) {
    return androidx.emoji.text.b.a(2, ValuePathResolver.resolve(dataSource, "item0", "imageProps", "itemOverlay", "components"), "data", "width");
  }
  public static Object overlaySource(com.alibaba.fastjson.JSONObject dataSource) {
    return androidx.emoji.text.b.a(2, ValuePathResolver.resolve(dataSource, "item0", "imageProps", "itemOverlay", "components"), "data", "source");
  }
  /**
   * Returns "flex" only when the call given the resolved components, 2, "type" and "ImageOverlay"
   * returns true, otherwise "none".
   */
  public static Object overlayVisibility(com.alibaba.fastjson.JSONObject dataSource) {
    return androidx.appcompat.view.f.h(2, ValuePathResolver.resolve(dataSource, "item0", "imageProps", "itemOverlay", "components"), "type",
        "ImageOverlay") ? "flex" : "none";
  }
  public static Object overlayFrameWidth(com.alibaba.fastjson.JSONObject dataSource) {
    return androidx.emoji.text.b.a(2, ValuePathResolver.resolve(dataSource, "item0", "imageProps", "itemOverlay", "components"), "data", "width");
  }
  public static Object overlayMaxWidth(com.alibaba.fastjson.JSONObject dataSource) {
    return androidx.emoji.text.b.a(2, ValuePathResolver.resolve(dataSource, "item0", "imageProps", "itemOverlay", "components"), "data",
        "maxWidth");
  }

}
