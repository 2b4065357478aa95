/*
 * Builds a fixed-size badge template tree with one white text child and returns the badge root.
 * The badge shows only when the item's "type" check on "BadgeFree" passes. The text's font size,
 * weight and content come from data at call time.
 */
package com.dalveren.leego.render.common.aot.tpl;

import com.dalveren.leego.render.common.IPropertyCollection;
import com.dalveren.leego.render.common.IPropertyCollectionFactory;

public final class AOT_eebb08f9 {

  public static IPropertyCollection getProperty(IPropertyCollectionFactory factory) {
    IPropertyCollection property = androidx.recyclerview.widget.q.a(factory, -1221029593, "54", 122090044, "center");
    property.put(747804969, "absolute");
    property.put(3575610, "dre-template");
    property.put(881039699, "27");
    property.put(587430648, "center");
    property.put(605322756, "#EE4D2D");
    property.put(113126854, "54");
    property.put(3355, "eebb08f9");
    property.put(115029, "8");
    property.put(108511772, "8");
    // e.h receives the path "item", "type" and the string "BadgeFree"; the badge gets "flex" when
    // it returns true and "none" otherwise.
    property.putExpr(1671764162, data -> androidx.appcompat.e.h(data, "item", "type", "BadgeFree") ? "flex" : "none");
    IPropertyCollection badgeText = androidx.recyclerview.widget.q.a(factory, 94842723, "#FFFFFF", 3575610, "text");
    badgeText.put(3355, "3c4b1f6c");
    // Font size and weight are read from "item", "data", "style", so the same badge can be styled
    // differently per item.
    badgeText.putExpr(-1586082113, data -> androidx.appcompat.widget.h.c(data, "item", "data", "style", "fontSize"));
    badgeText.putExpr(598800822, data -> androidx.appcompat.widget.h.c(data, "item", "data", "style", "fontWeight"));
    badgeText.putExpr(111972721, data -> android.support.v4.media.session.b.g(data, "item", "data", "text"));
    property.getChildren().add(badgeText);
    return property;
  }
}
