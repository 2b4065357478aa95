/*
 * Builds, from the given factory, a fixed tree of property collections for a template whose 3355
 * entry is "afd5c4bc", and ties its data-driven entries to the static getters in this class.
 * Literal entries go in with put. Entries that depend on data go in with putExpr as method
 * references, so no data is read while the tree is built. Each getter takes a fastjson JSONObject
 * and passes it to a helper along with fixed key strings that begin with "item". The visibility
 * getters turn the helper's boolean into "flex" or "none".
 */
package com.dalveren.leego.render.common.aot.tpl;

import com.dalveren.leego.render.common.IPropertyCollection;
import com.dalveren.leego.render.common.IPropertyCollectionFactory;

public final class AOT_afd5c4bc {
  // Property keys are the hash codes of the property names (e.g. 3355 is "id", 3575610 is "type").
  public static IPropertyCollection getProperty(IPropertyCollectionFactory  factory) {
    IPropertyCollection collection = androidx.recyclerview.widget.q.a(factory, -1383228885, "0", 3317767, "0");
    collection.put(747804969, "absolute");
    collection.put(3575610, "dre-template");
    collection.put(3355, "afd5c4bc");
    collection.put(108511772, "0");
    collection.put(115029, "0");
    // Only the method reference is stored here, so getBadgePromotionVisibility does not run while
    // building. Its "flex" or "none" result depends on whichever JSONObject it is given later.
    collection.putExpr(1671764162, AOT_afd5c4bc::getBadgePromotionVisibility);
    IPropertyCollection collection1 = androidx.recyclerview.widget.q.a(factory, 3355, "20a3d068", 108511772, "0");
    collection1.put(3575610, "view");
    collection1.put(747804969, "absolute");
    // collection1 is handed to s.e together with the root. Its own children are added explicitly
    // further down.
    androidx.appcompat.view.menu.s.e(collection1, 695731883, "row", collection, collection1);
    IPropertyCollection collection2 = androidx.recyclerview.widget.q.a(factory, 747804969, "absolute", 3575610, "image");
    collection2.put(3355, "eeceeec3");
    collection2.put(108511772, "0");
    // This image node reads no literal size. Its -1221029593 and 113126854 entries come from the
    // badgeSize height and width getters, and its 111972721 entry comes from getSource.
    collection2.putExpr(-1221029593, AOT_afd5c4bc::getBadgeHeight);
    collection2.putExpr(113126854, AOT_afd5c4bc::getBadgeWidth);
    collection2.putExpr(111972721, AOT_afd5c4bc::getSource);
    collection1.getChildren().add(collection2);
    IPropertyCollection collection3 = androidx.recyclerview.widget.q.a(factory, 122090044, "center", 529642498, "hidden");
    collection3.put(3355, "46bf4647");
    collection3.put(587430648, "center");
    collection3.put(3575610, "view");
    collection3.putExpr(113126854, AOT_afd5c4bc::getBadgeWidthSecond);
    collection3.putExpr(-1221029593, AOT_afd5c4bc::getBadgeWidthAlt);
    collection1.getChildren().add(collection3);
    IPropertyCollection collection4 = androidx.recyclerview.widget.q.a(factory, 3355, "d78ef8da", 3575610, "view");
    // collection4 uses getThVisibility ("isTH") and collection7 uses getNotThVisibility
    // ("isNotTH"). Each is computed from its own key, so nothing in this code keeps the two groups
    // mutually exclusive.
    collection4.putExpr(1671764162, AOT_afd5c4bc::getThVisibility);
    collection3.getChildren().add(collection4);
    IPropertyCollection collection5 = androidx.recyclerview.widget.q.a(factory, 94842723, "#FFFFFF", -1586082113, "11");
    collection5.put(3355, "151b3472");
    collection5.put(3575610, "text");
    // Under collection4, the white percentage text comes first and has no visibility expression of
    // its own. The orange discount text after it is gated by getDiscountTextVisibility.
    collection5.putExpr(111972721, AOT_afd5c4bc::getPercentageOffTextAlt);
    collection4.getChildren().add(collection5);
    IPropertyCollection collection6 = androidx.recyclerview.widget.q.a(factory, -1586082113, "11", 3575610, "text");
    collection6.put(94842723, "#EE4D2D");
    collection6.put(3355, "ffa6f0ac");
    collection6.putExpr(1671764162, AOT_afd5c4bc::getDiscountTextVisibility);
    collection6.putExpr(111972721, AOT_afd5c4bc::getDiscountText);
    collection4.getChildren().add(collection6);
    IPropertyCollection collection7 = androidx.recyclerview.widget.q.a(factory, 3355, "9d1f4611", 3575610, "view");
    collection7.putExpr(1671764162, AOT_afd5c4bc::getNotThVisibility);
    collection3.getChildren().add(collection7);
    // Under collection7 the order and colours are swapped. The orange discount text comes first
    // and is always present. The white percentage text follows and is the one gated by
    // showDiscountText, through getDiscountTextVisibilityAlt.
    IPropertyCollection collection8 = androidx.recyclerview.widget.q.a(factory, 94842723, "#EE4D2D", -1586082113, "11");
    collection8.put(3355, "0204a349");
    collection8.put(3575610, "text");
    collection8.putExpr(111972721, AOT_afd5c4bc::getDiscountTextAlt);
    collection7.getChildren().add(collection8);
    IPropertyCollection collection9 = androidx.recyclerview.widget.q.a(factory, -1586082113, "11", 94842723, "#FFFFFF");
    collection9.put(3355, "5ced36a3");
    collection9.put(3575610, "text");
    collection9.putExpr(111972721, AOT_afd5c4bc::getPercentageOffText);
    collection9.putExpr(1671764162, AOT_afd5c4bc::getDiscountTextVisibilityAlt);
    collection7.getChildren().add(collection9);
    return collection;
  }

  /**
   * Maps c.j's boolean for ("item", "data", "showDiscountText") to a string. For example, true
   * gives "flex" and false gives "none"; there is no third value.
   */
  public static Object getDiscountTextVisibility(com.alibaba.fastjson.JSONObject  data) {
    return androidx.appcompat.c.j(data, "item", "data", "showDiscountText")? "flex" : "none";
  }

  /**
   * Returns h.c's result unchanged, with no conversion to a number. The same holds for every
   * non-visibility getter here.
   */
  public static Object getBadgeWidth(com.alibaba.fastjson.JSONObject  data) {
    return androidx.appcompat.widget.h.c(data, "item", "data", "badgeSize", "width");
  }

  /**
   * Returns whatever b.g yields for ("item", "data", "percentageOffText") as-is. collection9 uses
   * this value directly as its text.
   */
  public static Object getPercentageOffText(com.alibaba.fastjson.JSONObject  data) {
    return android.support.v4.media.session.b.g(data, "item", "data", "percentageOffText");
  }

  public static Object getDiscountText(com.alibaba.fastjson.JSONObject  data) {
    return android.support.v4.media.session.b.g(data, "item", "data", "discountText");
  }

  /**
   * Unlike the other visibility getters, this passes "type" and the literal "BadgePromotion" to
   * e.h rather than a flag key under "data". Only a true answer gives "flex".
   */
  public static Object getBadgePromotionVisibility(com.alibaba.fastjson.JSONObject  data) {
    return androidx.appcompat.e.h(data, "item", "type", "BadgePromotion")? "flex" : "none";
  }

  public static Object getSource(com.alibaba.fastjson.JSONObject  data) {
    return android.support.v4.media.session.b.g(data, "item", "data", "source");
  }

  /**
   * Evaluated separately from getThVisibility, which reads "isTH" rather than "isNotTH".
   */
  public static Object getNotThVisibility(com.alibaba.fastjson.JSONObject  data) {
    return androidx.appcompat.c.j(data, "item", "data", "isNotTH")? "flex" : "none";
  }

  public static Object getBadgeHeight(com.alibaba.fastjson.JSONObject  data) {
    return androidx.appcompat.widget.h.c(data, "item", "data", "badgeSize", "height");
  }

  public static Object getThVisibility(com.alibaba.fastjson.JSONObject  data) {
    return androidx.appcompat.c.j(data, "item", "data", "isTH")? "flex" : "none";
  }

  /**
   * Passes exactly the same arguments as getBadgeWidth and getBadgeWidthSecond.
   */
  public static Object getBadgeWidthAlt(com.alibaba.fastjson.JSONObject  data) {
    return androidx.appcompat.widget.h.c(data, "item", "data", "badgeSize", "width");
  }

  /**
   * Passes the same arguments as getDiscountTextVisibility, so for the same data the two give the
   * same "flex" or "none".
   */
  public static Object getDiscountTextVisibilityAlt(com.alibaba.fastjson.JSONObject  data) {
    return androidx.appcompat.c.j(data, "item", "data", "showDiscountText")? "flex" : "none";
  }

  /**
   * Passes the same arguments as getDiscountText.
   */
  public static Object getDiscountTextAlt(com.alibaba.fastjson.JSONObject  data) {
    return android.support.v4.media.session.b.g(data, "item", "data", "discountText");
  }

  /**
   * Passes the same arguments as getPercentageOffText.
   */
  public static Object getPercentageOffTextAlt(com.alibaba.fastjson.JSONObject  data) {
    return android.support.v4.media.session.b.g(data, "item", "data", "percentageOffText");
  }

  /**
   * Passes the same arguments as getBadgeWidth.
   */
  public static Object getBadgeWidthSecond(com.alibaba.fastjson.JSONObject  data) {
    return androidx.appcompat.widget.h.c(data, "item", "data", "badgeSize", "width");
  }
}
