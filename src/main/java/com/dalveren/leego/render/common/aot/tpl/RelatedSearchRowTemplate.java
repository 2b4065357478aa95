/*
 * Builds a row for related searches. The root "dre-template" takes its display and bottom border
 * width from data and holds one "view" row with two "custom" templates. Both custom children get
 * RT itself as their value under the same key, so each sees the whole data object. getDisplay has
 * ExpRT call "size" on the value found for "data" / "relatedSearchRows". It passes that result,
 * with 3, to a helper whose boolean picks "flex" or "none".
 */
package com.dalveren.leego.render.common.aot.tpl;

import com.dalveren.leego.render.common.ExpRT;
import com.dalveren.leego.render.common.IPropertyCollection;
import com.dalveren.leego.render.common.IPropertyCollectionFactory;

public final class RelatedSearchRowTemplate {
  public static IPropertyCollection getProperty(IPropertyCollectionFactory factory) {
    // Keys are the hash codes of the property names (3355 = "id", 3575610 = "type").
    IPropertyCollection root = androidx.recyclerview.widget.q.a(factory, 956705090, "#00000017",
        -1454606755, "1");
    root.put(3575610, "dre-template");
    root.put(-62830230, "0");
    root.put(695731883, "row");
    root.put(3355, "c3c1ffa6");
    root.put(-1802976921, "1");
    root.putExpr(1671764162, RelatedSearchRowTemplate::getDisplay);
    root.putExpr(974989221, RelatedSearchRowTemplate::getBorderBottomWidth);
    {
      IPropertyCollection row = androidx.recyclerview.widget.q.a(factory, -1802976921, "1", 3355, "fe39918d");
      row.put(3575610, "view");
      row.put(-62830230, "0");
      row.put(695731883, "row");
      row.put(-1454606755, "1");
      // row goes to this helper together with root and a fixed "100%" value. No separate
      // getChildren().add follows, unlike the custom children below.
      androidx.appcompat.view.menu.s.e(row, -1221029593, "100%", root, row);
      {
        IPropertyCollection custom = androidx.recyclerview.widget.q.a(factory, 3575610, "dre-template", 3355,
            "95eeaa04");
        custom.put(-2125735257, "custom");
        // The getter returns RT unchanged, so this child's value is the full data object rather
        // than a field of it.
        custom.putExpr(111972721, RelatedSearchRowTemplate::getSearchSource);
        row.getChildren().add(custom);
      }
      {
        IPropertyCollection custom = androidx.recyclerview.widget.q.a(factory, 3355, "59e08ae4", -2125735257,
            "custom");
        custom.put(3575610, "dre-template");
        // getSearchContext also returns RT, so both custom children receive the same object.
        custom.putExpr(111972721, RelatedSearchRowTemplate::getSearchContext);
        row.getChildren().add(custom);
      }
    }
    return root;
  }

  public static Object getSearchSource(com.alibaba.fastjson.JSONObject RT) {
    return RT;
  }

  public static Object getSearchContext(com.alibaba.fastjson.JSONObject RT) {
    return RT;
  }

  public static Object getDisplay(com.alibaba.fastjson.JSONObject RT) {
    return com.dieam.reactnativepushnotification.modules.b.d(3,
        ExpRT.create(RT).call("size", new Object[]{android.support.v4.media.b.a(RT, "data", "relatedSearchRows")})
            .value()) ? "flex" : "none";
  }

  /**
   * The helper first resolves "data" / "relatedSearchRows" from RT. Its result, with 2, is then
   * searched for "data" / "borderBottomWidth".
   */
  public static Object getBorderBottomWidth(com.alibaba.fastjson.JSONObject RT) {
    return androidx.emoji.text.b.a(2, androidx.appcompat.h.b(RT, "data", "relatedSearchRows"), "data",
        "borderBottomWidth");
  }
}
