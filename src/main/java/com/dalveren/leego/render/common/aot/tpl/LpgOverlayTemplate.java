/*
 * Builds a two-node property tree: a root with a computed visibility value and one image child
 * with fixed values and three computed ones. Every resolver reads entry 0 of
 * data.itemOverlayProps.itemOverlayImages. The root's value depends on that entry's
 * data.showLPGOverlay, and the image takes data.image and data.width from the same entry.
 * ComingSoonOverlayTemplate reads entry 1 of that list, so the two templates split it by position.
 * The get methods let callers run each resolver outside the tree.
 */
package com.dalveren.leego.render.common.aot.tpl;

import com.dalveren.leego.render.common.IPropertyCollection;
import com.dalveren.leego.render.common.IPropertyCollectionFactory;

/**
 * Property tree of template a5dbecc1: an absolutely positioned overlay image.
 */
public final class LpgOverlayTemplate {

  /** Allocate a fresh tree. */
  public static IPropertyCollection getProperty(IPropertyCollectionFactory factory) {
    IPropertyCollection root = androidx.recyclerview.widget.q.a(factory, 3355, "a5dbecc1", 3575610, "dre-template");
    // The root's value is only ever "flex" or "none", picked by the boolean helper in
    // resolveLpgOverlayVisibility.
    root.putExpr(1671764162, LpgOverlayTemplate::resolveLpgOverlayVisibility);

    IPropertyCollection image = androidx.recyclerview.widget.q.a(factory, 115029, "0", 747804969, "absolute");
    image.put(3355, "cbb54b16");
    image.put(3575610, "image");
    image.put(3317767, "0");
    // Both this key and -1221029593 read data.width of the same entry, so one JSON field sets both
    // and they resolve to the same value for a given d.
    image.putExpr(113126854, LpgOverlayTemplate::resolveOverlayWidthValue);
    image.putExpr(-1221029593, LpgOverlayTemplate::resolveOverlayWidth);
    image.putExpr(111972721, LpgOverlayTemplate::resolveImage);

    root.getChildren().add(image);

    return root;

  }

  /** "flex" when data.showLPGOverlay of entry 0 of data.itemOverlayProps.itemOverlayImages is set, else "none" */
  private static Object resolveLpgOverlayVisibility(com.alibaba.fastjson.JSONObject d) {
    // A true helper result gives "flex"; a false one gives "none".
    return android.support.v4.media.a.j(0, androidx.appcompat.view.menu.d.b(d, "data", "itemOverlayProps", "itemOverlayImages"), "data", "showLPGOverlay") ? "flex" : "none";
  }

  /** data.width of entry 0 of data.itemOverlayProps.itemOverlayImages */
  private static Object resolveOverlayWidthValue(com.alibaba.fastjson.JSONObject d) {
    // Same path and field as resolveOverlayWidth; the two are separate methods but return equal
    // results for the same d.
    return androidx.emoji.text.b.a(0, androidx.appcompat.view.menu.d.b(d, "data", "itemOverlayProps", "itemOverlayImages"), "data", "width");
  }

  /** data.width of entry 0 of data.itemOverlayProps.itemOverlayImages */
  private static Object resolveOverlayWidth(com.alibaba.fastjson.JSONObject d) {
    return androidx.emoji.text.b.a(0, androidx.appcompat.view.menu.d.b(d, "data", "itemOverlayProps", "itemOverlayImages"), "data", "width");
  }

  /** data.image of entry 0 of data.itemOverlayProps.itemOverlayImages */
  private static Object resolveImage(com.alibaba.fastjson.JSONObject d) {
    return androidx.emoji.text.b.a(0, androidx.appcompat.view.menu.d.b(d, "data", "itemOverlayProps", "itemOverlayImages"), "data", "image");
  }

  /* Public accessors for the expression resolvers. */
  public static Object getOverlayWidth(com.alibaba.fastjson.JSONObject d) { return resolveOverlayWidth(d); }

  public static Object getLpgOverlayVisibility(com.alibaba.fastjson.JSONObject d) { return resolveLpgOverlayVisibility(d); }

  public static Object getOverlayWidthValue(com.alibaba.fastjson.JSONObject d) { return resolveOverlayWidthValue(d); }

  /**
   * Delegates without change to resolveImage.
   */
  public static Object getImage(com.alibaba.fastjson.JSONObject d) { return resolveImage(d); }
}
