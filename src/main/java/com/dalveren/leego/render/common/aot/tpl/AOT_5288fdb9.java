/*
 * Builds a root whose visibility expression is imageFlagVisibility and one image child with fixed
 * values "5" and "4" plus expressions for source, height and width. Each expression first resolves
 * the path item0, imageProps, itemFlags, components with ValuePathResolver, then passes that
 * result, the number 2 and further strings to a helper.
 */
package com.dalveren.leego.render.common.aot.tpl;

import com.dalveren.leego.render.common.IPropertyCollection;
import com.dalveren.leego.render.common.IPropertyCollectionFactory;

public final class AOT_5288fdb9 {
  // Builds the property tree of this template.
  public static IPropertyCollection getProperty(IPropertyCollectionFactory factory) {
    IPropertyCollection pc = androidx.recyclerview.widget.q.a(factory, 3355, "5288fdb9", 3575610,
        "dre-template");
    pc.putExpr(1671764162, AOT_5288fdb9::imageFlagVisibility);
    IPropertyCollection pc1 = androidx.recyclerview.widget.q.a(factory, 2086035242, "5", 1970025654, "4");
    pc1.put(3575610, "image");
    pc1.put(3355, "8903f3a0");
    pc1.putExpr(111972721, AOT_5288fdb9::imageSource);
    pc1.putExpr(-1221029593, AOT_5288fdb9::imageHeight);
    pc1.putExpr(113126854, AOT_5288fdb9::imageWidth);
    pc.getChildren().add(pc1);
    return pc;
  }

  /**
   * Returns "flex" only if the call given the resolved components, 2, "type" and "ImageFlag"
   * returns true, else "none".
   */
  public static Object imageFlagVisibility(com.alibaba.fastjson.JSONObject dataSource) {
    return androidx.appcompat.view.f.h(2, ValuePathResolver.resolve(dataSource, "item0", "imageProps", "itemFlags", "components"), "type",
        "ImageFlag") ? "flex" : "none";
  }
  /**
   * The three data getters differ only in their last string ("height", "width", "source"), so a
   * change to the shared components path must be repeated in each.
   */
  public static Object imageHeight(com.alibaba.fastjson.JSONObject dataSource) {
    return androidx.emoji.text.b.a(2, ValuePathResolver.resolve(dataSource, "item0", "imageProps", "itemFlags", "components"), "data", "height");
  }
  public static Object imageWidth(com.alibaba.fastjson.JSONObject dataSource) {
    return androidx.emoji.text.b.a(2, ValuePathResolver.resolve(dataSource, "item0", "imageProps", "itemFlags", "components"), "data", "width");
  }
  public static Object imageSource(com.alibaba.fastjson.JSONObject dataSource) {
    return androidx.emoji.text.b.a(2, ValuePathResolver.resolve(dataSource, "item0", "imageProps", "itemFlags", "components"), "data", "source");
  }

}
