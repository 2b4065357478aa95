/*
 * Builds template 6d5cbaff: a horizontal root whose four children are "custom" entries for the
 * image, text, image+text and separator types. The JSON config on the root maps each type name to
 * a child's template name. The list data and a key are attached as resolvers and evaluated later
 * against a JSONObject. The getters return the same values for direct use.
 */
package com.dalveren.leego.render.common.aot.tpl;

import com.dalveren.leego.render.common.IPropertyCollection;
import com.dalveren.leego.render.common.IPropertyCollectionFactory;

public final class AOT_6d5cbaff {
  public static IPropertyCollection getProperty(IPropertyCollectionFactory factory) {
    IPropertyCollection _root = androidx.recyclerview.widget.q.a(factory, -1802976921, "1", -331317367, "4");
    IPropertyCollection _child0;
    IPropertyCollection _child1;
    IPropertyCollection _child2;
    IPropertyCollection _child3;
    _root.put(-1384080052, "true");
    _root.put(-2125735257, "flex");
    _root.put(-1454606755, "0");
    _root.put(3355, "6d5cbaff");
    _root.put(-62830230, "0");
    _root.put(3575610, "dre-template");
    _root.put(-962590849, "horizontal");
    // Maps "image" to 5721ab7f, "text" to d84f7d9c, "image+text" to 3d5bee4f and "separator" to
    // 3a93b7df. Each name matches the 3355 value passed for one child below, so adding a type
    // needs both an entry and a child.
    _root.put(2107648436, "{\"path\":\"$type\",\"config\":{\"image\":\"\'5721ab7f\'\",\"text\":\"\'d84f7d9c\'\",\"image+text\":\"\'3d5bee4f\'\",\"separator\":\"\'3a93b7df\'\"}}");
    _root.putExpr(111972721, AOT_6d5cbaff::resolveComponents);
    _root.putExpr(1157010693, AOT_6d5cbaff::resolveKey);
    // All four children carry the same three pairs, split differently between the q.a and s.e
    // calls. Only the template name differs between them.
    _child0 = androidx.recyclerview.widget.q.a(factory, -2125735257, "custom", 3355, "5721ab7f");
    androidx.appcompat.view.menu.s.e(_child0, 3575610, "dre-template", _root, _child0);
    _child1 = androidx.recyclerview.widget.q.a(factory, 3575610, "dre-template", 3355, "d84f7d9c");
    androidx.appcompat.view.menu.s.e(_child1, -2125735257, "custom", _root, _child1);
    _child2 = androidx.recyclerview.widget.q.a(factory, 3355, "3d5bee4f", 3575610, "dre-template");
    androidx.appcompat.view.menu.s.e(_child2, -2125735257, "custom", _root, _child2);
    _child3 = androidx.recyclerview.widget.q.a(factory, 3355, "3a93b7df", 3575610, "dre-template");
    androidx.appcompat.view.menu.s.e(_child3, -2125735257, "custom", _root, _child3);
    return _root;
  }

  private static Object resolveComponents(com.alibaba.fastjson.JSONObject data) {
    // Path segments are passed exactly as written. Changing any of them changes which list feeds
    // the children.
    return android.support.v4.media.session.b.g(data, "undefined", "itemDynamicRatingSoldCountProps", "components");
  }

  /**
   * Reads the same top-level "__key" entry as template 66edcf72.
   */
  private static Object resolveKey(com.alibaba.fastjson.JSONObject data) {
    return androidx.room.x.b(data, "__key");
  }

  public static Object getKey(com.alibaba.fastjson.JSONObject data) {
    return resolveKey(data);
  }

  public static Object getComponents(com.alibaba.fastjson.JSONObject data) {
    return resolveComponents(data);
  }
}
