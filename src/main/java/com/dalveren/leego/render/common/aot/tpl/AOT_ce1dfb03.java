/*
 * Defines one overlay node with a single image child, and every bound value is read from the
 * "overlay" part of the JSON context. The root's 1671764162 value is "flex" when e.h is true for
 * "overlay", "type" and "CustomOverlay", and "none" otherwise. Its -1662432227 value comes from
 * b.g over "overlay", "data" and "maxWidth". Each public getter forwards to a private resolve
 * method that makes one helper call, and the class holds no state.
 */
package com.dalveren.leego.render.common.aot.tpl;

import com.dalveren.leego.render.common.IPropertyCollection;
import com.dalveren.leego.render.common.IPropertyCollectionFactory;

public final class AOT_ce1dfb03 {

  public static IPropertyCollection getProperty(final IPropertyCollectionFactory f) {
    final IPropertyCollection property = androidx.recyclerview.widget.q.a(f, 3575610, "dre-template", 941004998,
        "3");
    property.put(3355, "ce1dfb03");
    property.putExpr(1671764162, AOT_ce1dfb03::isCustomOverlayDisplay);
    property.putExpr(-1662432227, AOT_ce1dfb03::getOverlayMaxWidth);

    final IPropertyCollection lvl1_children_image = androidx.recyclerview.widget.q.a(f, 3575610, "image", 3355,
        "b98ae46a");
    // The image's -1221029593 and 113126854 entries come from getOverlayWidth and
    // getOverlayFallbackWidth. Their resolvers call b.g with identical arguments, so both keys
    // take the same input unless one path is changed without the other.
    lvl1_children_image.putExpr(-1221029593, AOT_ce1dfb03::getOverlayWidth);
    lvl1_children_image.putExpr(111972721, AOT_ce1dfb03::getOverlayImage);
    lvl1_children_image.putExpr(113126854, AOT_ce1dfb03::getOverlayFallbackWidth);
    property.getChildren().add(lvl1_children_image);
    return property;
  }

  private static Object resolveOverlayMaxWidth(final com.alibaba.fastjson.JSONObject __context) {
    return android.support.v4.media.session.b.g(__context, "overlay", "data", "maxWidth");
  }

  private static Object resolveIsCustomOverlayDisplay(final com.alibaba.fastjson.JSONObject __context) {
    // Only the literal strings "flex" and "none" can be returned; the choice rests on the boolean
    // that e.h gives for the type check.
    return androidx.appcompat.e.h(__context, "overlay", "type", "CustomOverlay") ? "flex" : "none";
  }

  private static Object resolveOverlayWidth(final com.alibaba.fastjson.JSONObject __context) {
    return android.support.v4.media.session.b.g(__context, "overlay", "data", "width");
  }

  private static Object resolveOverlayImage(final com.alibaba.fastjson.JSONObject __context) {
    return android.support.v4.media.session.b.g(__context, "overlay", "data", "image");
  }

  /**
   * Same call as resolveOverlayWidth; getProperty binds it to a different key, 113126854.
   */
  private static Object resolveOverlayFallbackWidth(final com.alibaba.fastjson.JSONObject __context) {
    return android.support.v4.media.session.b.g(__context, "overlay", "data", "width");
  }

  public static Object getOverlayMaxWidth(final com.alibaba.fastjson.JSONObject __context) {
    return resolveOverlayMaxWidth(__context);
  }

  public static Object getOverlayImage(final com.alibaba.fastjson.JSONObject __context) {
    return resolveOverlayImage(__context);
  }

  public static Object isCustomOverlayDisplay(final com.alibaba.fastjson.JSONObject __context) {
    return resolveIsCustomOverlayDisplay(__context);
  }

  public static Object getOverlayWidth(final com.alibaba.fastjson.JSONObject __context) {
    return resolveOverlayWidth(__context);
  }

  public static Object getOverlayFallbackWidth(final com.alibaba.fastjson.JSONObject __context) {
    return resolveOverlayFallbackWidth(__context);
  }
}
