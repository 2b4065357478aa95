/*
 * Builds the property tree for template 66edcf72: a horizontal root whose seven children are
 * "custom" entries, each tagged with its own template name under key 3355. A JSON string stored on
 * the root maps label type names to those same template names, so "TextLabel" pairs with child
 * "1959d2ca". The list contents come from data.itemLabelsProps.labelsToRender and a key from
 * "__key". Both are attached as resolvers and read later against a JSONObject. The public getters
 * call the same resolvers.
 */
package com.dalveren.leego.render.common.aot.tpl;

import com.dalveren.leego.render.common.IPropertyCollection;
import com.dalveren.leego.render.common.IPropertyCollectionFactory;

public final class AOT_66edcf72 {
  public static IPropertyCollection getProperty(IPropertyCollectionFactory factory) {
    IPropertyCollection _root = androidx.recyclerview.widget.q.a(factory, -962590849, "horizontal", -1384080052, "true");
    IPropertyCollection _child0;
    IPropertyCollection _child1;
    IPropertyCollection _child2;
    IPropertyCollection _child3;
    IPropertyCollection _child4;
    IPropertyCollection _child5;
    IPropertyCollection _child6;
    _root.put(3575610, "dre-template");
    _root.put(-2125735257, "flex");
    // Each quoted value in this config equals the 3355 value of one child below, wrapped in single
    // quotes. A new label type therefore needs both a config entry and a matching child, or a type
    // will name a template that no child carries.
    _root.put(2107648436, "{\"path\":\"$type\",\"config\":{\"TextLabel\":\"\'1959d2ca\'\",\"CCInstallment\":\"\'b4cbdeb2\'\",\"GroupBuyLabel\":\"\'29a9934a\'\",\"SawtoothLabel\":\"\'10c5d4b2\'\",\"SPLInstallmentLabel\":\"\'17656d7a\'\",\"ExtraCommissionIcon\":\"\'5f7a700b\'\",\"OutlineLabel\":\"\'3efa9e9e\'\"}}");
    _root.put(3355, "66edcf72");
    _root.putExpr(111972721, AOT_66edcf72::resolveLabelsToRender);
    _root.putExpr(1157010693, AOT_66edcf72::resolveKey);
    // All seven children receive the same three pairs: key 3575610 with "dre-template", key
    // -2125735257 with "custom", and key 3355 with the template name. The pairs are split
    // differently between the q.a and s.e calls, and only the template name changes from child to
    // child.
    _child0 = androidx.recyclerview.widget.q.a(factory, 3575610, "dre-template", -2125735257, "custom");
    androidx.appcompat.view.menu.s.e(_child0, 3355, "1959d2ca", _root, _child0);
    _child1 = androidx.recyclerview.widget.q.a(factory, 3355, "b4cbdeb2", -2125735257, "custom");
    androidx.appcompat.view.menu.s.e(_child1, 3575610, "dre-template", _root, _child1);
    _child2 = androidx.recyclerview.widget.q.a(factory, 3575610, "dre-template", -2125735257, "custom");
    androidx.appcompat.view.menu.s.e(_child2, 3355, "29a9934a", _root, _child2);
    _child3 = androidx.recyclerview.widget.q.a(factory, 3355, "10c5d4b2", 3575610, "dre-template");
    androidx.appcompat.view.menu.s.e(_child3, -2125735257, "custom", _root, _child3);
    _child4 = androidx.recyclerview.widget.q.a(factory, 3355, "17656d7a", -2125735257, "custom");
    androidx.appcompat.view.menu.s.e(_child4, 3575610, "dre-template", _root, _child4);
    _child5 = androidx.recyclerview.widget.q.a(factory, 3575610, "dre-template", 3355, "5f7a700b");
    androidx.appcompat.view.menu.s.e(_child5, -2125735257, "custom", _root, _child5);
    _child6 = androidx.recyclerview.widget.q.a(factory, -2125735257, "custom", 3575610, "dre-template");
    androidx.appcompat.view.menu.s.e(_child6, 3355, "3efa9e9e", _root, _child6);
    return _root;
  }

  /**
   * Reads a three-segment path with the same helper the other templates use for three-segment
   * paths.
   */
  private static Object resolveLabelsToRender(com.alibaba.fastjson.JSONObject data) {
    return android.support.v4.media.session.b.g(data, "data", "itemLabelsProps", "labelsToRender");
  }

  private static Object resolveKey(com.alibaba.fastjson.JSONObject data) {
    // Reads only the top-level "__key" entry, one segment deep, unlike the three-segment paths
    // used elsewhere.
    return androidx.room.x.b(data, "__key");
  }

  /**
   * Public getters delegate to the private resolvers and add no logic of their own.
   */
  public static Object getLabelsToRender(com.alibaba.fastjson.JSONObject data) {
    return resolveLabelsToRender(data);
  }

  public static Object getKey(com.alibaba.fastjson.JSONObject data) {
    return resolveKey(data);
  }
}
