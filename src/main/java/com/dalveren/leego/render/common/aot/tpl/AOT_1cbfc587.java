/*
 * Builds a row holding four price views, each followed by one nested dre-template marked "custom".
 * Each view's key 1671764162 is "flex" when c.j returns true for one flag under itemPriceProps,
 * and "none" otherwise. The four flags are shouldHidePrice, showSinglePrice, showPriceRange and
 * showDiscount. The flags are checked separately, so any number of the four views, including all
 * or none, can be "flex" at once. Each nested template's 111972721 binding is the whole input, and
 * the public getters forward to the resolvers.
 */
package com.dalveren.leego.render.common.aot.tpl;

import com.dalveren.leego.render.common.IPropertyCollection;
import com.dalveren.leego.render.common.IPropertyCollectionFactory;

public final class AOT_1cbfc587 {
  public static IPropertyCollection getProperty(IPropertyCollectionFactory propertyFactory) {
    IPropertyCollection collection =
        androidx.recyclerview.widget.q.a(propertyFactory, 3575610, "dre-template", 695731883, "row");
    collection.put(587430648, "center");
    collection.put(122090044, "flex-start");
    collection.put(3355, "1cbfc587");

    // child0 becomes "flex" when the shouldHidePrice check is true, the same true-to-"flex"
    // mapping as the other three views.
    IPropertyCollection child0 =
        androidx.recyclerview.widget.q.a(propertyFactory, 3575610, "view", 3355, "e583cced");
    child0.putExpr(1671764162, AOT_1cbfc587::resolveHidePriceDisplay);
    collection.getChildren().add(child0);

    IPropertyCollection child0_0 =
        androidx.recyclerview.widget.q.a(propertyFactory, 3575610, "dre-template", 3355, "99ebfb4f");
    child0_0.put(-2125735257, "custom");
    child0_0.putExpr(111972721, AOT_1cbfc587::resolvePriceContext);
    child0.getChildren().add(child0_0);

    // child1, child2 and child3 repeat child0's shape; only the flag and the 3355 values differ. A
    // further price variant would need another view, its own flag resolver, and a custom child.
    IPropertyCollection child1 =
        androidx.recyclerview.widget.q.a(propertyFactory, 3355, "8e81ed6f", 3575610, "view");
    child1.putExpr(1671764162, AOT_1cbfc587::resolveSinglePriceDisplay);
    collection.getChildren().add(child1);

    IPropertyCollection child1_0 =
        androidx.recyclerview.widget.q.a(propertyFactory, -2125735257, "custom", 3575610, "dre-template");
    child1_0.put(3355, "55007f29");
    child1_0.putExpr(111972721, AOT_1cbfc587::resolvePriceRoot);
    child1.getChildren().add(child1_0);

    IPropertyCollection child2 =
        androidx.recyclerview.widget.q.a(propertyFactory, 3575610, "view", 3355, "edd751a6");
    child2.putExpr(1671764162, AOT_1cbfc587::resolvePriceRangeDisplay);
    collection.getChildren().add(child2);

    IPropertyCollection child2_0 =
        androidx.recyclerview.widget.q.a(propertyFactory, -2125735257, "custom", 3355, "4e0c2ffc");
    child2_0.put(3575610, "dre-template");
    child2_0.putExpr(111972721, AOT_1cbfc587::resolvePriceArgs);
    child2.getChildren().add(child2_0);

    IPropertyCollection child3 =
        androidx.recyclerview.widget.q.a(propertyFactory, 3575610, "view", 3355, "4a085aeb");
    child3.putExpr(1671764162, AOT_1cbfc587::resolveDiscountDisplay);
    collection.getChildren().add(child3);

    IPropertyCollection child3_0 =
        androidx.recyclerview.widget.q.a(propertyFactory, 3575610, "dre-template", -2125735257, "custom");
    child3_0.put(3355, "6d7dc6de");
    child3_0.putExpr(111972721, AOT_1cbfc587::resolvePriceTemplate);
    child3.getChildren().add(child3_0);
    return collection;
  }

  private static Object resolveHidePriceDisplay(com.alibaba.fastjson.JSONObject data) {
    // For example, if c.j returns true for shouldHidePrice the binding is "flex"; if it returns
    // false it is "none". No other value is possible.
    return androidx.appcompat.c.j(data, "undefined", "itemPriceProps", "shouldHidePrice")
        ? "flex"
        : "none";
  }

  // The custom templates receive the whole data object unchanged.
  private static Object resolvePriceContext(com.alibaba.fastjson.JSONObject data) {
    return data;
  }

  private static Object resolveSinglePriceDisplay(com.alibaba.fastjson.JSONObject data) {
    return androidx.appcompat.c.j(data, "undefined", "itemPriceProps", "showSinglePrice")
        ? "flex"
        : "none";
  }

  /**
   * Returns the same reference that resolvePriceContext, resolvePriceArgs and resolvePriceTemplate
   * return. All four custom templates are therefore bound to one shared object.
   */
  private static Object resolvePriceRoot(com.alibaba.fastjson.JSONObject data) {
    return data;
  }

  private static Object resolvePriceRangeDisplay(com.alibaba.fastjson.JSONObject data) {
    // Follows the same flag-to-"flex"/"none" mapping as resolveHidePriceDisplay, here for
    // showPriceRange.
    return androidx.appcompat.c.j(data, "undefined", "itemPriceProps", "showPriceRange")
        ? "flex"
        : "none";
  }

  private static Object resolvePriceArgs(com.alibaba.fastjson.JSONObject data) {
    return data;
  }

  private static Object resolveDiscountDisplay(com.alibaba.fastjson.JSONObject data) {
    // The discount view's display follows only the showDiscount flag and is independent of the
    // other three flags.
    return androidx.appcompat.c.j(data, "undefined", "itemPriceProps", "showDiscount")
        ? "flex"
        : "none";
  }

  private static Object resolvePriceTemplate(com.alibaba.fastjson.JSONObject data) {
    return data;
  }

  /**
   * Each getter returns exactly its resolver's result. The four content getters return the input
   * object itself, and the four display getters return "flex" or "none".
   */
  public static Object getPriceContext(com.alibaba.fastjson.JSONObject data) {
    return resolvePriceContext(data);
  }

  public static Object getPriceRangeDisplay(com.alibaba.fastjson.JSONObject data) {
    return resolvePriceRangeDisplay(data);
  }

  public static Object getPriceTemplate(com.alibaba.fastjson.JSONObject data) {
    return resolvePriceTemplate(data);
  }

  public static Object getSinglePriceDisplay(com.alibaba.fastjson.JSONObject data) {
    return resolveSinglePriceDisplay(data);
  }

  public static Object getDiscountDisplay(com.alibaba.fastjson.JSONObject data) {
    return resolveDiscountDisplay(data);
  }

  public static Object getPriceArgs(com.alibaba.fastjson.JSONObject data) {
    return resolvePriceArgs(data);
  }

  public static Object getHidePriceDisplay(com.alibaba.fastjson.JSONObject data) {
    return resolveHidePriceDisplay(data);
  }

  public static Object getPriceRoot(com.alibaba.fastjson.JSONObject data) {
    return resolvePriceRoot(data);
  }
}
