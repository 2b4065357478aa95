/*
 * Builds a property tree of a root with fixed values, a view node wrapping an image node, and a
 * text node under root. The image puts "188" under two keys. Its source and the text's content
 * come from data.noLocationResultIcon and data.noLocationResultText, both read directly under data
 * with no list index. The get methods run those two resolvers for callers.
 */
package com.dalveren.leego.render.common.aot.tpl;

import com.dalveren.leego.render.common.IPropertyCollection;
import com.dalveren.leego.render.common.IPropertyCollectionFactory;

/**
 * Property tree of template a60f5bae: an icon view followed by a text line.
 */
public final class NoLocationResultTemplate {

  /** Allocate a fresh tree. */
  public static IPropertyCollection getProperty(IPropertyCollectionFactory factory) {
    IPropertyCollection root = androidx.recyclerview.widget.q.a(factory, 605322756, "#ffffff", 587430648, "center");
    root.put(3355, "a60f5bae");
    root.put(3575610, "dre-template");

    IPropertyCollection iconView = androidx.recyclerview.widget.q.a(factory, 3355, "498d9051", 3575610, "view");

    // icon is the node this helper returns, and the helper is also given root and iconView;
    // iconView receives icon through getChildren below.
    IPropertyCollection icon = androidx.appcompat.a.c(root, iconView, factory, 113126854, "188");
    icon.put(-1221029593, "188");
    icon.put(3355, "71aee1cb");
    icon.put(3575610, "image");
    icon.putExpr(111972721, NoLocationResultTemplate::resolveNoLocationResultIcon);

    iconView.getChildren().add(icon);

    IPropertyCollection text = androidx.recyclerview.widget.q.a(factory, -1221029593, "20", 3575610, "text");
    text.put(94842723, "#0000008a");
    text.put(-1586082113, "14");
    text.put(3355, "ce06f7fd");
    text.putExpr(111972721, NoLocationResultTemplate::resolveNoLocationResultText);

    // The text is a direct child of root, not of iconView.
    root.getChildren().add(text);

    return root;

  }

  /** data.noLocationResultIcon */
  private static Object resolveNoLocationResultIcon(com.alibaba.fastjson.JSONObject d) {
    return android.support.v4.media.b.a(d, "data", "noLocationResultIcon");
  }

  /** data.noLocationResultText */
  private static Object resolveNoLocationResultText(com.alibaba.fastjson.JSONObject d) {
    return android.support.v4.media.b.a(d, "data", "noLocationResultText");
  }

  /* Public accessors for the expression resolvers. */
  public static Object getNoLocationResultText(com.alibaba.fastjson.JSONObject d) { return resolveNoLocationResultText(d); }

  /**
   * Delegates without change to the icon resolver.
   */
  public static Object getNoLocationResultIcon(com.alibaba.fastjson.JSONObject d) { return resolveNoLocationResultIcon(d); }
}
