/*
 * Builds a card-shaped tree of nested views and "custom" dre-template children. Six children, each
 * with its own 3355 id, receive through their 111972721 entry the very JSONObject passed to their
 * getter. The root's visibility depends on getSimplifiedCountVisibility. The root's 114595 entry
 * is stored as the plain string "${${undefined.item}}". Layout values such as paddings, the column
 * of two templates and the centred row are literal.
 */
package com.dalveren.leego.render.common.aot.tpl;

import com.dalveren.leego.render.common.IPropertyCollection;
import com.dalveren.leego.render.common.IPropertyCollectionFactory;

public final class AOT_bcfdf9e7 {
  // Property keys are the hash codes of the property names (e.g. 3355 is "id", 3575610 is "type").
  public static IPropertyCollection getProperty(IPropertyCollectionFactory  factory) {
    IPropertyCollection collection = androidx.recyclerview.widget.q.a(factory, 114595, "${${undefined.item}}", 3575610, "dre-template");
    collection.put(747804969, "relative");
    collection.put(3355, "bcfdf9e7");
    collection.put(-1802976921, "1");
    // The root carries a 1671764162 visibility expression and so does none of its descendants.
    collection.putExpr(1671764162, AOT_bcfdf9e7::getSimplifiedCountVisibility);
    IPropertyCollection collection1 = androidx.recyclerview.widget.q.a(factory, 3355, "e38b3fef", -2125735257, "custom");
    collection1.put(3575610, "dre-template");
    collection1.putExpr(111972721, AOT_bcfdf9e7::getTopTemplateData);
    collection.getChildren().add(collection1);
    IPropertyCollection collection2 = androidx.recyclerview.widget.q.a(factory, -396426912, "3", 3575610, "view");
    collection2.put(3355, "6d7eedcd");
    // collection2, collection3, collection4, collection7, collection8 and collection10 each reach
    // s.e together with an earlier collection. Any children they hold are added to them explicitly
    // afterwards.
    androidx.appcompat.view.menu.s.e(collection2, 679766083, "3", collection, collection2);
    IPropertyCollection collection3 = androidx.recyclerview.widget.q.a(factory, 605322756, "#FFFFFF", 3575610, "view");
    collection3.put(679766083, "8");
    collection3.put(-1502084711, "8");
    collection3.put(143541095, "8");
    collection3.put(529642498, "hidden");
    collection3.put(3355, "ac8818cf");
    androidx.appcompat.view.menu.s.e(collection3, -396426912, "8", collection2, collection3);
    IPropertyCollection collection4 = androidx.recyclerview.widget.q.a(factory, 2086035242, "4", 3575610, "view");
    collection4.put(3355, "77b14933");
    // collection4 holds the column pair, collection5 then collection6. Both are added in that
    // order and get identical data.
    androidx.appcompat.view.menu.s.e(collection4, 695731883, "column", collection3, collection4);
    IPropertyCollection collection5 = androidx.recyclerview.widget.q.a(factory, 3575610, "dre-template", 3355, "f580e0d5");
    collection5.put(-2125735257, "custom");
    collection5.putExpr(111972721, AOT_bcfdf9e7::getColumnFirstTemplateData);
    collection4.getChildren().add(collection5);
    IPropertyCollection collection6 = androidx.recyclerview.widget.q.a(factory, 3355, "a1736459", 3575610, "dre-template");
    collection6.put(-2125735257, "custom");
    collection6.putExpr(111972721, AOT_bcfdf9e7::getColumnSecondTemplateData);
    collection4.getChildren().add(collection6);
    IPropertyCollection collection7 = androidx.recyclerview.widget.q.a(factory, 695731883, "row", 3575610, "view");
    collection7.put(587430648, "center");
    collection7.put(2043213058, "20");
    // Inside the centred row, collection8 takes the start template and collection10 takes the end
    // template. collection12 is added directly under collection3, after the other content.
    androidx.appcompat.view.menu.s.e(collection7, 3355, "a4a4f1c1", collection3, collection7);
    IPropertyCollection collection8 = androidx.recyclerview.widget.q.a(factory, -1802976921, "1", -887955139, "6");
    collection8.put(3355, "24fb1f84");
    androidx.appcompat.view.menu.s.e(collection8, 3575610, "view", collection7, collection8);
    IPropertyCollection collection9 = androidx.recyclerview.widget.q.a(factory, 3355, "1cbfc587", -2125735257, "custom");
    collection9.put(3575610, "dre-template");
    collection9.putExpr(111972721, AOT_bcfdf9e7::getRowStartTemplateData);
    collection8.getChildren().add(collection9);
    IPropertyCollection collection10 = androidx.recyclerview.widget.q.a(factory, -1454606755, "1", 3575610, "view");
    androidx.appcompat.view.menu.s.e(collection10, 3355, "d1599e90", collection7, collection10);
    IPropertyCollection collection11 = androidx.recyclerview.widget.q.a(factory, 3355, "ca6bd387", -2125735257, "custom");
    collection11.put(3575610, "dre-template");
    collection11.putExpr(111972721, AOT_bcfdf9e7::getRowEndTemplateData);
    collection10.getChildren().add(collection11);
    IPropertyCollection collection12 = androidx.recyclerview.widget.q.a(factory, 3355, "2b103f66", -2125735257, "custom");
    collection12.put(3575610, "dre-template");
    collection12.putExpr(111972721, AOT_bcfdf9e7::getCardBottomTemplateData);
    collection3.getChildren().add(collection12);
    return collection;
  }

  /**
   * Passes the literal strings "undefined" and "isSimplifiedCount" to d.h. A true answer gives
   * "flex" and anything else gives "none".
   */
  public static Object getSimplifiedCountVisibility(com.alibaba.fastjson.JSONObject  data) {
    return androidx.appcompat.d.h(data, "undefined", "isSimplifiedCount")? "flex" : "none";
  }

  /**
   * Returns its argument unchanged. The same holds for each of the six data getters in this class,
   * so every custom child gets the same object.
   */
  public static Object getTopTemplateData(com.alibaba.fastjson.JSONObject  data) {
    return data;
  }

  public static Object getColumnFirstTemplateData(com.alibaba.fastjson.JSONObject  data) {
    return data;
  }

  public static Object getColumnSecondTemplateData(com.alibaba.fastjson.JSONObject  data) {
    return data;
  }

  public static Object getRowStartTemplateData(com.alibaba.fastjson.JSONObject  data) {
    return data;
  }

  public static Object getRowEndTemplateData(com.alibaba.fastjson.JSONObject  data) {
    return data;
  }

  public static Object getCardBottomTemplateData(com.alibaba.fastjson.JSONObject  data) {
    // Used only by collection12, which is added directly under collection3.
    return data;
  }
}
