/*
 * Builds a two-level tree: a root whose 3355 entry is "b4cbdeb2", with one "custom" dre-template
 * child. Through identity, that child's 111972721 entry receives the whole JSONObject it is given.
 */
package com.dalveren.leego.render.common.aot.tpl;

import com.dalveren.leego.render.common.IPropertyCollection;
import com.dalveren.leego.render.common.IPropertyCollectionFactory;

public final class AOT_b4cbdeb2 {
  // Property keys are the hash codes of the property names (e.g. 3355 is "id", 3575610 is "type").
  public static IPropertyCollection getProperty(IPropertyCollectionFactory  factory) {
    IPropertyCollection collection = androidx.recyclerview.widget.q.a(factory, 3355, "b4cbdeb2", 3575610, "dre-template");
    IPropertyCollection collection1 = androidx.recyclerview.widget.q.a(factory, 3575610, "dre-template", -2125735257, "custom");
    collection1.put(3355, "970d64a8");
    collection1.putExpr(111972721, AOT_b4cbdeb2::identity);
    collection.getChildren().add(collection1);
    return collection;
  }

  /**
   * Returns its argument unchanged, so the child gets the same object rather than a sub-object
   * picked out of it.
   */
  public static Object identity(com.alibaba.fastjson.JSONObject  data) {
    return data;
  }
}
