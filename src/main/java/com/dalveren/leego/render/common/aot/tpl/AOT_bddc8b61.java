/*
 * Builds a root property collection with one child and binds three root properties to top-level
 * fields of the JSON data object, unlike the templates that read under a data key. Literal values
 * are set with put, and the getters are registered with putExpr as method references.
 */
package com.dalveren.leego.render.common.aot.tpl;

import com.alibaba.fastjson.JSONObject;
import com.dalveren.leego.render.common.IPropertyCollection;
import com.dalveren.leego.render.common.IPropertyCollectionFactory;

public final class AOT_bddc8b61 {
  public static IPropertyCollection getProperty(IPropertyCollectionFactory factory) {
    IPropertyCollection _head = androidx.recyclerview.widget.q.a(factory, 974989221, "0.5", 956705090,
        "#00000016");
    _head.put(3355, "bddc8b61");
    _head.put(3575610, "dre-template");
    _head.put(113126854, "100%");
    _head.put(605322756, "#ffffff");
    _head.put(-2125735257, "grid");
    _head.put(-1354837162, "4");
    _head.putExpr(1157010693, AOT_bddc8b61::getKey);
    _head.putExpr(-1221029593, AOT_bddc8b61::getStyleHeight);
    _head.putExpr(111972721, AOT_bddc8b61::getButtons);
    // The child gets "custom" under the same key where the root holds "grid".
    IPropertyCollection _0 = androidx.recyclerview.widget.q.a(factory, -2125735257, "custom", 3355,
        "cb3037d6");
    // Sets the child's type and attaches it to the head collection
    androidx.appcompat.view.menu.s.e(_0, 3575610, "dre-template", _head, _0);
    return _head;
  }

  private static Object getButtons(JSONObject data) {
    return androidx.room.x.b(data, "buttons");
  }

  private static Object getStyleHeight(JSONObject data) {
    // The height is read from the nested style object rather than from a top-level field.
    return android.support.v4.media.b.a(data, "style", "height");
  }

  private static Object getKey(JSONObject data) {
    // The key comes from the top-level __key field, beside buttons, rather than from inside a data
    // object.
    return androidx.room.x.b(data, "__key");
  }
}
