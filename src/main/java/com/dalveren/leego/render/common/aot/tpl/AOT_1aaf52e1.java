/*
 * Builds a root template holding one text node with a fixed color, weight "700" and size "11".
 * Only its text is bound, through resolvePercentageOffText, and getPercentageOffText exposes the
 * same binding.
 */
package com.dalveren.leego.render.common.aot.tpl;

import com.dalveren.leego.render.common.IPropertyCollection;
import com.dalveren.leego.render.common.IPropertyCollectionFactory;

public final class AOT_1aaf52e1 {
  public static IPropertyCollection getProperty(IPropertyCollectionFactory propertyFactory) {
    IPropertyCollection collection =
        androidx.recyclerview.widget.q.a(propertyFactory, 3575610, "dre-template", 3355, "1aaf52e1");
    IPropertyCollection child0 =
        androidx.recyclerview.widget.q.a(propertyFactory, 3575610, "text", 3355, "7fee7f6f");
    child0.put(94842723, "#FFFFFF");
    child0.put(598800822, "700");
    child0.put(-1586082113, "11");
    child0.putExpr(111972721, AOT_1aaf52e1::resolvePercentageOffText);

    collection.getChildren().add(child0);
    return collection;
  }

  private static Object resolvePercentageOffText(com.alibaba.fastjson.JSONObject data) {
    // First fetches data.itemBadgesProps.rightBadges through d.b. It then passes that value, 0,
    // and the path "data", "percentageOffText" to b.a, the same call form AOT_1833cab8 uses for
    // its badge text.
    return androidx.emoji.text.b.a(
        0,
        androidx.appcompat.view.menu.d.b(data, "data", "itemBadgesProps", "rightBadges"),
        "data",
        "percentageOffText");
  }

  public static Object getPercentageOffText(com.alibaba.fastjson.JSONObject data) {
    return resolvePercentageOffText(data);
  }
}
