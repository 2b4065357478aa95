/*
 * Builds a root with one image child whose changing values come from fields under overlay.data of
 * the JSON input, not under data. The root gets "flex" or "none" under key 1671764162 from the
 * showLPGOverlay check. Besides its width and image resolvers, the child's entries are fixed.
 * Public get methods forward to the private resolvers of matching name.
 */
package com.dalveren.leego.render.common.aot.tpl;

import com.dalveren.leego.render.common.IPropertyCollection;
import com.dalveren.leego.render.common.IPropertyCollectionFactory;

/** Builds the property tree of template cff1c368. */
public final class AOT_cff1c368 {

  public static IPropertyCollection getProperty(IPropertyCollectionFactory pcFactory) {
    IPropertyCollection p =
        androidx.recyclerview.widget.q.a(pcFactory, 3355, "cff1c368", 3575610, "dre-template");
    p.putExpr(1671764162, AOT_cff1c368::resolveShowLpgOverlayDisplay);
    IPropertyCollection child1 =
        androidx.recyclerview.widget.q.a(pcFactory, 115029, "0", 3317767, "0");
    child1.put(3355, "d22d4217");
    child1.put(3575610, "image");
    child1.put(747804969, "absolute");
    // Both size keys take overlay.data.width through two resolvers that pass identical arguments,
    // so the image gets one value under -1221029593 and 113126854.
    child1.putExpr(-1221029593, AOT_cff1c368::resolveOverlayWidthSecond);
    child1.putExpr(113126854, AOT_cff1c368::resolveOverlayWidth);
    child1.putExpr(111972721, AOT_cff1c368::resolveOverlayImage);
    p.getChildren().add(child1);
    return p;
  }

  private static Object resolveShowLpgOverlayDisplay(com.alibaba.fastjson.JSONObject data) {
    // Only a true result gives "flex"; getProperty adds the child either way, so this choice sets
    // only the root's entry.
    return androidx.appcompat.c.j(data, "overlay", "data", "showLPGOverlay")
        ? "flex"
        : "none";
  }

  private static Object resolveOverlayWidthSecond(com.alibaba.fastjson.JSONObject data) {
    return android.support.v4.media.session.b.g(data, "overlay", "data", "width");
  }

  private static Object resolveOverlayWidth(com.alibaba.fastjson.JSONObject data) {
    return android.support.v4.media.session.b.g(data, "overlay", "data", "width");
  }

  private static Object resolveOverlayImage(com.alibaba.fastjson.JSONObject data) {
    return android.support.v4.media.session.b.g(data, "overlay", "data", "image");
  }

  public static Object getOverlayImage(com.alibaba.fastjson.JSONObject data) {
    return resolveOverlayImage(data);
  }

  public static Object getOverlayWidth(com.alibaba.fastjson.JSONObject data) {
    return resolveOverlayWidth(data);
  }

  public static Object getOverlayWidthSecond(com.alibaba.fastjson.JSONObject data) {
    return resolveOverlayWidthSecond(data);
  }

  public static Object getShowLpgOverlayDisplay(com.alibaba.fastjson.JSONObject data) {
    return resolveShowLpgOverlayDisplay(data);
  }
}
