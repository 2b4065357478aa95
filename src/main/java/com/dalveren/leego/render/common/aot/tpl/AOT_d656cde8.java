/*
 * Builds a tree of a root, a row node child1 holding child2 with an image child3, and a text node
 * child5 inside child4. Most styling values come from fields directly under data of the JSON
 * input. The field data.color feeds four entries: key 292087426 on child1, key 605322756 on child2
 * and on child3, and key 94842723 on child5. getProperty only registers resolvers, and the public
 * get methods return the same values outside the tree.
 */
package com.dalveren.leego.render.common.aot.tpl;

import com.dalveren.leego.render.common.IPropertyCollection;
import com.dalveren.leego.render.common.IPropertyCollectionFactory;

/** Builds the property tree of template d656cde8. */
public final class AOT_d656cde8 {

  public static IPropertyCollection getProperty(IPropertyCollectionFactory pcFactory) {
    IPropertyCollection p =
        androidx.recyclerview.widget.q.a(pcFactory, 3355, "d656cde8", 881039699, "1");
    p.put(3575610, "dre-template");
    // Three root entries are data-driven, from data.marginRight, data.labelStyle.maxWidth and
    // data.labelHeight, while the rest of the root is fixed.
    p.putExpr(-887955139, AOT_d656cde8::resolveMarginRight);
    p.putExpr(-1662432227, AOT_d656cde8::resolveLabelMaxWidth);
    p.putExpr(-1221029593, AOT_d656cde8::resolveLabelHeight);
    IPropertyCollection child1 =
        androidx.recyclerview.widget.q.a(pcFactory, 3575610, "view", 587430648, "center");
    child1.put(695731883, "row");
    child1.put(3355, "f376b618");
    child1.put(529642498, "hidden");
    child1.put(122090044, "center");
    child1.put(-1454606755, "1");
    child1.put(881039699, "1");
    // child1 takes its 310371557 value from data.hairlineWidth and its 292087426 value from
    // data.color; its other entries are fixed.
    child1.putExpr(310371557, AOT_d656cde8::resolveHairlineWidth);
    child1.putExpr(292087426, AOT_d656cde8::resolveColor);
    p.getChildren().add(child1);
    IPropertyCollection child2 =
        androidx.recyclerview.widget.q.a(pcFactory, -1502084711, "1", 679766083, "1");
    child2.put(143541095, "1");
    child2.put(-396426912, "1");
    child2.put(122090044, "center");
    child2.put(3575610, "view");
    child2.put(587430648, "center");
    child2.put(3355, "987f6b4b");
    // child2 and the image inside it both take data.color under key 605322756, through
    // resolveColorSecond and resolveColorFourth.
    child2.putExpr(605322756, AOT_d656cde8::resolveColorSecond);
    child1.getChildren().add(child2);
    IPropertyCollection child3 =
        androidx.recyclerview.widget.q.a(pcFactory, 3575610, "image", -1221029593, "13");
    child3.put(3355, "10652eff");
    child3.put(113126854, "13");
    // The image source comes from data.image, while its two size keys stay fixed at "13".
    child3.putExpr(111972721, AOT_d656cde8::resolveImage);
    child3.putExpr(605322756, AOT_d656cde8::resolveColorFourth);
    child2.getChildren().add(child3);
    IPropertyCollection child4 =
        androidx.recyclerview.widget.q.a(pcFactory, 679766083, "4", 122090044, "center");
    child4.put(-396426912, "4");
    child4.put(3575610, "view");
    child4.put(3355, "a7ea95dc");
    androidx.appcompat.view.menu.s.e(child4, -1454606755, "1", child1, child4);
    IPropertyCollection child5 =
        androidx.recyclerview.widget.q.a(pcFactory, 3575610, "text", 3355, "02162fbf");
    child5.put(-930515806, "ellipsis");
    // All four data-driven text entries come from fields directly under data: color, fontSize,
    // text and fontWeight. Only "ellipsis" is fixed here.
    child5.putExpr(94842723, AOT_d656cde8::resolveColorThird);
    child5.putExpr(-1586082113, AOT_d656cde8::resolveFontSize);
    child5.putExpr(111972721, AOT_d656cde8::resolveText);
    child5.putExpr(598800822, AOT_d656cde8::resolveFontWeight);
    child4.getChildren().add(child5);
    return p;
  }

  private static Object resolveMarginRight(com.alibaba.fastjson.JSONObject data) {
    return android.support.v4.media.b.a(data, "data", "marginRight");
  }

  private static Object resolveLabelMaxWidth(com.alibaba.fastjson.JSONObject data) {
    // The only three-part path in this class, passing data, labelStyle and maxWidth to a different
    // helper than the two-part resolvers use.
    return android.support.v4.media.session.b.g(data, "data", "labelStyle", "maxWidth");
  }

  private static Object resolveText(com.alibaba.fastjson.JSONObject data) {
    return android.support.v4.media.b.a(data, "data", "text");
  }

  private static Object resolveFontWeight(com.alibaba.fastjson.JSONObject data) {
    return android.support.v4.media.b.a(data, "data", "fontWeight");
  }

  private static Object resolveLabelHeight(com.alibaba.fastjson.JSONObject data) {
    return android.support.v4.media.b.a(data, "data", "labelHeight");
  }

  private static Object resolveHairlineWidth(com.alibaba.fastjson.JSONObject data) {
    return android.support.v4.media.b.a(data, "data", "hairlineWidth");
  }

  /**
   * resolveColor, resolveColorSecond, resolveColorThird and resolveColorFourth pass identical
   * arguments, so every node keyed to data.color gets the same value.
   */
  private static Object resolveColor(com.alibaba.fastjson.JSONObject data) {
    return android.support.v4.media.b.a(data, "data", "color");
  }

  private static Object resolveColorSecond(com.alibaba.fastjson.JSONObject data) {
    return android.support.v4.media.b.a(data, "data", "color");
  }

  private static Object resolveImage(com.alibaba.fastjson.JSONObject data) {
    return android.support.v4.media.b.a(data, "data", "image");
  }

  private static Object resolveColorFourth(com.alibaba.fastjson.JSONObject data) {
    return android.support.v4.media.b.a(data, "data", "color");
  }

  private static Object resolveColorThird(com.alibaba.fastjson.JSONObject data) {
    return android.support.v4.media.b.a(data, "data", "color");
  }

  private static Object resolveFontSize(com.alibaba.fastjson.JSONObject data) {
    return android.support.v4.media.b.a(data, "data", "fontSize");
  }

  /**
   * The public methods below forward to private resolvers without adding logic.
   */
  public static Object getLabelMaxWidth(com.alibaba.fastjson.JSONObject data) {
    return resolveLabelMaxWidth(data);
  }

  public static Object getMarginRight(com.alibaba.fastjson.JSONObject data) {
    return resolveMarginRight(data);
  }

  public static Object getColor(com.alibaba.fastjson.JSONObject data) {
    return resolveColor(data);
  }

  public static Object getFontWeight(com.alibaba.fastjson.JSONObject data) {
    return resolveFontWeight(data);
  }

  public static Object getText(com.alibaba.fastjson.JSONObject data) {
    return resolveText(data);
  }

  public static Object getFontSize(com.alibaba.fastjson.JSONObject data) {
    return resolveFontSize(data);
  }

  public static Object getLabelHeight(com.alibaba.fastjson.JSONObject data) {
    return resolveLabelHeight(data);
  }

  /**
   * getColorSecond through getColorFourth call colour resolvers with different numbers. Since all
   * four resolvers read data.color, each getter still returns that one value.
   */
  public static Object getColorSecond(com.alibaba.fastjson.JSONObject data) {
    return resolveColorThird(data);
  }

  public static Object getColorThird(com.alibaba.fastjson.JSONObject data) {
    return resolveColorFourth(data);
  }

  public static Object getHairlineWidth(com.alibaba.fastjson.JSONObject data) {
    return resolveHairlineWidth(data);
  }

  /**
   * Returns the same value the image node gets under key 111972721.
   */
  public static Object getImage(com.alibaba.fastjson.JSONObject data) {
    return resolveImage(data);
  }

  public static Object getColorFourth(com.alibaba.fastjson.JSONObject data) {
    return resolveColorSecond(data);
  }
}
