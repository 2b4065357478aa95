/*
 * Builds template 6cec9909: a root whose display is computed and one image child whose source is
 * computed. Both resolvers start from item0.imageProps.itemFlags.components through
 * ValuePathResolver.resolve and pass 1 as the outer helper's first argument. The visibility check
 * and the image source therefore look at the same entry. The public getters expose both resolvers.
 */
package com.dalveren.leego.render.common.aot.tpl;

import com.dalveren.leego.render.common.IPropertyCollection;
import com.dalveren.leego.render.common.IPropertyCollectionFactory;

public final class AOT_6cec9909 {
  public static IPropertyCollection getProperty(IPropertyCollectionFactory factory) {
    IPropertyCollection _root = androidx.recyclerview.widget.q.a(factory, 3575610, "dre-template", 3355, "6cec9909");
    IPropertyCollection _child0;
    _root.putExpr(1671764162, AOT_6cec9909::resolveTopProductFlagDisplay);
    _child0 = androidx.recyclerview.widget.q.a(factory, 2086035242, "5", 3575610, "image");
    _child0.put(3355, "e86da6dc");
    _child0.put(941004998, "3");
    _child0.putExpr(111972721, AOT_6cec9909::resolveSource);
    _root.getChildren().add(_child0);
    return _root;
  }

  private static Object resolveTopProductFlagDisplay(com.alibaba.fastjson.JSONObject data) {
    // Gives "flex" when the type check against "TopProductFlag" is true and "none" otherwise.
    return (androidx.appcompat.view.f.h(1, ValuePathResolver.resolve(data, "item0", "imageProps", "itemFlags", "components"), "type", "TopProductFlag")) ? "flex" : "none";
  }

  private static Object resolveSource(com.alibaba.fastjson.JSONObject data) {
    // Uses the same path and first argument as the display check. A change to one must be made in
    // the other, or the image could come from a different entry than the one that was checked.
    return androidx.emoji.text.b.a(1, ValuePathResolver.resolve(data, "item0", "imageProps", "itemFlags", "components"), "data", "source");
  }

  public static Object getTopProductFlagDisplay(com.alibaba.fastjson.JSONObject data) {
    return resolveTopProductFlagDisplay(data);
  }

  public static Object getSource(com.alibaba.fastjson.JSONObject data) {
    return resolveSource(data);
  }
}
