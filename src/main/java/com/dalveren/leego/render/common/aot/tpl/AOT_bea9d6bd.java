/*
 * Builds the same related-search tile layout as AOT_bda9ae51, an image and two flag-controlled
 * views that each wrap a text node, but for the entry named by row 1 and query 0. getProperty sets
 * literal properties with put and hands the getters to putExpr. The getters reach their fields
 * through nested helper calls instead of an ExpRT chain. Each passes the same constants and keys,
 * and only the final field name differs.
 */
package com.dalveren.leego.render.common.aot.tpl;

import com.alibaba.fastjson.JSONObject;
import com.dalveren.leego.render.common.IPropertyCollection;
import com.dalveren.leego.render.common.IPropertyCollectionFactory;

public final class AOT_bea9d6bd {
  public static IPropertyCollection getProperty(IPropertyCollectionFactory factory) {
    IPropertyCollection _head = androidx.recyclerview.widget.q.a(factory, 122090044, "center", 3575610,
        "dre-template");
    _head.put(-1802976921, "1");
    _head.put(3355, "bea9d6bd");
    _head.put(587430648, "center");
    _head.put(419144785, "#00000017");
    _head.put(-62830230, "0");
    _head.put(-396426912, "8");
    // Unlike AOT_bda9ae51, this literal names relatedSearchRows[1]. The getters below pass 1
    // alongside the relatedSearchRows lookup and 0 alongside the final field, so a change of entry
    // has to touch both this literal and every getter.
    _head.put(114595, "${${data.relatedSearchRows[1].data.relatedSearchQueries[0].data.clickParams}}");
    _head.put(-1221029593, "100%");
    _head.put(679766083, "8");
    _head.put(-1454606755, "1");
    _head.putExpr(437428916, AOT_bea9d6bd::getBorderRightWidth);
    IPropertyCollection _0 = androidx.recyclerview.widget.q.a(factory, -1221029593, "71.5", 3355,
        "7e28199e");
    _0.put(113126854, "71.5");
    _0.put(881039699, "4");
    _0.put(2086035242, "4");
    _0.put(3575610, "image");
    _0.putExpr(111972721, AOT_bea9d6bd::getImage);
    _head.getChildren().add(_0);
    IPropertyCollection _1 = androidx.recyclerview.widget.q.a(factory, 3355, "b333c81a", 3575610, "view");
    _1.put(587430648, "flex-start");
    _1.put(122090044, "center");
    _1.put(695731883, "row");
    _1.put(-1221029593, "32");
    // As in AOT_bda9ae51, the iOS flag drives this view and the Android flag drives the view at
    // _3. Each flag is evaluated independently.
    _1.putExpr(1671764162, AOT_bea9d6bd::getIosDisplay);
    _head.getChildren().add(_1);
    IPropertyCollection _2 = androidx.recyclerview.widget.q.a(factory, -1215680224, "14", 102977279, "2");
    _2.put(746232421, "center");
    _2.put(3355, "175d6abe");
    _2.put(3575610, "text");
    _2.put(94842723, "#000000DE");
    _2.put(-1586082113, "12");
    _2.putExpr(111972721, AOT_bea9d6bd::getText);
    _1.getChildren().add(_2);
    IPropertyCollection _3 = androidx.recyclerview.widget.q.a(factory, 3355, "983b8568", 3575610, "view");
    _3.putExpr(1671764162, AOT_bea9d6bd::getAndroidDisplay);
    _head.getChildren().add(_3);
    IPropertyCollection _4 = androidx.recyclerview.widget.q.a(factory, 3575610, "text", -1215680224, "14");
    _4.put(3355, "77219347");
    _4.put(94842723, "#000000DE");
    _4.put(746232421, "center");
    _4.put(102977279, "2");
    _4.put(-1586082113, "12");
    // This uses the same source field as getText, so both text nodes get identical content. Only
    // the parent view's flag decides which one is shown.
    _4.putExpr(111972721, AOT_bea9d6bd::getFallbackText);
    _3.getChildren().add(_4);
    return _head;
  }

  private static Object getBorderRightWidth(JSONObject data) {
    return androidx.emoji.text.b.a(0,
        androidx.appcompat.g.b(1, androidx.appcompat.h.b(data, "data", "relatedSearchRows"), "data",
            "relatedSearchQueries"), "data", "borderRightWidth");
  }

  private static Object getText(JSONObject data) {
    return androidx.emoji.text.b.a(0,
        androidx.appcompat.g.b(1, androidx.appcompat.h.b(data, "data", "relatedSearchRows"), "data",
            "relatedSearchQueries"), "data", "text");
  }

  private static Object getIosDisplay(JSONObject data) {
    // A true result gives "flex" and a false one "none". getAndroidDisplay differs only in reading
    // isAndroid.
    return android.support.v4.media.a.j(0,
        androidx.appcompat.g.b(1, androidx.appcompat.h.b(data, "data", "relatedSearchRows"), "data",
            "relatedSearchQueries"), "data", "isIOS") ? "flex" : "none";
  }

  private static Object getFallbackText(JSONObject data) {
    return androidx.emoji.text.b.a(0,
        androidx.appcompat.g.b(1, androidx.appcompat.h.b(data, "data", "relatedSearchRows"), "data",
            "relatedSearchQueries"), "data", "text");
  }

  private static Object getImage(JSONObject data) {
    // This returns the image field's value. The image node's remaining properties are fixed
    // literals.
    return androidx.emoji.text.b.a(0,
        androidx.appcompat.g.b(1, androidx.appcompat.h.b(data, "data", "relatedSearchRows"), "data",
            "relatedSearchQueries"), "data", "image");
  }

  private static Object getAndroidDisplay(JSONObject data) {
    return android.support.v4.media.a.j(0,
        androidx.appcompat.g.b(1, androidx.appcompat.h.b(data, "data", "relatedSearchRows"), "data",
            "relatedSearchQueries"), "data", "isAndroid") ? "flex" : "none";
  }
}
