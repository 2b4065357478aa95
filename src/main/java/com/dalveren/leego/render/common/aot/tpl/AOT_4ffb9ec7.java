/*
 * Builds a one-image overlay template and returns its root, created with id "4ffb9ec7" and typed
 * "dre-template". Each computed value is a function of the json that starts from
 * data.itemOverlayProps.itemOverlayImages, passed with the number 3 and a field name. The root's
 * max width and its "flex" or "none" choice come from that list. The single image child takes its
 * width and source from the same list.
 */
package com.dalveren.leego.render.common.aot.tpl;

import com.dalveren.leego.render.common.IPropertyCollection;
import com.dalveren.leego.render.common.IPropertyCollectionFactory;

public final class AOT_4ffb9ec7 {
   // Builds the property tree of this template; keys are hashed property names.
   public static IPropertyCollection getProperty(IPropertyCollectionFactory factory) {
      IPropertyCollection collection = androidx.recyclerview.widget.q.a(factory, 941004998, "3", 3355, "4ffb9ec7");
      collection.put(3575610, "dre-template");
      // The root's max width is computed from the overlay images with the "maxWidth" field.
      collection.putExpr(-1662432227, json -> androidx.emoji.text.b.a(3,
            androidx.appcompat.view.menu.d.b(json, "data", "itemOverlayProps", "itemOverlayImages"), "data",
            "maxWidth"));
      // Shown only when an overlay image of type "CustomOverlay" is present.
      collection.putExpr(1671764162, json -> androidx.appcompat.view.f.h(3,
            androidx.appcompat.view.menu.d.b(json, "data", "itemOverlayProps", "itemOverlayImages"), "type",
            "CustomOverlay") ? "flex" : "none");
      IPropertyCollection collection1 = androidx.recyclerview.widget.q.a(factory, 3575610, "image", 3355, "02d626b7");
      // Keys -1221029593 and 113126854 are bound to identical expressions over the "width" field,
      // so the image always gets the same value for both.
      collection1.putExpr(-1221029593, json -> androidx.emoji.text.b.a(3,
            androidx.appcompat.view.menu.d.b(json, "data", "itemOverlayProps", "itemOverlayImages"), "data",
            "width"));
      collection1.putExpr(113126854, json -> androidx.emoji.text.b.a(3,
            androidx.appcompat.view.menu.d.b(json, "data", "itemOverlayProps", "itemOverlayImages"), "data",
            "width"));
      // The image source uses the same lookup with the "image" field.
      collection1.putExpr(111972721, json -> androidx.emoji.text.b.a(3,
            androidx.appcompat.view.menu.d.b(json, "data", "itemOverlayProps", "itemOverlayImages"), "data",
            "image"));
      collection.getChildren().add(collection1);
      return collection;
   }
}
