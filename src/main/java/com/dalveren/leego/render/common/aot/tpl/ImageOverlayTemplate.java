/*
 * Builds the tree for an image laid over an item. The outer "dre-template" node has fixed entries
 * and a computed display. Its one "image" child takes its width, source and max width from RT.
 * Every getter passes the same path to ExpPath.get: "item1", "imageProps", "itemOverlay",
 * "components". The result goes, with 4, to a helper given "data" and one field name. getDisplay
 * instead tests "type" against "ImageOverlay" and returns "flex" or "none".
 */
package com.dalveren.leego.render.common.aot.tpl;

import com.dalveren.leego.render.common.IPropertyCollection;
import com.dalveren.leego.render.common.IPropertyCollectionFactory;

public final class ImageOverlayTemplate {
  public static IPropertyCollection getProperty(IPropertyCollectionFactory factory) {
    // Keys are the hash codes of the property names (3355 = "id", 3575610 = "type").
    IPropertyCollection dreTemplate = androidx.recyclerview.widget.q.a(factory, 3317767, "3", 3575610,
        "dre-template");
    dreTemplate.put(3355, "cbd97642");
    dreTemplate.put(108511772, "0");
    dreTemplate.put(-1383228885, "0");
    dreTemplate.put(747804969, "absolute");
    dreTemplate.put(115029, "0");
    // Display is the only computed entry on the outer node. All its other entries are fixed
    // strings.
    dreTemplate.putExpr(1671764162, ImageOverlayTemplate::getDisplay);
    {
      IPropertyCollection image = androidx.recyclerview.widget.q.a(factory, 3355, "be362fe1", 3575610, "image");
      // getImageWidth and getWidth do the same lookup of "width", so these two keys get equal
      // values for any RT. If the width source changes, both getters must change together.
      image.putExpr(113126854, ImageOverlayTemplate::getImageWidth);
      image.putExpr(111972721, ImageOverlayTemplate::getSource);
      image.putExpr(-1221029593, ImageOverlayTemplate::getWidth);
      image.putExpr(-1662432227, ImageOverlayTemplate::getMaxWidth);
      dreTemplate.getChildren().add(image);
    }
    return dreTemplate;
  }

  public static Object getSource(com.alibaba.fastjson.JSONObject RT) {
    return androidx.emoji.text.b.a(4, ExpPath.get(RT, "item1", "imageProps", "itemOverlay", "components"), "data",
        "source");
  }

  public static Object getMaxWidth(com.alibaba.fastjson.JSONObject RT) {
    return androidx.emoji.text.b.a(4, ExpPath.get(RT, "item1", "imageProps", "itemOverlay", "components"), "data",
        "maxWidth");
  }

  /**
   * The ternary maps the helper's boolean to a string. For example, a true result for the "type" /
   * "ImageOverlay" check gives "flex", and any false result gives "none".
   */
  public static Object getDisplay(com.alibaba.fastjson.JSONObject RT) {
    return androidx.appcompat.view.f.h(4, ExpPath.get(RT, "item1", "imageProps", "itemOverlay", "components"),
        "type", "ImageOverlay") ? "flex" : "none";
  }

  public static Object getWidth(com.alibaba.fastjson.JSONObject RT) {
    return androidx.emoji.text.b.a(4, ExpPath.get(RT, "item1", "imageProps", "itemOverlay", "components"), "data",
        "width");
  }

  public static Object getImageWidth(com.alibaba.fastjson.JSONObject RT) {
    return androidx.emoji.text.b.a(4, ExpPath.get(RT, "item1", "imageProps", "itemOverlay", "components"), "data",
        "width");
  }
}
