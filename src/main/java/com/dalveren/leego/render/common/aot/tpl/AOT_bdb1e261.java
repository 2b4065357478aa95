/*
 * Builds a two-node property tree, an icon image followed by a text node, under a fixed root. The
 * children's content and style are bound to fields of one bottom-section props object inside data.
 * getProperty sets literal properties with put and hands the private getters to putExpr as method
 * references. Every getter reads through the same data prefix, so renaming that object means
 * changing all six getters.
 */
package com.dalveren.leego.render.common.aot.tpl;

import com.alibaba.fastjson.JSONObject;
import com.dalveren.leego.render.common.IPropertyCollection;
import com.dalveren.leego.render.common.IPropertyCollectionFactory;

public final class AOT_bdb1e261 {
  public static IPropertyCollection getProperty(IPropertyCollectionFactory factory) {
    IPropertyCollection _head = androidx.recyclerview.widget.q.a(factory, -1454606755, "1", 587430648,
        "center");
    _head.put(-1221029593, "12");
    _head.put(695731883, "row");
    _head.put(1970025654, "4");
    _head.put(-887955139, "8");
    _head.put(3355, "bdb1e261");
    _head.put(3575610, "dre-template");
    IPropertyCollection _0 = androidx.recyclerview.widget.q.a(factory, 3355, "26bb11ac", 3575610, "image");
    _0.put(113126854, "8");
    _0.put(-887955139, "2");
    _0.put(-1221029593, "8");
    _0.putExpr(1671764162, AOT_bdb1e261::getShopIconDisplay);
    _0.putExpr(111972721, AOT_bdb1e261::getShopIcon);
    _head.getChildren().add(_0);
    IPropertyCollection _1 = androidx.recyclerview.widget.q.a(factory, 941004998, "2", 3575610, "text");
    _1.put(3355, "cbd863f0");
    _1.putExpr(-1586082113, AOT_bdb1e261::getLocationFontSize);
    _1.putExpr(111972721, AOT_bdb1e261::getLocationText);
    _1.putExpr(94842723, AOT_bdb1e261::getLocationColor);
    _1.putExpr(-1215680224, AOT_bdb1e261::getLocationLineHeight);
    _head.getChildren().add(_1);
    return _head;
  }

  private static Object getShopIconDisplay(JSONObject data) {
    // The icon's display is "flex" when the showShopIcon lookup yields true and "none" otherwise.
    // The icon source is bound separately by getShopIcon, so a hidden icon can still carry a
    // source.
    return androidx.appcompat.c.j(data, "data", "shopeeFoodItemBottomSectionProps", "showShopIcon") ? "flex" : "none";
  }

  private static Object getShopIcon(JSONObject data) {
    return android.support.v4.media.session.b.g(data, "data", "shopeeFoodItemBottomSectionProps", "shopIcon");
  }

  private static Object getLocationFontSize(JSONObject data) {
    // The three style getters read fontSize, color and lineHeight from the nested
    // locationTextStyle object. That object sits one level deeper than locationText itself.
    return androidx.appcompat.widget.h.c(data, "data", "shopeeFoodItemBottomSectionProps", "locationTextStyle",
        "fontSize");
  }

  private static Object getLocationText(JSONObject data) {
    return android.support.v4.media.session.b.g(data, "data", "shopeeFoodItemBottomSectionProps", "locationText");
  }

  private static Object getLocationColor(JSONObject data) {
    return androidx.appcompat.widget.h.c(data, "data", "shopeeFoodItemBottomSectionProps", "locationTextStyle",
        "color");
  }

  private static Object getLocationLineHeight(JSONObject data) {
    return androidx.appcompat.widget.h.c(data, "data", "shopeeFoodItemBottomSectionProps", "locationTextStyle",
        "lineHeight");
  }
}
