/*
 * Builds a badge overlay tree: an image and a text node under a root whose display depends on a
 * badge's type, with content taken from the rightBadges list reached through the itemBadgesProps
 * keys. getProperty sets literal properties with put and registers the three getters with putExpr
 * as method references.
 */
package com.dalveren.leego.render.common.aot.tpl;

import com.alibaba.fastjson.JSONObject;
import com.dalveren.leego.render.common.IPropertyCollection;
import com.dalveren.leego.render.common.IPropertyCollectionFactory;

public final class AOT_c06d8ebd {
  public static IPropertyCollection getProperty(IPropertyCollectionFactory factory) {
    IPropertyCollection _head = androidx.recyclerview.widget.q.a(factory, 3575610, "dre-template", -1221029593,
        "36");
    _head.put(122090044, "center");
    _head.put(3355, "c06d8ebd");
    _head.put(113126854, "34");
    _head.put(941004998, "2");
    _head.put(587430648, "center");
    _head.putExpr(1671764162, AOT_c06d8ebd::getSoldoutDisplay);
    // The image node carries the same "34" and "36" values under the same keys as the root.
    // Editing one without the other makes them differ.
    IPropertyCollection _0 = androidx.recyclerview.widget.q.a(factory, 747804969, "absolute", 108511772,
        "0");
    _0.put(1860054545, "#7A8A88D8");
    _0.put(113126854, "34");
    _0.put(-1221029593, "36");
    _0.put(3575610, "image");
    _0.put(3355, "156774e9");
    _0.putExpr(111972721, AOT_c06d8ebd::getSource);
    _head.getChildren().add(_0);
    IPropertyCollection _1 = androidx.recyclerview.widget.q.a(factory, 941004998, "4", 102977279, "2");
    _1.put(-1586082113, "11");
    _1.put(3355, "8d86c579");
    _1.put(746232421, "center");
    _1.put(94842723, "#FFFFFF");
    _1.put(3575610, "text");
    _1.putExpr(111972721, AOT_c06d8ebd::getText);
    _head.getChildren().add(_1);
    return _head;
  }

  // Visible only when the second right badge is of type "BadgeSoldout"
  private static Object getSoldoutDisplay(JSONObject data) {
    return androidx.appcompat.view.f.h(1,
        androidx.appcompat.view.menu.d.b(data, "data", "itemBadgesProps", "rightBadges"), "type", "BadgeSoldout")
        ? "flex" : "none";
  }

  private static Object getSource(JSONObject data) {
    // This passes the same constant 1 and the same list path as getSoldoutDisplay and getText, so
    // all three address one badge. Changing which badge is used means changing all three.
    return androidx.emoji.text.b.a(1, androidx.appcompat.view.menu.d.b(data, "data", "itemBadgesProps", "rightBadges"),
        "data", "source");
  }

  private static Object getText(JSONObject data) {
    return androidx.emoji.text.b.a(1, androidx.appcompat.view.menu.d.b(data, "data", "itemBadgesProps", "rightBadges"),
        "data", "text");
  }
}
