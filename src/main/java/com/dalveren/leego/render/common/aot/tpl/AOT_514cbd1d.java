/*
 * Defines a template as a tree of IPropertyCollection nodes: some entries are fixed strings set
 * with put, others are method references set with putExpr that turn a fastjson JSONObject into a
 * value. getProperty gets the root and six more nodes through calls that take the factory, fills
 * their integer keys, and links pc1 under the root, pc2 under pc1 and pc6 under pc5 through
 * getChildren().add. getProperty never invokes the static methods itself; each one, when called,
 * passes the data source and a chain of path strings starting at "label" to a helper, and
 * labelVisibility turns a boolean result into "flex" or "none".
 */
package com.dalveren.leego.render.common.aot.tpl;

import com.dalveren.leego.render.common.IPropertyCollection;
import com.dalveren.leego.render.common.IPropertyCollectionFactory;

/**
 * Every member is static, so the template is used through getProperty and the references it
 * registers, with no instance state.
 */
public final class AOT_514cbd1d {
  // Builds the property tree of this template.
  public static IPropertyCollection getProperty(IPropertyCollectionFactory factory) {
    IPropertyCollection pc = androidx.recyclerview.widget.q.a(factory, 881039699, "1", 3575610,
        "dre-template");
    pc.put(3355, "514cbd1d");
    // Unlike the other root expressions, this one can only produce "flex" or "none".
    pc.putExpr(1671764162, AOT_514cbd1d::labelVisibility);
    pc.putExpr(-1662432227, AOT_514cbd1d::labelMaxWidth);
    pc.putExpr(-887955139, AOT_514cbd1d::labelMarginRight);
    pc.putExpr(-1221029593, AOT_514cbd1d::labelHeight);
    pc.putExpr(-1454606755, AOT_514cbd1d::labelFlexShrink);
    IPropertyCollection pc1 = androidx.recyclerview.widget.q.a(factory, 3575610, "view", 587430648,
        "center");
    pc1.put(695731883, "row");
    pc1.put(881039699, "1");
    pc1.put(122090044, "center");
    pc1.put(3355, "9bcbc8ab");
    pc1.put(529642498, "hidden");
    pc1.putExpr(310371557, AOT_514cbd1d::labelHairlineWidth);
    // labelPrimaryColor, labelPrimaryColorFallback (key 605322756 on pc2) and
    // labelPrimaryColorBackup (key 94842723 on pc6) pass identical arguments, so changing the path
    // in only one of them makes these three nodes disagree.
    pc1.putExpr(292087426, AOT_514cbd1d::labelPrimaryColor);
    pc.getChildren().add(pc1);
    IPropertyCollection pc2 = androidx.recyclerview.widget.q.a(factory, 587430648, "center", 3355,
        "88c7ce35");
    pc2.put(3575610, "view");
    pc2.put(143541095, "1");
    pc2.put(-1502084711, "1");
    pc2.put(122090044, "center");
    pc2.put(-396426912, "1");
    pc2.put(679766083, "1");
    pc2.putExpr(605322756, AOT_514cbd1d::labelPrimaryColorFallback);
    pc1.getChildren().add(pc2);
    // pc3 holds the literal "13" under -1221029593, the key the root fills from labelHeight, so
    // this node's value does not follow the data.
    IPropertyCollection pc3 = androidx.recyclerview.widget.q.a(factory, -1221029593, "13", 3355, "a955f90b");
    pc3.put(587430648, "center");
    pc3.put(3575610, "view");
    pc3.put(122090044, "center");
    androidx.appcompat.view.menu.s.e(pc3, 113126854, "13", pc2, pc3);
    IPropertyCollection pc4 = androidx.recyclerview.widget.q.a(factory, -62830230, "0", -1454606755, "1");
    pc4.put(3355, "4ce1a0b2");
    pc4.put(3575610, "image");
    pc4.put(-1802976921, "1");
    androidx.recyclerview.widget.q.c(pc4, 111972721, AOT_514cbd1d::labelImage, pc3, pc4);
    IPropertyCollection pc5 = androidx.recyclerview.widget.q.a(factory, 3575610, "view", -1454606755, "1");
    pc5.put(122090044, "center");
    pc5.put(-396426912, "4");
    pc5.put(679766083, "4");
    androidx.appcompat.view.menu.s.e(pc5, 3355, "6570e8d0", pc1, pc5);
    IPropertyCollection pc6 = androidx.recyclerview.widget.q.a(factory, 3575610, "text", -930515806,
        "ellipsis");
    pc6.put(102977279, "1");
    pc6.put(3355, "627363d4");
    pc6.putExpr(94842723, AOT_514cbd1d::labelPrimaryColorBackup);
    pc6.putExpr(111972721, AOT_514cbd1d::labelText);
    pc6.putExpr(-1586082113, AOT_514cbd1d::labelFontSize);
    pc6.putExpr(598800822, AOT_514cbd1d::labelFontWeight);
    // pc6 is attached to pc5 rather than to the root, so its four expressions sit in pc5's branch.
    pc5.getChildren().add(pc6);
    return pc;
  }

  public static Object labelPrimaryColor(com.alibaba.fastjson.JSONObject dataSource) {
    return android.support.v4.media.session.b.g(dataSource, "label", "data", "primaryColor");
  }
  /**
   * The only getter here with four path segments after the data source; labelFlexShrink and
   * labelMaxWidth instead go through "labelStyle" directly under "label", skipping "data".
   */
  public static Object labelMarginRight(com.alibaba.fastjson.JSONObject dataSource) {
    return androidx.appcompat.widget.h.c(dataSource, "label", "data", "labelStyle", "marginRight");
  }
  public static Object labelHeight(com.alibaba.fastjson.JSONObject dataSource) {
    return android.support.v4.media.session.b.g(dataSource, "label", "data", "height");
  }
  /**
   * Example: a true result for the "type" check against "GroupBuyLabel" gives "flex"; a false
   * result gives "none", the value returned for key 1671764162 on the root.
   */
  public static Object labelVisibility(com.alibaba.fastjson.JSONObject dataSource) {
    return androidx.appcompat.e.h(dataSource, "label", "type", "GroupBuyLabel") ? "flex" : "none";
  }
  public static Object labelImage(com.alibaba.fastjson.JSONObject dataSource) {
    return android.support.v4.media.session.b.g(dataSource, "label", "data", "image");
  }
  public static Object labelPrimaryColorBackup(com.alibaba.fastjson.JSONObject dataSource) {
    return android.support.v4.media.session.b.g(dataSource, "label", "data", "primaryColor");
  }
  public static Object labelFontWeight(com.alibaba.fastjson.JSONObject dataSource) {
    return android.support.v4.media.session.b.g(dataSource, "label", "data", "fontWeight");
  }
  public static Object labelFontSize(com.alibaba.fastjson.JSONObject dataSource) {
    return android.support.v4.media.session.b.g(dataSource, "label", "data", "fontSize");
  }
  public static Object labelText(com.alibaba.fastjson.JSONObject dataSource) {
    return android.support.v4.media.session.b.g(dataSource, "label", "data", "text");
  }
  public static Object labelPrimaryColorFallback(com.alibaba.fastjson.JSONObject dataSource) {
    return android.support.v4.media.session.b.g(dataSource, "label", "data", "primaryColor");
  }
  public static Object labelFlexShrink(com.alibaba.fastjson.JSONObject dataSource) {
    return android.support.v4.media.session.b.g(dataSource, "label", "labelStyle", "flexShrink");
  }
  public static Object labelHairlineWidth(com.alibaba.fastjson.JSONObject dataSource) {
    // Uses a different helper and just two path segments, "label" and "hairlineWidth", with no
    // "data" level.
    return android.support.v4.media.b.a(dataSource, "label", "hairlineWidth");
  }
  public static Object labelMaxWidth(com.alibaba.fastjson.JSONObject dataSource) {
    return android.support.v4.media.session.b.g(dataSource, "label", "labelStyle", "maxWidth");
  }

}
