/*
 * Builds a root template with one absolutely positioned image child. The root's display and the
 * image's source and two width-related keys are bound to data. Every resolver first fetches
 * data.itemOverlayProps.itemOverlayImages through d.b and passes it, with 1, to a helper, so all
 * four read from one source. The public getters forward to the resolvers.
 */
package com.dalveren.leego.render.common.aot.tpl;

import com.dalveren.leego.render.common.IPropertyCollection;
import com.dalveren.leego.render.common.IPropertyCollectionFactory;

public final class AOT_1c4e4ecd {
  public static IPropertyCollection getProperty(IPropertyCollectionFactory propertyFactory) {
    IPropertyCollection collection =
        androidx.recyclerview.widget.q.a(propertyFactory, 3575610, "dre-template", 3355, "1c4e4ecd");
    collection.putExpr(1671764162, AOT_1c4e4ecd::resolveLpgOverlayDisplay);

    IPropertyCollection child0 =
        androidx.recyclerview.widget.q.a(propertyFactory, 3355, "f7574100", 115029, "0");
    child0.put(3575610, "image");
    child0.put(3317767, "0");
    child0.put(747804969, "absolute");
    child0.putExpr(111972721, AOT_1c4e4ecd::resolveOverlayImage);
    child0.putExpr(113126854, AOT_1c4e4ecd::resolveOverlayWidth);
    child0.putExpr(-1221029593, AOT_1c4e4ecd::resolveOverlayImageWidth);
    collection.getChildren().add(child0);
    return collection;
  }

  private static Object resolveLpgOverlayDisplay(com.alibaba.fastjson.JSONObject data) {
    // Returns "flex" when a.j yields true for "data", "showLPGOverlay" on that source, and "none"
    // otherwise. Because of this, the root's key 1671764162 only ever holds one of those two
    // strings.
    return android.support.v4.media.a.j(
            1,
            androidx.appcompat.view.menu.d.b(data, "data", "itemOverlayProps", "itemOverlayImages"),
            "data",
            "showLPGOverlay")
        ? "flex"
        : "none";
  }

  private static Object resolveOverlayImage(com.alibaba.fastjson.JSONObject data) {
    // The image source is the "data", "image" value taken from the same source and the same 1 as
    // the display check.
    return androidx.emoji.text.b.a(
        1,
        androidx.appcompat.view.menu.d.b(data, "data", "itemOverlayProps", "itemOverlayImages"),
        "data",
        "image");
  }

  /**
   * resolveOverlayWidth and resolveOverlayImageWidth pass identical arguments, so keys 113126854
   * and -1221029593 on the image always receive the same "width" value.
   */
  private static Object resolveOverlayWidth(com.alibaba.fastjson.JSONObject data) {
    return androidx.emoji.text.b.a(
        1,
        androidx.appcompat.view.menu.d.b(data, "data", "itemOverlayProps", "itemOverlayImages"),
        "data",
        "width");
  }

  private static Object resolveOverlayImageWidth(com.alibaba.fastjson.JSONObject data) {
    return androidx.emoji.text.b.a(
        1,
        androidx.appcompat.view.menu.d.b(data, "data", "itemOverlayProps", "itemOverlayImages"),
        "data",
        "width");
  }

  /**
   * The getters add no logic; getOverlayWidth and getOverlayImageWidth return equal results for
   * any input.
   */
  public static Object getOverlayWidth(com.alibaba.fastjson.JSONObject data) {
    return resolveOverlayWidth(data);
  }

  public static Object getOverlayImageWidth(com.alibaba.fastjson.JSONObject data) {
    return resolveOverlayImageWidth(data);
  }

  public static Object getOverlayImage(com.alibaba.fastjson.JSONObject data) {
    return resolveOverlayImage(data);
  }

  public static Object getLpgOverlayDisplay(com.alibaba.fastjson.JSONObject data) {
    return resolveLpgOverlayDisplay(data);
  }
}
