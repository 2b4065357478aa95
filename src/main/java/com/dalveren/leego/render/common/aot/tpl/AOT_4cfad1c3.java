/*
 * Builds a fixed tree of property collections for one template from the given factory and returns
 * its root. The root is created with "dre-template" and the id "4cfad1c3". Each node gets literal
 * strings through put, or functions of the json input through putExpr. Nodes nest through
 * getChildren: an image node sits under collection1 and a richtext node under collection3. Integer
 * keys recur across nodes: 3575610 takes kinds like "view" or "image", and 3355 takes an
 * eight-hex-digit id.
 */
package com.dalveren.leego.render.common.aot.tpl;

import com.dalveren.leego.render.common.IPropertyCollection;
import com.dalveren.leego.render.common.IPropertyCollectionFactory;

public final class AOT_4cfad1c3 {
   // Builds the property tree of this template; keys are hashed property names.
   public static IPropertyCollection getProperty(IPropertyCollectionFactory factory) {
      IPropertyCollection collection = androidx.recyclerview.widget.q.a(factory, 3575610, "dre-template", 3355,
            "4cfad1c3");
      IPropertyCollection collection1 = androidx.recyclerview.widget.q.a(factory, -396426912, "8", 113126854, "100%");
      collection1.put(2043213058, "20");
      collection1.put(1970025654, "12");
      collection1.put(679766083, "8");
      collection1.put(3355, "2bbe037f");
      collection1.put(3575610, "view");
      collection1.put(695731883, "row");
      collection1.put(2086035242, "4");
      // The "${...}" string is stored as given; nothing here evaluates it.
      androidx.appcompat.view.menu.s.e(collection1, 946376719, "${${data.impression}}", collection, collection1);
      IPropertyCollection collection2 = androidx.recyclerview.widget.q.a(factory, 113126854, "15", -887955139, "4");
      collection2.put(-1221029593, "20");
      collection2.put(3575610, "image");
      collection2.put(3357091, "contain");
      collection2.put(3355, "be8668b5");
      // The icon source is not a constant: it is computed from the json by following data then
      // searchTipsIcon.
      collection2.putExpr(111972721, json -> android.support.v4.media.b.a(json, "data", "searchTipsIcon"));
      // The icon node is attached only after all its properties are set.
      collection1.getChildren().add(collection2);
      IPropertyCollection collection3 = androidx.recyclerview.widget.q.a(factory, 3355, "47de1778", -1802500706,
            "wrap");
      collection3.put(-1454606755, "0");
      collection3.put(-1802976921, "1");
      collection3.put(3575610, "view");
      collection3.put(-62830230, "0");
      androidx.appcompat.view.menu.s.e(collection3, 695731883, "row", collection1, collection3);
      IPropertyCollection collection4 = androidx.recyclerview.widget.q.a(factory, 3575610, "richtext", -62830230, "0");
      collection4.put(-1802976921, "1");
      collection4.put(-1454606755, "1");
      collection4.put(3355, "af93e1f2");
      collection4.put(102977279, "3");
      // Key 1753789151 gets a literal here, while the content key 111972721 is computed just
      // below.
      collection4.put(1753789151, "@{''}");
      // Content comes from data.richTextNode under key 111972721, the same key the image above and
      // the text nodes in the other templates use for their content.
      collection4.putExpr(111972721, json -> android.support.v4.media.b.a(json, "data", "richTextNode"));
      collection3.getChildren().add(collection4);
      return collection;
   }
}
