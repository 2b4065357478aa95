/*
 * Builds a three-level property tree: a root with one fixed value and two computed ones, an
 * overlay view node with fixed values, and a text node under the overlay. The root's width and
 * visibility values and the text's content all read entry 1 of
 * data.itemOverlayProps.itemOverlayImages. LpgOverlayTemplate reads entry 0 of that same list, so
 * each list position feeds a different template. Nodes come from the given factory, expressions
 * are stored as method references, and the get methods expose the resolvers to callers.
 */
package com.dalveren.leego.render.common.aot.tpl;

import com.dalveren.leego.render.common.IPropertyCollection;
import com.dalveren.leego.render.common.IPropertyCollectionFactory;

/**
 * Property tree of template ad80ead1: a tinted overlay view with a centred text.
 */
public final class ComingSoonOverlayTemplate {

  /** Allocate a fresh tree. */
  public static IPropertyCollection getProperty(IPropertyCollectionFactory factory) {
    IPropertyCollection root = androidx.recyclerview.widget.q.a(factory, 3575610, "dre-template", -1221029593, "32");
    root.put(3355, "ad80ead1");
    root.putExpr(113126854, ComingSoonOverlayTemplate::resolveOverlayWidth);
    root.putExpr(1671764162, ComingSoonOverlayTemplate::resolveComingSoonVisibility);

    IPropertyCollection overlay = androidx.recyclerview.widget.q.a(factory, 605322756, "#D0011B85", 3575610, "view");
    overlay.put(587430648, "center");
    overlay.put(122090044, "center");
    // No getChildren call in this method links overlay to root; instead this helper receives
    // overlay, a key/value pair, root and overlay again, and overlay is then used as the text's
    // parent.
    androidx.appcompat.view.menu.s.e(overlay, 3355, "0eb7b718", root, overlay);

    IPropertyCollection text = androidx.recyclerview.widget.q.a(factory, 746232421, "center", 3575610, "text");
    text.put(-930515806, "ellipsis");
    text.put(-1586082113, "14");
    text.put(94842723, "#FFFFFF");
    text.put(3355, "e3b87605");
    text.putExpr(111972721, ComingSoonOverlayTemplate::resolveOverlayText);

    // The text hangs under overlay rather than root, so it is a grandchild of the root node.
    overlay.getChildren().add(text);

    return root;

  }

  /** data.width of entry 1 of data.itemOverlayProps.itemOverlayImages */
  private static Object resolveOverlayWidth(com.alibaba.fastjson.JSONObject d) {
    return androidx.emoji.text.b.a(1, androidx.appcompat.view.menu.d.b(d, "data", "itemOverlayProps", "itemOverlayImages"), "data", "width");
  }

  /** "flex" when entry 1 of data.itemOverlayProps.itemOverlayImages has type ComingSoonOverlay, else "none" */
  private static Object resolveComingSoonVisibility(com.alibaba.fastjson.JSONObject d) {
    // Index 1 is fixed here. Only a true result from the helper gives "flex"; any false result,
    // whatever the list holds, gives "none".
    return androidx.appcompat.view.f.h(1, androidx.appcompat.view.menu.d.b(d, "data", "itemOverlayProps", "itemOverlayImages"), "type", "ComingSoonOverlay") ? "flex" : "none";
  }

  /** data.text of entry 1 of data.itemOverlayProps.itemOverlayImages */
  private static Object resolveOverlayText(com.alibaba.fastjson.JSONObject d) {
    return androidx.emoji.text.b.a(1, androidx.appcompat.view.menu.d.b(d, "data", "itemOverlayProps", "itemOverlayImages"), "data", "text");
  }

  /* Public accessors for the expression resolvers. */
  public static Object getOverlayText(com.alibaba.fastjson.JSONObject d) { return resolveOverlayText(d); }

  /**
   * Delegates without change, so it matches the root's stored width expression for the same d.
   */
  public static Object getOverlayWidth(com.alibaba.fastjson.JSONObject d) { return resolveOverlayWidth(d); }

  public static Object getComingSoonVisibility(com.alibaba.fastjson.JSONObject d) { return resolveComingSoonVisibility(d); }
}
