/*
 * Builds template 684fbb32: a root with one text child whose colour, weight, size and type are
 * fixed strings. Only its text is attached as a resolver. The text is percentageOffText inside the
 * data of a rightBadges entry under data.itemBadgesProps.
 */
package com.dalveren.leego.render.common.aot.tpl;

import com.dalveren.leego.render.common.IPropertyCollection;
import com.dalveren.leego.render.common.IPropertyCollectionFactory;

public final class AOT_684fbb32 {
  public static IPropertyCollection getProperty(IPropertyCollectionFactory factory) {
    IPropertyCollection _root = androidx.recyclerview.widget.q.a(factory, 3575610, "dre-template", 3355, "684fbb32");
    IPropertyCollection _child0;
    _child0 = androidx.recyclerview.widget.q.a(factory, 94842723, "#FFFFFF", 598800822, "700");
    _child0.put(3355, "f4b172b6");
    _child0.put(-1586082113, "11");
    _child0.put(3575610, "text");
    _child0.putExpr(111972721, AOT_684fbb32::resolvePercentageOffText);
    _root.getChildren().add(_child0);
    return _root;
  }

  private static Object resolvePercentageOffText(com.alibaba.fastjson.JSONObject data) {
    // The inner call produces the rightBadges value first. The outer call then takes
    // data.percentageOffText from it, with 1 as its first argument.
    return androidx.emoji.text.b.a(1, androidx.appcompat.view.menu.d.b(data, "data", "itemBadgesProps", "rightBadges"), "data", "percentageOffText");
  }

  /**
   * Delegates to the resolver so direct callers get the same text the template shows.
   */
  public static Object getPercentageOffText(com.alibaba.fastjson.JSONObject data) {
    return resolvePercentageOffText(data);
  }
}
