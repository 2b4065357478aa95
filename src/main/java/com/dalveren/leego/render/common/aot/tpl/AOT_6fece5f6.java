/*
 * Builds template 6fece5f6: a root positioned "absolute" with fixed sizes and "start" and "center"
 * alignment, and one image child. The image child stores the value 11.7 under two keys. Only the
 * image source depends on data: it is read from data.crossIcon through a resolver, which
 * getCrossIcon also exposes.
 */
package com.dalveren.leego.render.common.aot.tpl;

import com.dalveren.leego.render.common.IPropertyCollection;
import com.dalveren.leego.render.common.IPropertyCollectionFactory;

public final class AOT_6fece5f6 {
  public static IPropertyCollection getProperty(IPropertyCollectionFactory factory) {
    // The "@{'true'}" value is stored as a fixed string through q.a, not registered with putExpr
    // like the resolvers.
    IPropertyCollection _root = androidx.recyclerview.widget.q.a(factory, 108511772, "0", 114595, "@{\'true\'}");
    IPropertyCollection _child0;
    _root.put(3575610, "dre-template");
    _root.put(122090044, "start");
    _root.put(747804969, "absolute");
    _root.put(-1221029593, "30");
    _root.put(113126854, "40");
    _root.put(3355, "6fece5f6");
    _root.put(115029, "0");
    _root.put(587430648, "center");
    _child0 = androidx.recyclerview.widget.q.a(factory, -1221029593, "11.7", 3355, "4f8d1cf9");
    _child0.put(3575610, "image");
    _child0.put(113126854, "11.7");
    _child0.putExpr(111972721, AOT_6fece5f6::resolveCrossIcon);
    _root.getChildren().add(_child0);
    return _root;
  }

  private static Object resolveCrossIcon(com.alibaba.fastjson.JSONObject data) {
    // A two-segment path, read with the helper this package uses for two-segment lookups.
    return android.support.v4.media.b.a(data, "data", "crossIcon");
  }

  public static Object getCrossIcon(com.alibaba.fastjson.JSONObject data) {
    return resolveCrossIcon(data);
  }
}
