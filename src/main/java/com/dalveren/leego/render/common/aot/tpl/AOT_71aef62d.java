/*
 * Builds template 71aef62d: a row root holding two view boxes, each with one text node. Every
 * value that varies comes from the renderComponents entry selected by passing 0, under
 * item0.itemLabelsProps. This covers the root's display, height, right margin and hairline width,
 * the first box's height, and both texts with their font sizes and weights. Each value has its own
 * resolver attached with putExpr. The root shows as "flex" only when that entry's type is
 * "SPLInstallmentLabel", and the public getters call the same resolvers.
 */
package com.dalveren.leego.render.common.aot.tpl;

import com.dalveren.leego.render.common.IPropertyCollection;
import com.dalveren.leego.render.common.IPropertyCollectionFactory;

public final class AOT_71aef62d {
  public static IPropertyCollection getProperty(IPropertyCollectionFactory factory) {
    IPropertyCollection _root = androidx.recyclerview.widget.q.a(factory, 587430648, "center", 292087426, "#EE4D2D");
    IPropertyCollection _child0;
    IPropertyCollection _child1;
    IPropertyCollection _child2;
    _root.put(3575610, "dre-template");
    _root.put(3355, "71aef62d");
    _root.put(529642498, "hidden");
    _root.put(695731883, "row");
    _root.put(881039699, "1");
    _root.put(122090044, "center");
    _root.putExpr(1671764162, AOT_71aef62d::resolveSplInstallmentLabelDisplay);
    // The root height, the first box height (resolveHeight) and the second box height
    // (resolveRowHeight) all pass identical arguments for data.height. The label and both boxes
    // therefore share one height.
    _root.putExpr(-1221029593, AOT_71aef62d::resolveLabelHeight);
    _root.putExpr(-887955139, AOT_71aef62d::resolveMarginRight);
    _root.putExpr(310371557, AOT_71aef62d::resolveHairlineWidth);
    // The first box stores "#EE4D2D", the same string the root receives, and holds the caption
    // text.
    _child0 = androidx.recyclerview.widget.q.a(factory, 605322756, "#EE4D2D", -396426912, "4");
    _child0.put(-1089145580, "flex-start");
    _child0.put(143541095, "1");
    _child0.put(3355, "5e775984");
    _child0.put(-1454606755, "1");
    _child0.put(-1502084711, "1");
    _child0.put(3575610, "view");
    _child0.put(122090044, "center");
    _child0.put(679766083, "4");
    _child0.putExpr(-1221029593, AOT_71aef62d::resolveHeight);
    _root.getChildren().add(_child0);
    // The caption text uses "#FFFFFF", so it is the reverse of its box's "#EE4D2D". The second box
    // below swaps the two strings.
    _child1 = androidx.recyclerview.widget.q.a(factory, 94842723, "#FFFFFF", 3355, "c0009c66");
    _child1.put(3575610, "text");
    _child1.putExpr(111972721, AOT_71aef62d::resolveCaptionText);
    _child1.putExpr(-1586082113, AOT_71aef62d::resolveCaptionStyleFontSize);
    _child1.putExpr(598800822, AOT_71aef62d::resolveCaptionStyleFontWeight);
    // Added to _child0's children rather than the root's, so the caption sits inside the first
    // box.
    _child0.getChildren().add(_child1);
    // The second box stores "#FFFFFF" and holds the tenure text, which uses "#EE4D2D".
    _child2 = androidx.recyclerview.widget.q.a(factory, 605322756, "#FFFFFF", 3355, "35b6e40c");
    _child2.put(-396426912, "2");
    _child2.put(122090044, "center");
    _child2.put(-1454606755, "1");
    _child2.put(3575610, "view");
    _child2.put(679766083, "2");
    _child2.put(587430648, "center");
    _child2.putExpr(-1221029593, AOT_71aef62d::resolveRowHeight);
    _root.getChildren().add(_child2);
    // _child1 is reused for the tenure text. The caption node was already added to _child0, so
    // reassigning the variable leaves that tree unchanged.
    _child1 = androidx.recyclerview.widget.q.a(factory, 3355, "265336a1", 94842723, "#EE4D2D");
    _child1.put(3575610, "text");
    _child1.putExpr(-1586082113, AOT_71aef62d::resolveTenureStyleFontSize);
    _child1.putExpr(598800822, AOT_71aef62d::resolveTenureStyleFontWeight);
    _child1.putExpr(111972721, AOT_71aef62d::resolveTenure);
    // Attached under _child2, so the tenure text sits in the second box beside the first one.
    _child2.getChildren().add(_child1);
    return _root;
  }

  /**
   * Each resolver first builds the renderComponents value with d.b, then passes 0 and a tail path
   * to a helper. Two-segment tails such as data.marginRight go through b.a, and three-segment
   * tails such as data.tenureStyle.fontWeight go through g.c.
   */
  private static Object resolveMarginRight(com.alibaba.fastjson.JSONObject data) {
    return androidx.emoji.text.b.a(0, androidx.appcompat.view.menu.d.b(data, "item0", "itemLabelsProps", "renderComponents"), "data", "marginRight");
  }

  private static Object resolveTenureStyleFontWeight(com.alibaba.fastjson.JSONObject data) {
    return androidx.appcompat.view.g.c(0, androidx.appcompat.view.menu.d.b(data, "item0", "itemLabelsProps", "renderComponents"), "data", "tenureStyle", "fontWeight");
  }

  private static Object resolveHairlineWidth(com.alibaba.fastjson.JSONObject data) {
    // hairlineWidth is read from the entry itself through a.c, one segment deep, not from under
    // its data object.
    return androidx.concurrent.futures.a.c(0, androidx.appcompat.view.menu.d.b(data, "item0", "itemLabelsProps", "renderComponents"), "hairlineWidth");
  }

  private static Object resolveTenure(com.alibaba.fastjson.JSONObject data) {
    return androidx.emoji.text.b.a(0, androidx.appcompat.view.menu.d.b(data, "item0", "itemLabelsProps", "renderComponents"), "data", "tenure");
  }

  private static Object resolveHeight(com.alibaba.fastjson.JSONObject data) {
    return androidx.emoji.text.b.a(0, androidx.appcompat.view.menu.d.b(data, "item0", "itemLabelsProps", "renderComponents"), "data", "height");
  }

  /**
   * A true type check gives "flex". Any other type, such as a plain TextLabel, gives "none" and
   * hides the whole row with both boxes.
   */
  private static Object resolveSplInstallmentLabelDisplay(com.alibaba.fastjson.JSONObject data) {
    return (androidx.appcompat.view.f.h(0, androidx.appcompat.view.menu.d.b(data, "item0", "itemLabelsProps", "renderComponents"), "type", "SPLInstallmentLabel")) ? "flex" : "none";
  }

  private static Object resolveTenureStyleFontSize(com.alibaba.fastjson.JSONObject data) {
    return androidx.appcompat.view.g.c(0, androidx.appcompat.view.menu.d.b(data, "item0", "itemLabelsProps", "renderComponents"), "data", "tenureStyle", "fontSize");
  }

  private static Object resolveCaptionText(com.alibaba.fastjson.JSONObject data) {
    return androidx.emoji.text.b.a(0, androidx.appcompat.view.menu.d.b(data, "item0", "itemLabelsProps", "renderComponents"), "data", "captionText");
  }

  private static Object resolveCaptionStyleFontSize(com.alibaba.fastjson.JSONObject data) {
    return androidx.appcompat.view.g.c(0, androidx.appcompat.view.menu.d.b(data, "item0", "itemLabelsProps", "renderComponents"), "data", "captionStyle", "fontSize");
  }

  /**
   * Same arguments as resolveHeight and resolveRowHeight.
   */
  private static Object resolveLabelHeight(com.alibaba.fastjson.JSONObject data) {
    return androidx.emoji.text.b.a(0, androidx.appcompat.view.menu.d.b(data, "item0", "itemLabelsProps", "renderComponents"), "data", "height");
  }

  private static Object resolveRowHeight(com.alibaba.fastjson.JSONObject data) {
    return androidx.emoji.text.b.a(0, androidx.appcompat.view.menu.d.b(data, "item0", "itemLabelsProps", "renderComponents"), "data", "height");
  }

  private static Object resolveCaptionStyleFontWeight(com.alibaba.fastjson.JSONObject data) {
    return androidx.appcompat.view.g.c(0, androidx.appcompat.view.menu.d.b(data, "item0", "itemLabelsProps", "renderComponents"), "data", "captionStyle", "fontWeight");
  }

  /**
   * Every getter below delegates to the resolver of the same name, so changing a resolver's path
   * also changes what its getter returns.
   */
  public static Object getMarginRight(com.alibaba.fastjson.JSONObject data) {
    return resolveMarginRight(data);
  }

  public static Object getTenureStyleFontWeight(com.alibaba.fastjson.JSONObject data) {
    return resolveTenureStyleFontWeight(data);
  }

  public static Object getHairlineWidth(com.alibaba.fastjson.JSONObject data) {
    return resolveHairlineWidth(data);
  }

  public static Object getTenure(com.alibaba.fastjson.JSONObject data) {
    return resolveTenure(data);
  }

  public static Object getHeight(com.alibaba.fastjson.JSONObject data) {
    return resolveHeight(data);
  }

  public static Object getSplInstallmentLabelDisplay(com.alibaba.fastjson.JSONObject data) {
    return resolveSplInstallmentLabelDisplay(data);
  }

  public static Object getTenureStyleFontSize(com.alibaba.fastjson.JSONObject data) {
    return resolveTenureStyleFontSize(data);
  }

  public static Object getCaptionText(com.alibaba.fastjson.JSONObject data) {
    return resolveCaptionText(data);
  }

  public static Object getCaptionStyleFontSize(com.alibaba.fastjson.JSONObject data) {
    return resolveCaptionStyleFontSize(data);
  }

  public static Object getLabelHeight(com.alibaba.fastjson.JSONObject data) {
    return resolveLabelHeight(data);
  }

  public static Object getRowHeight(com.alibaba.fastjson.JSONObject data) {
    return resolveRowHeight(data);
  }

  public static Object getCaptionStyleFontWeight(com.alibaba.fastjson.JSONObject data) {
    return resolveCaptionStyleFontWeight(data);
  }
}
