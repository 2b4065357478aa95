/*
 * Builds the property tree for one template: a root row with two child views, each holding one
 * text node. Fixed values are stored with put, and data-bound values are stored with putExpr as
 * method references. Each bound value comes from a private resolver that reads one key under
 * "data" from the JSONObject it is given. The public get* methods forward to those same resolvers,
 * so a caller can evaluate one binding without building the tree. getProperty takes no data, so
 * the resolvers only run when the stored expressions are evaluated against an input object.
 */
package com.dalveren.leego.render.common.aot.tpl;

import com.dalveren.leego.render.common.IPropertyCollection;
import com.dalveren.leego.render.common.IPropertyCollectionFactory;

public final class AOT_15fdfe6d {
  /**
   * Each call asks the factory for new collections and wires them in a fixed order: root, child0,
   * child0_0, child1, child1_0. The tree is two levels deep: child0 and child1 sit under the root,
   * and child0_0 and child1_0 are the only nodes under them. Key 3355 gets a different
   * eight-character string on every node.
   */
  public static IPropertyCollection getProperty(IPropertyCollectionFactory propertyFactory) {
    IPropertyCollection collection =
        androidx.recyclerview.widget.q.a(propertyFactory, 3575610, "dre-template", 695731883, "row");
    collection.put(587430648, "center");
    collection.put(529642498, "hidden");
    collection.put(310371557, "0.33");
    collection.put(881039699, "1");
    collection.put(122090044, "center");
    collection.put(-1454606755, "1");
    // The root's 3355 value is the same hex string as the class name suffix, while each descendant
    // carries its own value under that key.
    collection.put(3355, "15fdfe6d");
    collection.putExpr(-1221029593, AOT_15fdfe6d::resolveLabelHeight);
    // Key 292087426 here and key 605322756 on child0 both resolve "primaryColor", so the two
    // follow one input field and change together.
    collection.putExpr(292087426, AOT_15fdfe6d::resolveAccentColor);
    collection.putExpr(-887955139, AOT_15fdfe6d::resolveGapSize);
    IPropertyCollection child0 =
        androidx.recyclerview.widget.q.a(propertyFactory, 3575610, "view", 3355, "fdebcd36");
    child0.put(122090044, "flex-start");
    child0.put(-1089145580, "flex-start");
    // Key -1454606755 holds the literal "1" on the root and on child1, but only child0 binds it to
    // an expression, taken from data.captionFlexShrink.
    child0.putExpr(-1454606755, AOT_15fdfe6d::resolveCaptionFlexShrink);
    child0.putExpr(605322756, AOT_15fdfe6d::resolvePrimaryColor);
    collection.getChildren().add(child0);

    IPropertyCollection child0_0 =
        androidx.recyclerview.widget.q.a(propertyFactory, -1502084711, "1", 94842723, "#FFFFFF");
    child0_0.put(-887955139, "4");
    child0_0.put(941004998, "4");
    child0_0.put(3575610, "text");
    child0_0.put(3355, "d460010b");
    child0_0.put(102977279, "1");
    child0_0.put(143541095, "1");
    // The text comes from data.label. The weight and size bindings below read "fontWeight" and
    // "fontSize", the same keys child1_0 reads, so both text nodes share those inputs.
    child0_0.putExpr(111972721, AOT_15fdfe6d::resolveLabel);
    child0_0.putExpr(598800822, AOT_15fdfe6d::resolveTitleFontWeight);
    child0_0.putExpr(-1586082113, AOT_15fdfe6d::resolveFontSize);
    child0.getChildren().add(child0_0);

    IPropertyCollection child1 =
        androidx.recyclerview.widget.q.a(propertyFactory, 3355, "9aa6997b", 679766083, "2");
    child1.put(-1454606755, "1");
    child1.put(122090044, "center");
    child1.put(587430648, "center");
    child1.put(-396426912, "2");
    androidx.appcompat.view.menu.s.e(child1, 3575610, "view", collection, child1);

    IPropertyCollection child1_0 =
        androidx.recyclerview.widget.q.a(propertyFactory, 102977279, "1", 3355, "2b1ec885");
    child1_0.put(3575610, "text");
    child1_0.putExpr(598800822, AOT_15fdfe6d::resolveFontWeight);
    // resolveSecondaryColor reads "primaryColor", so this text's color follows the same input
    // field as the root's and child0's color bindings.
    child1_0.putExpr(94842723, AOT_15fdfe6d::resolveSecondaryColor);
    child1_0.putExpr(-1586082113, AOT_15fdfe6d::resolveTitleFontSize);
    // The text content is taken from data.tenure.
    child1_0.putExpr(111972721, AOT_15fdfe6d::resolveTenure);
    child1.getChildren().add(child1_0);
    return collection;
  }

  private static Object resolveLabelHeight(com.alibaba.fastjson.JSONObject data) {
    // Passes the whole input and the path "data", "labelHeight" to b.a and returns its result
    // unchanged as the binding value. Every resolver in this class follows this pattern and
    // differs only in the final key.
    return android.support.v4.media.b.a(data, "data", "labelHeight");
  }

  private static Object resolveAccentColor(com.alibaba.fastjson.JSONObject data) {
    return android.support.v4.media.b.a(data, "data", "primaryColor");
  }

  private static Object resolveTitleFontSize(com.alibaba.fastjson.JSONObject data) {
    return android.support.v4.media.b.a(data, "data", "fontSize");
  }

  private static Object resolveTenure(com.alibaba.fastjson.JSONObject data) {
    return android.support.v4.media.b.a(data, "data", "tenure");
  }

  private static Object resolveGapSize(com.alibaba.fastjson.JSONObject data) {
    return android.support.v4.media.b.a(data, "data", "gapSize");
  }

  private static Object resolveCaptionFlexShrink(com.alibaba.fastjson.JSONObject data) {
    return android.support.v4.media.b.a(data, "data", "captionFlexShrink");
  }

  private static Object resolvePrimaryColor(com.alibaba.fastjson.JSONObject data) {
    return android.support.v4.media.b.a(data, "data", "primaryColor");
  }

  private static Object resolveLabel(com.alibaba.fastjson.JSONObject data) {
    return android.support.v4.media.b.a(data, "data", "label");
  }

  private static Object resolveTitleFontWeight(com.alibaba.fastjson.JSONObject data) {
    return android.support.v4.media.b.a(data, "data", "fontWeight");
  }

  private static Object resolveFontSize(com.alibaba.fastjson.JSONObject data) {
    return android.support.v4.media.b.a(data, "data", "fontSize");
  }

  private static Object resolveFontWeight(com.alibaba.fastjson.JSONObject data) {
    return android.support.v4.media.b.a(data, "data", "fontWeight");
  }

  private static Object resolveSecondaryColor(com.alibaba.fastjson.JSONObject data) {
    return android.support.v4.media.b.a(data, "data", "primaryColor");
  }

  /**
   * None of the public getters adds logic. For example, getFontSize and getTitleFontSize both end
   * in a read of "fontSize" with the same arguments, so for one input they give the same value.
   */
  public static Object getFontSize(com.alibaba.fastjson.JSONObject data) {
    return resolveFontSize(data);
  }

  public static Object getFontWeight(com.alibaba.fastjson.JSONObject data) {
    return resolveFontWeight(data);
  }

  public static Object getLabel(com.alibaba.fastjson.JSONObject data) {
    return resolveLabel(data);
  }

  public static Object getTenure(com.alibaba.fastjson.JSONObject data) {
    return resolveTenure(data);
  }

  public static Object getPrimaryColor(com.alibaba.fastjson.JSONObject data) {
    return resolvePrimaryColor(data);
  }

  public static Object getAccentColor(com.alibaba.fastjson.JSONObject data) {
    return resolveAccentColor(data);
  }

  public static Object getGapSize(com.alibaba.fastjson.JSONObject data) {
    return resolveGapSize(data);
  }

  public static Object getLabelHeight(com.alibaba.fastjson.JSONObject data) {
    return resolveLabelHeight(data);
  }

  public static Object getTitleFontSize(com.alibaba.fastjson.JSONObject data) {
    return resolveTitleFontSize(data);
  }

  public static Object getSecondaryColor(com.alibaba.fastjson.JSONObject data) {
    return resolveSecondaryColor(data);
  }

  public static Object getCaptionFlexShrink(com.alibaba.fastjson.JSONObject data) {
    return resolveCaptionFlexShrink(data);
  }

  public static Object getTitleFontWeight(com.alibaba.fastjson.JSONObject data) {
    return resolveTitleFontWeight(data);
  }
}
