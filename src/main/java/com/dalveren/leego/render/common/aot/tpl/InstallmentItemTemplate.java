/*
 * Builds the tree for an installment label laid out as a row. The root "dre-template" has two
 * "view" children, each holding one "text" child: the first shows the caption and the second,
 * center, shows the tenure. Colors, padding and alignment are fixed strings, and every value that
 * varies is a getter reference taking RT. Each getter passes RT with "item1", "itemLabelsProps"
 * and "renderComponents" to the same path helper, then reads one field with 2. That field is
 * either a "data" field, a field of a style object under "data", or "hairlineWidth" or "type".
 * getDisplay compares "type" with "SPLInstallmentLabel" and yields "flex" or "none".
 */
package com.dalveren.leego.render.common.aot.tpl;

import com.dalveren.leego.render.common.IPropertyCollection;
import com.dalveren.leego.render.common.IPropertyCollectionFactory;

public final class InstallmentItemTemplate {
  public static IPropertyCollection getProperty(IPropertyCollectionFactory factory) {
    // Keys are the hash codes of the property names (3355 = "id", 3575610 = "type").
    IPropertyCollection root = androidx.recyclerview.widget.q.a(factory, 122090044, "center", 529642498,
        "hidden");
    root.put(587430648, "center");
    root.put(3355, "c9abbd10");
    root.put(881039699, "1");
    root.put(292087426, "#EE4D2D");
    root.put(695731883, "row");
    root.put(3575610, "dre-template");
    // Four root entries are computed for each data object. The root height comes from
    // getLabelHeight, which reads the same "data" / "height" field as the first view's
    // getContainerHeight.
    root.putExpr(310371557, InstallmentItemTemplate::getHairlineWidth);
    root.putExpr(1671764162, InstallmentItemTemplate::getDisplay);
    root.putExpr(-1221029593, InstallmentItemTemplate::getLabelHeight);
    root.putExpr(-887955139, InstallmentItemTemplate::getMarginRight);
    {
      // The order of the getChildren().add calls sets sibling order, so this view comes before
      // center in root's children.
      IPropertyCollection view = androidx.recyclerview.widget.q.a(factory, 3355, "de783928", -1454606755, "1");
      view.put(-1502084711, "1");
      view.put(3575610, "view");
      view.put(-1089145580, "flex-start");
      view.put(605322756, "#EE4D2D");
      view.put(-396426912, "4");
      view.put(143541095, "1");
      view.put(679766083, "4");
      view.put(122090044, "center");
      //            height:getContainerHeight(self)
      view.putExpr(-1221029593, InstallmentItemTemplate::getContainerHeight);
      root.getChildren().add(view);
      {
        IPropertyCollection text = androidx.recyclerview.widget.q.a(factory, 3355, "84632909", 3575610, "text");
        text.put(94842723, "#FFFFFF");
        // Caption weight and size go one level deeper, into "captionStyle" under "data", through a
        // different helper. The caption text itself is a direct "data" field.
        text.putExpr(598800822, InstallmentItemTemplate::getCaptionFontWeight);
        text.putExpr(111972721, InstallmentItemTemplate::getCaptionText);
        text.putExpr(-1586082113, InstallmentItemTemplate::getCaptionFontSize);
        view.getChildren().add(text);
      }
    }
    {
      // center follows view in root's children. Its own height getter, getHeight, reads the same
      // "height" field as the root and the first view.
      IPropertyCollection center = androidx.recyclerview.widget.q.a(factory, 122090044, "center", -1454606755,
          "1");
      center.put(3575610, "view");
      center.put(587430648, "center");
      center.put(679766083, "2");
      center.put(3355, "4737baee");
      center.put(-396426912, "2");
      center.put(605322756, "#FFFFFF");
      center.putExpr(-1221029593, InstallmentItemTemplate::getHeight);
      root.getChildren().add(center);
      {
        // The tenure text reads its weight and size from "tenureStyle", as the caption text reads
        // from "captionStyle".
        IPropertyCollection text = androidx.recyclerview.widget.q.a(factory, 94842723, "#EE4D2D", 3355,
            "50a37a88");
        text.put(3575610, "text");
        text.putExpr(598800822, InstallmentItemTemplate::getTenureFontWeight);
        text.putExpr(111972721, InstallmentItemTemplate::getTenure);
        text.putExpr(-1586082113, InstallmentItemTemplate::getTenureFontSize);
        center.getChildren().add(text);
      }
    }
    return root;
  }

  public static Object getCaptionFontWeight(com.alibaba.fastjson.JSONObject RT) {
    return androidx.appcompat.view.g.c(2,
        androidx.appcompat.view.menu.d.b(RT, "item1", "itemLabelsProps", "renderComponents"), "data",
        "captionStyle", "fontWeight");
  }

  public static Object getTenureFontSize(com.alibaba.fastjson.JSONObject RT) {
    return androidx.appcompat.view.g.c(2,
        androidx.appcompat.view.menu.d.b(RT, "item1", "itemLabelsProps", "renderComponents"), "data",
        "tenureStyle", "fontSize");
  }

  /**
   * getHeight, getContainerHeight and getLabelHeight are identical lookups of "data" / "height".
   * So root, view and center get the same height for a given RT, and changing that source means
   * updating all three.
   */
  public static Object getHeight(com.alibaba.fastjson.JSONObject RT) {
    return androidx.emoji.text.b.a(2,
        androidx.appcompat.view.menu.d.b(RT, "item1", "itemLabelsProps", "renderComponents"), "data", "height");
  }

  public static Object getCaptionFontSize(com.alibaba.fastjson.JSONObject RT) {
    return androidx.appcompat.view.g.c(2,
        androidx.appcompat.view.menu.d.b(RT, "item1", "itemLabelsProps", "renderComponents"), "data",
        "captionStyle", "fontSize");
  }

  public static Object getTenure(com.alibaba.fastjson.JSONObject RT) {
    return androidx.emoji.text.b.a(2,
        androidx.appcompat.view.menu.d.b(RT, "item1", "itemLabelsProps", "renderComponents"), "data", "tenure");
  }

  public static Object getCaptionText(com.alibaba.fastjson.JSONObject RT) {
    return androidx.emoji.text.b.a(2,
        androidx.appcompat.view.menu.d.b(RT, "item1", "itemLabelsProps", "renderComponents"), "data",
        "captionText");
  }

  /**
   * "hairlineWidth" is passed as a single name with no "data" step, unlike most getters here. This
   * is why it goes through a helper that takes one field name.
   */
  public static Object getHairlineWidth(com.alibaba.fastjson.JSONObject RT) {
    return androidx.concurrent.futures.a.c(2,
        androidx.appcompat.view.menu.d.b(RT, "item1", "itemLabelsProps", "renderComponents"), "hairlineWidth");
  }

  /**
   * For example, if the "type" / "SPLInstallmentLabel" check on the path result returns true, the
   * root gets "flex". Any other result gives "none".
   */
  public static Object getDisplay(com.alibaba.fastjson.JSONObject RT) {
    return androidx.appcompat.view.f.h(2,
        androidx.appcompat.view.menu.d.b(RT, "item1", "itemLabelsProps", "renderComponents"), "type",
        "SPLInstallmentLabel") ? "flex" : "none";
  }

  public static Object getContainerHeight(com.alibaba.fastjson.JSONObject RT) {
    return androidx.emoji.text.b.a(2,
        androidx.appcompat.view.menu.d.b(RT, "item1", "itemLabelsProps", "renderComponents"), "data", "height");
  }

  public static Object getTenureFontWeight(com.alibaba.fastjson.JSONObject RT) {
    return androidx.appcompat.view.g.c(2,
        androidx.appcompat.view.menu.d.b(RT, "item1", "itemLabelsProps", "renderComponents"), "data",
        "tenureStyle", "fontWeight");
  }

  /**
   * marginRight is the only spacing value read from data. The root's other layout entries are
   * fixed strings.
   */
  public static Object getMarginRight(com.alibaba.fastjson.JSONObject RT) {
    return androidx.emoji.text.b.a(2,
        androidx.appcompat.view.menu.d.b(RT, "item1", "itemLabelsProps", "renderComponents"), "data",
        "marginRight");
  }

  public static Object getLabelHeight(com.alibaba.fastjson.JSONObject RT) {
    return androidx.emoji.text.b.a(2,
        androidx.appcompat.view.menu.d.b(RT, "item1", "itemLabelsProps", "renderComponents"), "data", "height");
  }
}
