/*
 * Builds a scrolling list node. The root "dre-template" is tagged "scroll", and its items and key
 * are getters on RT. It holds one nested "dre-template" tagged "custom". getItems and getKey each
 * pass RT and a single name, "items" or "__key", to the same helper.
 */
package com.dalveren.leego.render.common.aot.tpl;

import com.dalveren.leego.render.common.IPropertyCollection;
import com.dalveren.leego.render.common.IPropertyCollectionFactory;

public final class ScrollListTemplate {
  public static IPropertyCollection getProperty(IPropertyCollectionFactory factory) {
    // Keys are the hash codes of the property names (3355 = "id", 3575610 = "type").
    IPropertyCollection root = androidx.recyclerview.widget.q.a(factory, -1221029593, "100%", -331317367,
        "1");
    root.put(3355, "cbdf6854");
    root.put(3575610, "dre-template");
    root.put(-2125735257, "scroll");
    root.putExpr(111972721, ScrollListTemplate::getItems);
    root.putExpr(1157010693, ScrollListTemplate::getKey);
    {
      IPropertyCollection dreTemplate = androidx.recyclerview.widget.q.a(factory, 3575610, "dre-template", 3355,
          "03af291a");
      // The nested node has no getChildren().add call of its own. This helper call receives it
      // with its "custom" entry and root.
      androidx.appcompat.view.menu.s.e(dreTemplate, -2125735257, "custom", root, dreTemplate);
    }
    return root;
  }

  /**
   * getKey reads "__key" and getItems reads "items". The two differ only in that name.
   */
  public static Object getKey(com.alibaba.fastjson.JSONObject RT) {
    return androidx.room.x.b(RT, "__key");
  }

  public static Object getItems(com.alibaba.fastjson.JSONObject RT) {
    return androidx.room.x.b(RT, "items");
  }
}
