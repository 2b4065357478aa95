/*
 * Builds a caption-and-tenure label with the same node layout as InstallmentItemTemplate, but
 * every getter reads from the "label" entry of RT instead of a path through "item1". The root is a
 * "dre-template" row with two "view" children, each holding one "text" child. Fixed styles are
 * plain strings. Display, margin, heights, hairline width, text and font settings are getter
 * references. Getters pass RT, "label" and one to three further names to helpers that differ by
 * the number of names. getDisplay turns a type test on "SPLInstallmentLabel" into "flex" or
 * "none".
 */
package com.dalveren.leego.render.common.aot.tpl;

import com.dalveren.leego.render.common.IPropertyCollection;
import com.dalveren.leego.render.common.IPropertyCollectionFactory;

public final class InstallmentLabelTemplate {
  /**
   * Each call builds a new tree from factory. Plain strings are fixed values. Method references
   * are stored here, not called, and later receive the data object RT.
   */
  public static IPropertyCollection getProperty(IPropertyCollectionFactory factory) {
    // Keys are the hash codes of the property names (3355 = "id", 3575610 = "type").
    IPropertyCollection root = androidx.recyclerview.widget.q.a(factory, 122090044, "center", 587430648,
        "center");
    root.put(881039699, "1");
    root.put(292087426, "#EE4D2D");
    root.put(3575610, "dre-template");
    root.put(695731883, "row");
    root.put(529642498, "hidden");
    root.put(3355, "c0dbccd3");
    root.putExpr(1671764162, InstallmentLabelTemplate::getDisplay);
    root.putExpr(-887955139, InstallmentLabelTemplate::getMarginRight);
    //        height:getRowHeight(self)
    root.putExpr(-1221029593, InstallmentLabelTemplate::getRowHeight);
    // Hairline width is read as "label" / "hairlineWidth" with no "data" step, so it goes through
    // the two-name helper.
    root.putExpr(310371557, InstallmentLabelTemplate::getHairlineWidth);
    {
      // This view has no getChildren().add call of its own. The helper call that follows receives
      // view's height getter together with root and view.
      IPropertyCollection view = androidx.recyclerview.widget.q.a(factory, 605322756, "#EE4D2D", 3575610, "view");
      view.put(-1502084711, "1");
      view.put(-1454606755, "1");
      view.put(-396426912, "4");
      view.put(-1089145580, "flex-start");
      view.put(143541095, "1");
      view.put(3355, "84856f1e");
      view.put(122090044, "center");
      view.put(679766083, "4");
      //            height:getContainerHeight(self)
      androidx.appcompat.d.e(view, -1221029593, InstallmentLabelTemplate::getContainerHeight, root, view);
      {
        // The caption text takes its font size and weight from "captionStyle". Its white color is
        // fixed.
        IPropertyCollection text = androidx.recyclerview.widget.q.a(factory, 94842723, "#FFFFFF", 3575610, "text");
        text.put(3355, "53536682");
        text.putExpr(-1586082113, InstallmentLabelTemplate::getCaptionFontSize);
        text.putExpr(598800822, InstallmentLabelTemplate::getCaptionFontWeight);
        text.putExpr(111972721, InstallmentLabelTemplate::getCaptionText);
        view.getChildren().add(text);
      }
    }
    {
      // center gets its height from getLabelHeight. That reads the same "label" / "data" /
      // "height" field as getRowHeight and getContainerHeight, so all three heights match for any
      // RT.
      IPropertyCollection center = androidx.recyclerview.widget.q.a(factory, 3355, "7e609a7e", 587430648, "center");
      center.put(679766083, "2");
      center.put(605322756, "#FFFFFF");
      center.put(122090044, "center");
      center.put(-396426912, "2");
      center.put(-1454606755, "1");
      center.put(3575610, "view");
      center.putExpr(-1221029593, InstallmentLabelTemplate::getLabelHeight);
      root.getChildren().add(center);
      {
        // The tenure text takes its font size and weight from "tenureStyle" and its text from
        // "data" / "tenure".
        IPropertyCollection text = androidx.recyclerview.widget.q.a(factory, 3355, "a689ad04", 3575610, "text");
        text.put(94842723, "#EE4D2D");
        text.putExpr(-1586082113, InstallmentLabelTemplate::getTenureFontSize);
        text.putExpr(111972721, InstallmentLabelTemplate::getTenure);
        text.putExpr(598800822, InstallmentLabelTemplate::getTenureFontWeight);
        center.getChildren().add(text);
      }
    }
    return root;
  }

  /**
   * Font getters pass four names ("label", "data", the style object and the field) to one helper.
   * Single-field getters such as getRowHeight pass three names to another.
   */
  public static Object getCaptionFontSize(com.alibaba.fastjson.JSONObject RT) {
    return androidx.appcompat.widget.h.c(RT, "label", "data", "captionStyle", "fontSize");
  }

  public static Object getRowHeight(com.alibaba.fastjson.JSONObject RT) {
    return android.support.v4.media.session.b.g(RT, "label", "data", "height");
  }

  public static Object getTenure(com.alibaba.fastjson.JSONObject RT) {
    return android.support.v4.media.session.b.g(RT, "label", "data", "tenure");
  }

  public static Object getCaptionText(com.alibaba.fastjson.JSONObject RT) {
    return android.support.v4.media.session.b.g(RT, "label", "data", "captionText");
  }

  public static Object getTenureFontSize(com.alibaba.fastjson.JSONObject RT) {
    return androidx.appcompat.widget.h.c(RT, "label", "data", "tenureStyle", "fontSize");
  }

  public static Object getTenureFontWeight(com.alibaba.fastjson.JSONObject RT) {
    return androidx.appcompat.widget.h.c(RT, "label", "data", "tenureStyle", "fontWeight");
  }

  public static Object getLabelHeight(com.alibaba.fastjson.JSONObject RT) {
    return android.support.v4.media.session.b.g(RT, "label", "data", "height");
  }

  public static Object getCaptionFontWeight(com.alibaba.fastjson.JSONObject RT) {
    return androidx.appcompat.widget.h.c(RT, "label", "data", "captionStyle", "fontWeight");
  }

  public static Object getMarginRight(com.alibaba.fastjson.JSONObject RT) {
    return android.support.v4.media.session.b.g(RT, "label", "data", "marginRight");
  }

  public static Object getHairlineWidth(com.alibaba.fastjson.JSONObject RT) {
    return android.support.v4.media.b.a(RT, "label", "hairlineWidth");
  }

  /**
   * For example, when the "label" / "type" check against "SPLInstallmentLabel" returns true, the
   * root gets "flex"; otherwise it gets "none".
   */
  public static Object getDisplay(com.alibaba.fastjson.JSONObject RT) {
    return androidx.appcompat.e.h(RT, "label", "type", "SPLInstallmentLabel") ? "flex" : "none";
  }

  public static Object getContainerHeight(com.alibaba.fastjson.JSONObject RT) {
    return android.support.v4.media.session.b.g(RT, "label", "data", "height");
  }
}
