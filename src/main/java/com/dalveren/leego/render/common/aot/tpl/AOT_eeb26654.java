/*
 * Builds a one-level template tree whose root is of custom type "taglist", with its content read
 * from data along "data", "facet" and a key read from "__key". A single custom child is linked to
 * the root through s.e, and the root is returned.
 */
package com.dalveren.leego.render.common.aot.tpl;

import com.dalveren.leego.render.common.IPropertyCollection;
import com.dalveren.leego.render.common.IPropertyCollectionFactory;

public final class AOT_eeb26654 {

  public static IPropertyCollection getProperty(IPropertyCollectionFactory factory) {
    IPropertyCollection property = androidx.recyclerview.widget.q.a(factory, 3575610, "dre-template", 3355, "eeb26654");
    property.put(-331317367, "8");
    property.put(-266008752, "8");
    property.put(-2125735257, "taglist");
    property.putExpr(111972721, data -> android.support.v4.media.b.a(data, "data", "facet"));
    property.putExpr(1157010693, data -> androidx.room.x.b(data, "__key"));
    IPropertyCollection tagListCustom = androidx.recyclerview.widget.q.a(factory, 3575610, "dre-template", -2125735257, "custom");
    androidx.appcompat.view.menu.s.e(tagListCustom, 3355, "5753e08e", property, tagListCustom);
    return property;
  }
}
