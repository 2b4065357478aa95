/*
 * Builds a column-laid root holding two things. The first is a row with a logo image, a
 * single-line name text and a fixed-size icon. The second is a view wrapping a cover image. The
 * image sources, the name and both heights are bound to the getters below, and everything else is
 * literal. The root's 114595 and 946376719 entries are stored as plain "${${...}}" strings, and
 * nothing in this code expands them. Each getter passes the JSONObject to b.a with the two keys
 * "data" and one field name, and returns the result unchanged.
 */
package com.dalveren.leego.render.common.aot.tpl;

import com.dalveren.leego.render.common.IPropertyCollection;
import com.dalveren.leego.render.common.IPropertyCollectionFactory;

public final class AOT_b5696fbc {
  // Property keys are the hash codes of the property names (e.g. 3355 is "id", 3575610 is "type").
  public static IPropertyCollection getProperty(IPropertyCollectionFactory  factory) {
    IPropertyCollection collection = androidx.recyclerview.widget.q.a(factory, 113126854, "100%", 695731883, "column");
    collection.put(3575610, "dre-template");
    collection.put(114595, "${${data.clickEventKey}}");
    collection.put(946376719, "${${data.impression}}");
    collection.put(605322756, "#ffffff");
    collection.put(3355, "b5696fbc");
    IPropertyCollection collection1 = androidx.recyclerview.widget.q.a(factory, -1802976921, "1", -1221029593, "48");
    collection1.put(-396426912, "8");
    collection1.put(-1454606755, "1");
    collection1.put(3355, "59c1500a");
    collection1.put(679766083, "8");
    collection1.put(587430648, "center");
    collection1.put(695731883, "row");
    collection1.put(3575610, "view");
    // collection1 is passed to s.e along with the root. Its three children, the logo, name and
    // icon, are added explicitly below in that order.
    androidx.appcompat.view.menu.s.e(collection1, -62830230, "0", collection, collection1);
    IPropertyCollection collection2 = androidx.recyclerview.widget.q.a(factory, 3575610, "image", 881039699, "14");
    collection2.put(292087426, "#00000016");
    collection2.put(113126854, "28");
    collection2.put(-1221029593, "28");
    collection2.put(3355, "564281f4");
    collection2.put(310371557, "0.5");
    // The logo has a fixed 28 by 28 size, and only its 111972721 entry comes from data, through
    // getLogo.
    collection2.putExpr(111972721, AOT_b5696fbc::getLogo);
    collection1.getChildren().add(collection2);
    IPropertyCollection collection3 = androidx.recyclerview.widget.q.a(factory, -62830230, "0", -1586082113, "14");
    collection3.put(941004998, "14");
    collection3.put(-887955139, "14");
    collection3.put(94842723, "#000000DD");
    collection3.put(3355, "713a3da0");
    collection3.put(-1802976921, "1");
    collection3.put(3575610, "text");
    collection3.put(-1454606755, "1");
    collection3.put(102977279, "1");
    collection3.putExpr(111972721, AOT_b5696fbc::getName);
    collection1.getChildren().add(collection3);
    IPropertyCollection collection4 = androidx.recyclerview.widget.q.a(factory, -1221029593, "12", 113126854, "12");
    collection4.put(3575610, "image");
    collection4.put(3355, "c2bdaafa");
    collection4.put(3357091, "contain");
    // The icon's size stays at 12 by 12 whatever the data holds. Only its source comes from
    // "rightArrowIcon".
    collection4.putExpr(111972721, AOT_b5696fbc::getRightArrowIcon);
    collection1.getChildren().add(collection4);
    IPropertyCollection collection5 = androidx.recyclerview.widget.q.a(factory, 3575610, "view", 3355, "410834d2");
    // The wrapper and the cover image under it take their height from "imageH", through
    // getImageHeight and getImageHeightAlt. Because the two pass identical arguments, they get the
    // same value for the same data.
    collection5.putExpr(-1221029593, AOT_b5696fbc::getImageHeight);
    collection.getChildren().add(collection5);
    IPropertyCollection collection6 = androidx.recyclerview.widget.q.a(factory, 3355, "288c9d85", 3357091, "cover");
    collection6.put(3575610, "image");
    collection6.putExpr(-1221029593, AOT_b5696fbc::getImageHeightAlt);
    collection6.putExpr(111972721, AOT_b5696fbc::getImage);
    collection5.getChildren().add(collection6);
    return collection;
  }

  public static Object getName(com.alibaba.fastjson.JSONObject  data) {
    // Unlike the other templates, there is no "item" or "overlay" level here; each call passes
    // only "data" and the field name.
    return android.support.v4.media.b.a(data, "data", "name");
  }

  public static Object getImageHeight(com.alibaba.fastjson.JSONObject  data) {
    return android.support.v4.media.b.a(data, "data", "imageH");
  }

  public static Object getLogo(com.alibaba.fastjson.JSONObject  data) {
    return android.support.v4.media.b.a(data, "data", "logo");
  }

  public static Object getImage(com.alibaba.fastjson.JSONObject  data) {
    return android.support.v4.media.b.a(data, "data", "image");
  }

  public static Object getRightArrowIcon(com.alibaba.fastjson.JSONObject  data) {
    return android.support.v4.media.b.a(data, "data", "rightArrowIcon");
  }

  /**
   * Passes the same arguments as getImageHeight, so for the same data the cover image and its
   * wrapper get the same height.
   */
  public static Object getImageHeightAlt(com.alibaba.fastjson.JSONObject  data) {
    return android.support.v4.media.b.a(data, "data", "imageH");
  }
}
