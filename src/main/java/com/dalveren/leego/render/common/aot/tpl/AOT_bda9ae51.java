/*
 * Builds a fixed tree of property collections for one related-search tile and binds some of its
 * properties to values read from a JSON data object. getProperty creates the root from the
 * factory, sets literal string properties with put, and registers the private static getters with
 * putExpr as method references; none of them is called here. The root holds an image node and two
 * view nodes, and each view wraps one text node. Every getter walks the relatedSearchRows and
 * relatedSearchQueries lists at index 0.
 */
package com.dalveren.leego.render.common.aot.tpl;

import com.alibaba.fastjson.JSONObject;
import com.dalveren.leego.render.common.ExpRT;
import com.dalveren.leego.render.common.IPropertyCollection;
import com.dalveren.leego.render.common.IPropertyCollectionFactory;

public final class AOT_bda9ae51 {
  public static IPropertyCollection getProperty(IPropertyCollectionFactory factory) {
    IPropertyCollection _head = androidx.recyclerview.widget.q.a(factory, 587430648, "center", 419144785,
        "#00000017");
    _head.put(-1221029593, "100%");
    _head.put(3575610, "dre-template");
    _head.put(-396426912, "8");
    // This literal names row 0 and query 0, the same entries every getter below reads through its
    // index. Changing the entry in one place means changing it in the other.
    _head.put(114595, "${${data.relatedSearchRows[0].data.relatedSearchQueries[0].data.clickParams}}");
    _head.put(679766083, "8");
    _head.put(3355, "bda9ae51");
    _head.put(-1802976921, "1");
    _head.put(-1454606755, "1");
    _head.put(-62830230, "0");
    _head.put(122090044, "center");
    // The border width is registered as a function of the JSON object rather than a fixed string,
    // unlike the root's other properties.
    _head.putExpr(437428916, AOT_bda9ae51::getBorderRightWidth);
    IPropertyCollection _0 = androidx.recyclerview.widget.q.a(factory, -1221029593, "71.5", 3575610,
        "image");
    _0.put(113126854, "71.5");
    _0.put(2086035242, "4");
    _0.put(3355, "4d2bbe2a");
    _0.put(881039699, "4");
    _0.putExpr(111972721, AOT_bda9ae51::getImage);
    _head.getChildren().add(_0);
    IPropertyCollection _1 = androidx.recyclerview.widget.q.a(factory, 695731883, "row", -1221029593, "32");
    _1.put(122090044, "center");
    _1.put(3355, "a861e60f");
    _1.put(587430648, "flex-start");
    _1.put(3575610, "view");
    // The iOS flag decides this view's display, and the view at _3 uses the Android flag instead.
    // Each flag is evaluated on its own, so nothing here stops both views, or neither, from
    // showing.
    _1.putExpr(1671764162, AOT_bda9ae51::getIosDisplay);
    _head.getChildren().add(_1);
    IPropertyCollection _2 = androidx.recyclerview.widget.q.a(factory, 3575610, "text", 746232421,
        "center");
    _2.put(3355, "4dc6d1c0");
    _2.put(102977279, "2");
    _2.put(94842723, "#000000DE");
    _2.put(-1215680224, "14");
    _2.put(-1586082113, "12");
    _2.putExpr(111972721, AOT_bda9ae51::getText);
    _1.getChildren().add(_2);
    IPropertyCollection _3 = androidx.recyclerview.widget.q.a(factory, 3575610, "view", 3355, "4a47bc91");
    _3.putExpr(1671764162, AOT_bda9ae51::getAndroidDisplay);
    _head.getChildren().add(_3);
    IPropertyCollection _4 = androidx.recyclerview.widget.q.a(factory, -1215680224, "14", 102977279, "2");
    _4.put(3355, "343b2168");
    _4.put(746232421, "center");
    _4.put(3575610, "text");
    _4.put(-1586082113, "12");
    _4.put(94842723, "#000000DE");
    // This reads the same text field as getText, and _2 and _4 share the same literal styling. The
    // two text nodes therefore differ only in id and in which flag shows their parent view.
    _4.putExpr(111972721, AOT_bda9ae51::getFallbackText);
    _3.getChildren().add(_4);
    return _head;
  }

  private static Object getBorderRightWidth(JSONObject data) {
    ExpRT rt = androidx.appcompat.h.b(data, "data", "relatedSearchRows");
    // A single Integer index is passed to both readIndex calls, so the row and query positions
    // always match. With 0 the chain mirrors the relatedSearchRows[0] and relatedSearchQueries[0]
    // path in the root's literal.
    Integer index = 0;
    return rt.readIndex(index).read("data").read("relatedSearchQueries").readIndex(index).read("data")
        .read("borderRightWidth").value();
  }

  private static Object getText(JSONObject data) {
    ExpRT rt = androidx.appcompat.h.b(data, "data", "relatedSearchRows");
    Integer index = 0;
    return rt.readIndex(index).read("data").read("relatedSearchQueries").readIndex(index).read("data")
        .read("text").value();
  }

  private static Object getFallbackText(JSONObject data) {
    ExpRT rt = androidx.appcompat.h.b(data, "data", "relatedSearchRows");
    Integer index = 0;
    return rt.readIndex(index).read("data").read("relatedSearchQueries").readIndex(index).read("data")
        .read("text").value();
  }

  private static Object getAndroidDisplay(JSONObject data) {
    ExpRT rt = androidx.appcompat.h.b(data, "data", "relatedSearchRows");
    Integer index = 0;
    // Any value that ExpRT.isTrue rejects gives "none", which hides the Android view and its
    // fallback text.
    return ExpRT.isTrue(rt.readIndex(index).read("data").read("relatedSearchQueries").readIndex(index)
        .read("data").read("isAndroid").value()) ? "flex" : "none";
  }

  private static Object getIosDisplay(JSONObject data) {
    ExpRT rt = androidx.appcompat.h.b(data, "data", "relatedSearchRows");
    Integer index = 0;
    // A value that ExpRT.isTrue accepts gives "flex" for the view holding the getText node, and
    // any other value gives "none".
    return ExpRT.isTrue(rt.readIndex(index).read("data").read("relatedSearchQueries").readIndex(index)
        .read("data").read("isIOS").value()) ? "flex" : "none";
  }

  private static Object getImage(JSONObject data) {
    ExpRT rt = androidx.appcompat.h.b(data, "data", "relatedSearchRows");
    Integer index = 0;
    // This returns the image field's value as it is read. The image node's other properties are
    // fixed literals.
    return rt.readIndex(index).read("data").read("relatedSearchQueries").readIndex(index).read("data")
        .read("image").value();
  }
}
