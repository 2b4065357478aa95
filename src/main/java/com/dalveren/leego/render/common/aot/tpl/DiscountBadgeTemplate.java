/*
 * Builds a two-node property tree: a root with two fixed values and one text child. The child's
 * weight and size are the fixed strings "700" and "11", while its text and colour come from
 * resolvers. Both resolvers read entry 0 of data.itemBadgesProps.rightBadges, so further entries
 * in that list have no effect on this tree. The get methods run the same resolvers for callers
 * that hold a JSONObject.
 */
package com.dalveren.leego.render.common.aot.tpl;

import com.dalveren.leego.render.common.IPropertyCollection;
import com.dalveren.leego.render.common.IPropertyCollectionFactory;

/**
 * Property tree of template a9d6bcec: a single bold discount text.
 */
public final class DiscountBadgeTemplate {

  /** Allocate a fresh tree. */
  public static IPropertyCollection getProperty(IPropertyCollectionFactory factory) {
    IPropertyCollection root = androidx.recyclerview.widget.q.a(factory, 3355, "a9d6bcec", 3575610, "dre-template");

    IPropertyCollection text = androidx.recyclerview.widget.q.a(factory, 3575610, "text", 3355, "02f153c3");
    text.put(598800822, "700");
    text.put(-1586082113, "11");
    // Text and colour are stored as method references, so they follow the data each time the
    // expressions run instead of being copied in when the tree is built.
    text.putExpr(111972721, DiscountBadgeTemplate::resolveDiscountValueText);
    text.putExpr(94842723, DiscountBadgeTemplate::resolvePrimaryColor);

    root.getChildren().add(text);

    return root;

  }

  /** data.colorPrimary of entry 0 of data.itemBadgesProps.rightBadges */
  private static Object resolvePrimaryColor(com.alibaba.fastjson.JSONObject d) {
    return androidx.emoji.text.b.a(0, androidx.appcompat.view.menu.d.b(d, "data", "itemBadgesProps", "rightBadges"), "data", "colorPrimary");
  }

  /** data.discountValueText of entry 0 of data.itemBadgesProps.rightBadges */
  private static Object resolveDiscountValueText(com.alibaba.fastjson.JSONObject d) {
    return androidx.emoji.text.b.a(0, androidx.appcompat.view.menu.d.b(d, "data", "itemBadgesProps", "rightBadges"), "data", "discountValueText");
  }

  /* Public accessors for the expression resolvers. */
  public static Object getPrimaryColor(com.alibaba.fastjson.JSONObject d) { return resolvePrimaryColor(d); }

  /**
   * Delegates without change to the discount-text resolver.
   */
  public static Object getDiscountValueText(com.alibaba.fastjson.JSONObject d) { return resolveDiscountValueText(d); }
}
