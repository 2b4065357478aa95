/*
 * Builds a fixed property tree for an icon above a line of text. The root has type "dre-template"
 * and two children: an "image" node, then a "text" node. Fixed values are plain strings. The icon,
 * its default source and the text are method references to the getters below. Each getter takes
 * the data object RT and passes it, with "data" and one field name, to the same helper. Because
 * they are references, they are not called while the tree is built.
 */
package com.dalveren.leego.render.common.aot.tpl;

import com.dalveren.leego.render.common.IPropertyCollection;
import com.dalveren.leego.render.common.IPropertyCollectionFactory;

public final class IconTextTemplate {
  public static IPropertyCollection getProperty(IPropertyCollectionFactory factory) {
    // Keys are the hash codes of the property names (3355 = "id", 3575610 = "type").
    IPropertyCollection root = androidx.recyclerview.widget.q.a(factory, -1454606755, "1", -567450431,
        "0.5");
    root.put(3575610, "dre-template");
    // The value is kept as the literal text "${${data.clickEventKey}}". Nothing in this method
    // resolves it, so any expansion is left to the code that reads the tree.
    root.put(114595, "${${data.clickEventKey}}");
    root.put(-1802976921, "1");
    root.put(587430648, "center");
    root.put(695731883, "column");
    root.put(-585734562, "#00000016");
    root.put(122090044, "center");
    root.put(3355, "cbc743fa");
    root.put(-62830230, "0");
    //        height:100
    root.put(-1221029593, "100");
    {
      //            width:40,height:40
      IPropertyCollection image = androidx.recyclerview.widget.q.a(factory, 3575610, "image", -1221029593, "40");
      image.put(3355, "23625ead");
      image.put(3357091, "contain");
      image.put(113126854, "40");
      // The default source and the icon are stored under separate keys, each with its own getter.
      // Each can therefore get its own value for a given RT.
      image.putExpr(598246771, IconTextTemplate::getIconDefaultSource);
      image.putExpr(111972721, IconTextTemplate::getIcon);
      // Children are appended in call order, so the image comes before the text in the root's
      // children.
      root.getChildren().add(image);
    }
    {
      IPropertyCollection text = androidx.recyclerview.widget.q.a(factory, 102977279, "1", -887955139, "4");
      text.put(3575610, "text");
      text.put(94842723, "#000000DE");
      text.put(3355, "3580ba3e");
      text.put(1970025654, "6");
      text.put(941004998, "4");
      text.put(-1586082113, "12");
      text.putExpr(111972721, IconTextTemplate::getText);
      root.getChildren().add(text);
    }
    return root;
  }

  /**
   * Only the last name passed differs among the three getters here: "iconDefaultSource", "text" or
   * "icon". "data" stays the same in all of them.
   */
  public static Object getIconDefaultSource(com.alibaba.fastjson.JSONObject RT) {
    return android.support.v4.media.b.a(RT, "data", "iconDefaultSource");
  }

  public static Object getText(com.alibaba.fastjson.JSONObject RT) {
    return android.support.v4.media.b.a(RT, "data", "text");
  }

  public static Object getIcon(com.alibaba.fastjson.JSONObject RT) {
    return android.support.v4.media.b.a(RT, "data", "icon");
  }
}
