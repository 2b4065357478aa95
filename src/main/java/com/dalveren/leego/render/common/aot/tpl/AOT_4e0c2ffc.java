/*
 * Builds a price-range template as a tree of property collections and returns its root, a "row"
 * created with id "4e0c2ffc". The root holds three parts in this order of attachment: a row for
 * the minimum price, a "~" separator text, and a row for the maximum price. Each price row holds
 * three text nodes: a front symbol, the price value and a back symbol. Every computed value reads
 * a path under "undefined" then "itemPriceProps", so all nodes draw on one shared block of price
 * data. Symbol texts take their font from "symbolStyle", and price texts take theirs from "style".
 */
package com.dalveren.leego.render.common.aot.tpl;

import com.dalveren.leego.render.common.IPropertyCollection;
import com.dalveren.leego.render.common.IPropertyCollectionFactory;

public final class AOT_4e0c2ffc {
   // Builds the property tree of this template; keys are hashed property names.
   public static IPropertyCollection getProperty(IPropertyCollectionFactory factory) {
      IPropertyCollection collection = androidx.recyclerview.widget.q.a(factory, 695731883, "row", 3355, "4e0c2ffc");
      collection.put(3575610, "dre-template");
      IPropertyCollection collection1 = androidx.recyclerview.widget.q.a(factory, 3355, "fba3bbc4", 695731883, "row");
      // collection1 is the minimum-price row; its three text children are appended below in the
      // order symbol, price, symbol.
      androidx.appcompat.view.menu.s.e(collection1, 3575610, "view", collection, collection1);
      IPropertyCollection collection2 = androidx.recyclerview.widget.q.a(factory, 3575610, "text", 3355, "427b0441");
      // Front-symbol text: font weight and size come from itemPriceProps.symbolStyle, color from
      // itemPriceProps.color, and the content from frontSymbol.
      collection2.putExpr(598800822, json -> androidx.appcompat.widget.h.c(json, "undefined", "itemPriceProps",
            "symbolStyle", "fontWeight"));
      collection2.putExpr(94842723, json -> android.support.v4.media.session.b.g(json, "undefined", "itemPriceProps",
            "color"));
      collection2.putExpr(-1586082113, json -> androidx.appcompat.widget.h.c(json, "undefined", "itemPriceProps",
            "symbolStyle", "fontSize"));
      collection2.putExpr(111972721, json -> android.support.v4.media.session.b.g(json, "undefined", "itemPriceProps",
            "frontSymbol"));
      collection1.getChildren().add(collection2);
      // Minimum-price text: the same color as the symbols, but with font settings from
      // itemPriceProps.style and content from priceMin.
      IPropertyCollection collection3 = androidx.recyclerview.widget.q.a(factory, 3355, "915cd6f5", 3575610, "text");
      collection3.putExpr(94842723, json -> android.support.v4.media.session.b.g(json, "undefined", "itemPriceProps",
            "color"));
      collection3.putExpr(598800822, json -> androidx.appcompat.widget.h.c(json, "undefined", "itemPriceProps",
            "style", "fontWeight"));
      collection3.putExpr(111972721, json -> android.support.v4.media.session.b.g(json, "undefined", "itemPriceProps",
            "priceMin"));
      collection3.putExpr(-1586082113, json -> androidx.appcompat.widget.h.c(json, "undefined", "itemPriceProps",
            "style", "fontSize"));
      collection1.getChildren().add(collection3);
      // Back-symbol text: the same styling paths as the front symbol, with content from
      // backSymbol.
      IPropertyCollection collection4 = androidx.recyclerview.widget.q.a(factory, 3575610, "text", 3355, "0a2e6880");
      collection4.putExpr(111972721, json -> android.support.v4.media.session.b.g(json, "undefined", "itemPriceProps",
            "backSymbol"));
      collection4.putExpr(598800822, json -> androidx.appcompat.widget.h.c(json, "undefined", "itemPriceProps",
            "symbolStyle", "fontWeight"));
      collection4.putExpr(94842723, json -> android.support.v4.media.session.b.g(json, "undefined", "itemPriceProps",
            "color"));
      collection4.putExpr(-1586082113, json -> androidx.appcompat.widget.h.c(json, "undefined", "itemPriceProps",
            "symbolStyle", "fontSize"));
      collection1.getChildren().add(collection4);
      // Separator text: its size and color follow the price styling, and its content is the
      // constant "~" whatever the json holds.
      IPropertyCollection collection5 = androidx.recyclerview.widget.q.a(factory, 3575610, "text", 3355, "206add99");
      collection5.putExpr(-1586082113, json -> androidx.appcompat.widget.h.c(json, "undefined", "itemPriceProps",
            "style", "fontSize"));
      collection5.putExpr(94842723, json -> android.support.v4.media.session.b.g(json, "undefined", "itemPriceProps",
            "color"));
      // It sets no font weight, unlike the other texts.
      collection5.putExpr(111972721, json -> "~");
      // The separator goes straight onto the root's children, not into either price row, so it
      // sits between the two rows.
      collection.getChildren().add(collection5);
      IPropertyCollection collection6 = androidx.recyclerview.widget.q.a(factory, 3355, "096184b9", 695731883, "row");
      // collection6 is the maximum-price row and mirrors collection1 child for child.
      androidx.appcompat.view.menu.s.e(collection6, 3575610, "view", collection, collection6);
      IPropertyCollection collection7 = androidx.recyclerview.widget.q.a(factory, 3575610, "text", 3355, "b873a71b");
      collection7.putExpr(-1586082113, json -> androidx.appcompat.widget.h.c(json, "undefined", "itemPriceProps",
            "symbolStyle", "fontSize"));
      collection7.putExpr(598800822, json -> androidx.appcompat.widget.h.c(json, "undefined", "itemPriceProps",
            "symbolStyle", "fontWeight"));
      collection7.putExpr(111972721, json -> android.support.v4.media.session.b.g(json, "undefined", "itemPriceProps",
            "frontSymbol"));
      collection7.putExpr(94842723, json -> android.support.v4.media.session.b.g(json, "undefined", "itemPriceProps",
            "color"));
      collection6.getChildren().add(collection7);
      // This node differs from its counterpart in the first row only in its id and in reading
      // priceMax instead of priceMin.
      IPropertyCollection collection8 = androidx.recyclerview.widget.q.a(factory, 3355, "f437db00", 3575610, "text");
      collection8.putExpr(-1586082113, json -> androidx.appcompat.widget.h.c(json, "undefined", "itemPriceProps",
            "style", "fontSize"));
      collection8.putExpr(94842723, json -> android.support.v4.media.session.b.g(json, "undefined", "itemPriceProps",
            "color"));
      collection8.putExpr(111972721, json -> android.support.v4.media.session.b.g(json, "undefined", "itemPriceProps",
            "priceMax"));
      collection8.putExpr(598800822, json -> androidx.appcompat.widget.h.c(json, "undefined", "itemPriceProps",
            "style", "fontWeight"));
      collection6.getChildren().add(collection8);
      IPropertyCollection collection9 = androidx.recyclerview.widget.q.a(factory, 3355, "666382a3", 3575610, "text");
      collection9.putExpr(598800822, json -> androidx.appcompat.widget.h.c(json, "undefined", "itemPriceProps",
            "symbolStyle", "fontWeight"));
      collection9.putExpr(94842723, json -> android.support.v4.media.session.b.g(json, "undefined", "itemPriceProps",
            "color"));
      collection9.putExpr(111972721, json -> android.support.v4.media.session.b.g(json, "undefined", "itemPriceProps",
            "backSymbol"));
      collection9.putExpr(-1586082113, json -> androidx.appcompat.widget.h.c(json, "undefined", "itemPriceProps",
            "symbolStyle", "fontSize"));
      collection6.getChildren().add(collection9);
      // The returned root is the one created first; every other node is reachable from it only
      // through the children lists built above.
      return collection;
   }
}
