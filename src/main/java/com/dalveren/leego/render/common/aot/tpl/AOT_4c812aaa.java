/*
 * Builds one template's property tree from property collections: constant entries are set with
 * put, and item-dependent entries are registered with putExpr as method references to the private
 * resolvers. Every resolver takes the JSONObject item and passes a helper the index 0 and the path
 * "item1", "itemLabelsProps", "renderComponents", followed by the keys to read under that entry.
 * getProperty, the only public member, creates nodes from the factory, fills them, and links them
 * either with getChildren().add or through helper calls that receive both parent and child. The
 * class has no fields.
 */
package com.dalveren.leego.render.common.aot.tpl;

import com.dalveren.leego.render.common.IPropertyCollection;
import com.dalveren.leego.render.common.IPropertyCollectionFactory;

public final class AOT_4c812aaa {
  /**
   * Yields "flex" when f.h returns true for index 0, key "type" and "GroupBuyLabel", else "none";
   * root registers it under 1671764162, the id the other file's rows and images also use for their
   * flex/none results.
   */
  private static Object resolveGroupBuyLabelDisplay(com.alibaba.fastjson.JSONObject item) {
    return androidx.appcompat.view.f.h(0,
        androidx.appcompat.view.menu.d.b(item, "item1", "itemLabelsProps", "renderComponents"), "type",
        "GroupBuyLabel") ? "flex" : "none";
  }

  /**
   * Reads "labelStyle" then "flexShrink" with no "data" step, unlike resolveLabelMarginRight,
   * which reaches labelStyle under "data".
   */
  private static Object resolveLabelFlexShrink(com.alibaba.fastjson.JSONObject item) {
    return androidx.emoji.text.b.a(0,
        androidx.appcompat.view.menu.d.b(item, "item1", "itemLabelsProps", "renderComponents"), "labelStyle",
        "flexShrink");
  }

  private static Object resolveDataFontSize(com.alibaba.fastjson.JSONObject item) {
    return androidx.emoji.text.b.a(0,
        androidx.appcompat.view.menu.d.b(item, "item1", "itemLabelsProps", "renderComponents"), "data",
        "fontSize");
  }

  /**
   * Passes exactly the same arguments as resolveDataPrimaryColor and resolveDataAccentColor, yet
   * the three are registered on different nodes and ids: textImpl 94842723, centerChild 605322756,
   * centerView 292087426.
   */
  private static Object resolveLabelPrimaryColor(com.alibaba.fastjson.JSONObject item) {
    return androidx.emoji.text.b.a(0,
        androidx.appcompat.view.menu.d.b(item, "item1", "itemLabelsProps", "renderComponents"), "data",
        "primaryColor");
  }

  private static Object resolveDataText(com.alibaba.fastjson.JSONObject item) {
    return androidx.emoji.text.b.a(0,
        androidx.appcompat.view.menu.d.b(item, "item1", "itemLabelsProps", "renderComponents"), "data", "text");
  }

  /**
   * Uses a different helper from the other readers and names a single key, "hairlineWidth", right
   * after the renderComponents path, with no "data" or "labelStyle" level.
   */
  private static Object resolveHairlineWidth(com.alibaba.fastjson.JSONObject item) {
    return androidx.concurrent.futures.a.c(0,
        androidx.appcompat.view.menu.d.b(item, "item1", "itemLabelsProps", "renderComponents"), "hairlineWidth");
  }

  /**
   * The only resolver with three keys after the path: "data", "labelStyle", "marginRight".
   */
  private static Object resolveLabelMarginRight(com.alibaba.fastjson.JSONObject item) {
    return androidx.appcompat.view.g.c(0,
        androidx.appcompat.view.menu.d.b(item, "item1", "itemLabelsProps", "renderComponents"), "data",
        "labelStyle", "marginRight");
  }

  private static Object resolveDataImage(com.alibaba.fastjson.JSONObject item) {
    return androidx.emoji.text.b.a(0,
        androidx.appcompat.view.menu.d.b(item, "item1", "itemLabelsProps", "renderComponents"), "data", "image");
  }

  private static Object resolveDataPrimaryColor(com.alibaba.fastjson.JSONObject item) {
    return androidx.emoji.text.b.a(0,
        androidx.appcompat.view.menu.d.b(item, "item1", "itemLabelsProps", "renderComponents"), "data",
        "primaryColor");
  }

  private static Object resolveDataFontWeight(com.alibaba.fastjson.JSONObject item) {
    return androidx.emoji.text.b.a(0,
        androidx.appcompat.view.menu.d.b(item, "item1", "itemLabelsProps", "renderComponents"), "data",
        "fontWeight");
  }

  private static Object resolveLabelMaxWidth(com.alibaba.fastjson.JSONObject item) {
    return androidx.emoji.text.b.a(0,
        androidx.appcompat.view.menu.d.b(item, "item1", "itemLabelsProps", "renderComponents"), "labelStyle",
        "maxWidth");
  }

  private static Object resolveDataHeight(com.alibaba.fastjson.JSONObject item) {
    return androidx.emoji.text.b.a(0,
        androidx.appcompat.view.menu.d.b(item, "item1", "itemLabelsProps", "renderComponents"), "data", "height");
  }

  private static Object resolveDataAccentColor(com.alibaba.fastjson.JSONObject item) {
    return androidx.emoji.text.b.a(0,
        androidx.appcompat.view.menu.d.b(item, "item1", "itemLabelsProps", "renderComponents"), "data",
        "primaryColor");
  }

  // Builds the property tree of template 4c812aaa; keys are numeric property ids.
  public static IPropertyCollection getProperty(IPropertyCollectionFactory factory) {
    // Root is created with the pairs (3575610, "dre-template") and (3355, "4c812aaa"); the other
    // file passes these same two pairs when it creates its nested 4c812aaa node.
    IPropertyCollection root = androidx.recyclerview.widget.q.a(factory, 3575610, "dre-template", 3355,
        "4c812aaa");
    // The pair (881039699, "1") is also one of the pairs passed when centerView is created.
    root.put(881039699, "1");
    // Of the five ids given expressions on root, -1454606755 and -1221029593 also receive
    // constants lower down ("1" on imageLabel0 and in the textWrapper call, "13" on view13), so
    // one id can be an expression on one node and a fixed string on another.
    root.putExpr(-1454606755, AOT_4c812aaa::resolveLabelFlexShrink);
    root.putExpr(1671764162, AOT_4c812aaa::resolveGroupBuyLabelDisplay);
    root.putExpr(-1221029593, AOT_4c812aaa::resolveDataHeight);
    root.putExpr(-887955139, AOT_4c812aaa::resolveLabelMarginRight);
    root.putExpr(-1662432227, AOT_4c812aaa::resolveLabelMaxWidth);
    IPropertyCollection centerView = androidx.recyclerview.widget.q.a(factory, 881039699, "1", 3575610, "view");
    centerView.put(122090044, "center");
    centerView.put(3355, "9b5096fe");
    centerView.put(587430648, "center");
    centerView.put(529642498, "hidden");
    centerView.put(695731883, "row");
    centerView.putExpr(310371557, AOT_4c812aaa::resolveHairlineWidth);
    centerView.putExpr(292087426, AOT_4c812aaa::resolveDataAccentColor);
    root.getChildren().add(centerView);
    // centerChild is added under centerView further down, after its own entries are set.
    IPropertyCollection centerChild = androidx.recyclerview.widget.q.a(factory, -1502084711, "1", 122090044,
        "center");
    centerChild.put(679766083, "1");
    centerChild.put(-396426912, "1");
    centerChild.put(3355, "9e339bc7");
    centerChild.put(143541095, "1");
    centerChild.put(3575610, "view");
    centerChild.put(587430648, "center");
    centerChild.putExpr(605322756, AOT_4c812aaa::resolveDataPrimaryColor);
    centerView.getChildren().add(centerChild);
    IPropertyCollection view13 = androidx.recyclerview.widget.q.a(factory, 3575610, "view", -1221029593, "13");
    view13.put(122090044, "center");
    view13.put(587430648, "center");
    view13.put(3355, "9229e475");
    // view13 gets no getChildren().add in this method; before imageLabel0 is added to it, its only
    // other use is this call, which also receives the pair (113126854, "13") and centerChild.
    androidx.appcompat.view.menu.s.e(view13, 113126854, "13", centerChild, view13);
    IPropertyCollection imageLabel0 = androidx.recyclerview.widget.q.a(factory, 3575610, "image", -1454606755, "1");
    imageLabel0.put(3355, "82ae4b96");
    imageLabel0.put(-62830230, "0");
    imageLabel0.put(-1802976921, "1");
    // The id 111972721 carries the image here and the text on textImpl; in the other file it
    // carries image sources and the item handed to nested templates.
    imageLabel0.putExpr(111972721, AOT_4c812aaa::resolveDataImage);
    view13.getChildren().add(imageLabel0);
    IPropertyCollection textWrapper = androidx.recyclerview.widget.q.a(factory, 122090044, "center", 679766083, "4");
    textWrapper.put(3355, "53667973");
    textWrapper.put(-396426912, "4");
    textWrapper.put(3575610, "view");
    // textWrapper is linked the same way as view13: no getChildren().add, only this call, which
    // receives (-1454606755, "1") and centerView.
    androidx.appcompat.view.menu.s.e(textWrapper, -1454606755, "1", centerView, textWrapper);
    // textImpl is created with (-930515806, "ellipsis") and (102977279, "1") and is then added
    // under textWrapper with four expressions: text, size, color and weight.
    IPropertyCollection textImpl = androidx.recyclerview.widget.q.a(factory, -930515806, "ellipsis", 102977279,
        "1");
    textImpl.put(3355, "427b5443");
    textImpl.put(3575610, "text");
    textImpl.putExpr(111972721, AOT_4c812aaa::resolveDataText);
    textImpl.putExpr(-1586082113, AOT_4c812aaa::resolveDataFontSize);
    textImpl.putExpr(94842723, AOT_4c812aaa::resolveLabelPrimaryColor);
    textImpl.putExpr(598800822, AOT_4c812aaa::resolveDataFontWeight);
    textWrapper.getChildren().add(textImpl);
    return root;
  }

}
