/*
 * Builds a two-node property tree for a badge: a root node with fixed values and one text child.
 * The root's visibility value, the child's font size and the child's text are method references
 * that run later against a fastjson JSONObject. All three resolvers start from
 * item0.imageProps.itemBottomRight.components through ValuePathResolver and read entry 0, so that
 * one list entry drives the whole badge. The class has no fields; getProperty takes every node
 * from the given factory, and the public get methods run the same resolvers for callers.
 */
package com.dalveren.leego.render.common.aot.tpl;

import com.dalveren.leego.render.common.IPropertyCollection;
import com.dalveren.leego.render.common.IPropertyCollectionFactory;

/**
 * Property tree of template a55bad8c: an absolutely positioned badge with a single text child.
 */
public final class AdsBadgeTemplate {

  /** Allocate a fresh tree. */
  public static IPropertyCollection getProperty(IPropertyCollectionFactory factory) {
    IPropertyCollection root = androidx.recyclerview.widget.q.a(factory, -396426912, "4", 108511772, "8");
    root.put(3355, "a55bad8c");
    root.put(-1383228885, "5");
    root.put(881039699, "2");
    root.put(605322756, "#00000042");
    root.put(747804969, "absolute");
    root.put(3575610, "dre-template");
    root.put(679766083, "4");
    // putExpr stores the method reference itself and reads nothing from data here, so the tree can
    // be built before any JSONObject exists.
    root.putExpr(1671764162, AdsBadgeTemplate::resolveAdsBadgeVisibility);

    IPropertyCollection text = androidx.recyclerview.widget.q.a(factory, 3575610, "text", 94842723, "#FFFFFF");
    text.put(3355, "f44f8bb3");
    text.putExpr(-1586082113, AdsBadgeTemplate::resolveFontSize);
    text.putExpr(111972721, AdsBadgeTemplate::resolveText);

    // The text node is attached only after all of its own keys are set, and it is the root's only
    // child added here.
    root.getChildren().add(text);

    return root;

  }

  /** data.text of entry 0 of item0.imageProps.itemBottomRight.components */
  private static Object resolveText(com.alibaba.fastjson.JSONObject d) {
    return androidx.emoji.text.b.a(0, ValuePathResolver.resolve(d, "item0", "imageProps", "itemBottomRight", "components"), "data", "text");
  }

  /** data.textStyle.fontSize of entry 0 of item0.imageProps.itemBottomRight.components */
  private static Object resolveFontSize(com.alibaba.fastjson.JSONObject d) {
    return androidx.appcompat.view.g.c(0, ValuePathResolver.resolve(d, "item0", "imageProps", "itemBottomRight", "components"), "data", "textStyle", "fontSize");
  }

  /** "flex" when entry 0 of item0.imageProps.itemBottomRight.components has type AdsBadge, else "none" */
  private static Object resolveAdsBadgeVisibility(com.alibaba.fastjson.JSONObject d) {
    // The helper's boolean picks between two fixed strings, so this never returns null: true gives
    // "flex" and false gives "none".
    return androidx.appcompat.view.f.h(0, ValuePathResolver.resolve(d, "item0", "imageProps", "itemBottomRight", "components"), "type", "AdsBadge") ? "flex" : "none";
  }

  /* Public accessors for the expression resolvers. */
  public static Object getText(com.alibaba.fastjson.JSONObject d) { return resolveText(d); }

  /**
   * Delegates without change, so for the same d it returns exactly what the root's stored
   * visibility expression returns.
   */
  public static Object getAdsBadgeVisibility(com.alibaba.fastjson.JSONObject d) { return resolveAdsBadgeVisibility(d); }

  public static Object getFontSize(com.alibaba.fastjson.JSONObject d) { return resolveFontSize(d); }
}
