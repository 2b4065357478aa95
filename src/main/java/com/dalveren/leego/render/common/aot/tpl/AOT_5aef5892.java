/*
 * Builds a row root with four view children; each view holds one nested node carrying
 * "dre-template" and "custom", and each view has its own visibility expression. The visibility
 * methods pass the data source and a path under "item1" and "itemPriceProps" to a helper and map
 * true to "flex" and false to "none". Each nested node gets, under key 111972721, a method that
 * returns the data source unchanged. The four flags are evaluated separately, so the code does not
 * keep the views mutually exclusive.
 */
package com.dalveren.leego.render.common.aot.tpl;

import com.dalveren.leego.render.common.IPropertyCollection;
import com.dalveren.leego.render.common.IPropertyCollectionFactory;

public final class AOT_5aef5892 {
  // Builds the property tree of this template.
  public static IPropertyCollection getProperty(IPropertyCollectionFactory factory) {
    IPropertyCollection pc = androidx.recyclerview.widget.q.a(factory, 122090044, "flex-start", 3575610,
        "dre-template");
    pc.put(695731883, "row");
    pc.put(587430648, "center");
    pc.put(3355, "5aef5892");
    IPropertyCollection pc1 = androidx.recyclerview.widget.q.a(factory, 3575610, "view", 3355, "84876a41");
    // pc1 is shown when "shouldHidePrice" is true, since priceHiddenVisibility returns "flex" in
    // that case and "none" otherwise.
    pc1.putExpr(1671764162, AOT_5aef5892::priceHiddenVisibility);
    pc.getChildren().add(pc1);
    IPropertyCollection pc2 = androidx.recyclerview.widget.q.a(factory, -2125735257, "custom", 3575610,
        "dre-template");
    pc2.put(3355, "5c8ef0e3");
    // The nested node receives the whole JSONObject, not a sub-object of "item1", as its
    // expression value.
    pc2.putExpr(111972721, AOT_5aef5892::identityContext);
    pc1.getChildren().add(pc2);
    IPropertyCollection pc3 = androidx.recyclerview.widget.q.a(factory, 3355, "a8c1fcbd", 3575610, "view");
    pc3.putExpr(1671764162, AOT_5aef5892::singlePriceVisibility);
    pc.getChildren().add(pc3);
    IPropertyCollection pc4 = androidx.recyclerview.widget.q.a(factory, 3355, "dad77474", -2125735257,
        "custom");
    pc4.put(3575610, "dre-template");
    pc4.putExpr(111972721, AOT_5aef5892::identityContextBackup);
    pc3.getChildren().add(pc4);
    IPropertyCollection pc5 = androidx.recyclerview.widget.q.a(factory, 3355, "1e568d0c", 3575610, "view");
    pc5.putExpr(1671764162, AOT_5aef5892::priceRangeVisibility);
    pc.getChildren().add(pc5);
    IPropertyCollection pc6 = androidx.recyclerview.widget.q.a(factory, 3355, "868547cb", 3575610,
        "dre-template");
    pc6.put(-2125735257, "custom");
    pc6.putExpr(111972721, AOT_5aef5892::identityContextAlt);
    pc5.getChildren().add(pc6);
    IPropertyCollection pc7 = androidx.recyclerview.widget.q.a(factory, 3355, "23099e1a", 3575610, "view");
    // pc7 is the last of the four views; its flag is "showDiscount", read independently of the
    // other three.
    pc7.putExpr(1671764162, AOT_5aef5892::discountVisibility);
    pc.getChildren().add(pc7);
    IPropertyCollection pc8 = androidx.recyclerview.widget.q.a(factory, 3575610, "dre-template", 3355,
        "82e6588b");
    pc8.put(-2125735257, "custom");
    pc8.putExpr(111972721, AOT_5aef5892::identityContextFallback);
    pc7.getChildren().add(pc8);
    return pc;
  }

  public static Object discountVisibility(com.alibaba.fastjson.JSONObject dataSource) {
    return androidx.appcompat.c.j(dataSource, "item1", "itemPriceProps", "showDiscount") ? "flex" : "none";
  }
  public static Object identityContext(com.alibaba.fastjson.JSONObject dataSource) {
    // Returns its argument as is; identityContextAlt, identityContextBackup and
    // identityContextFallback have the same body, one per nested node.
    return dataSource;
  }
  public static Object priceRangeVisibility(com.alibaba.fastjson.JSONObject dataSource) {
    return androidx.appcompat.c.j(dataSource, "item1", "itemPriceProps", "showPriceRange") ? "flex" : "none";
  }
  public static Object identityContextAlt(com.alibaba.fastjson.JSONObject dataSource) {
    return dataSource;
  }
  public static Object priceHiddenVisibility(com.alibaba.fastjson.JSONObject dataSource) {
    return androidx.appcompat.c.j(dataSource, "item1", "itemPriceProps", "shouldHidePrice") ? "flex" : "none";
  }
  public static Object identityContextBackup(com.alibaba.fastjson.JSONObject dataSource) {
    return dataSource;
  }
  public static Object singlePriceVisibility(com.alibaba.fastjson.JSONObject dataSource) {
    return androidx.appcompat.c.j(dataSource, "item1", "itemPriceProps", "showSinglePrice") ? "flex" : "none";
  }
  public static Object identityContextFallback(com.alibaba.fastjson.JSONObject dataSource) {
    return dataSource;
  }

}
