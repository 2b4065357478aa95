/*
 * Builds a root and one child from fixed string pairs, where the child's only data-driven entry
 * yields the whole JSON input unchanged; identity gives outside callers the same resolver.
 */
package com.dalveren.leego.render.common.aot.tpl;

import com.dalveren.leego.render.common.IPropertyCollection;
import com.dalveren.leego.render.common.IPropertyCollectionFactory;

/** Builds the property tree of template cebd15e0. */
public final class AOT_cebd15e0 {

  public static IPropertyCollection getProperty(IPropertyCollectionFactory pcFactory) {
    IPropertyCollection p =
        androidx.recyclerview.widget.q.a(pcFactory, 3575610, "dre-template", -62830230, "0");
    p.put(3355, "cebd15e0");
    p.put(-1802976921, "1");
    // The ${...} text is stored as a literal; nothing in this class expands it.
    p.put(946376719, "${${impression1}}");
    IPropertyCollection child1 =
        androidx.recyclerview.widget.q.a(pcFactory, 3575610, "dre-template", -2125735257, "custom");
    {
      child1.put(3355, "ee2f0d61");
      // Stores the resolver rather than calling it, so key 111972721 maps to the entire data
      // object, not to one of its fields.
      child1.putExpr(111972721, AOT_cebd15e0::resolveIdentity);
    }
    p.getChildren().add(child1);
    return p;
  }

  public static Object identity(com.alibaba.fastjson.JSONObject data) {
    return resolveIdentity(data);
  }
  private static Object resolveIdentity(com.alibaba.fastjson.JSONObject data) {
    return data;
  }
}
